package va.order.checkout;

import android.content.Intent;

/**
 * Lifecycle calls that BaseActivity forwards to the presenter of its screen.
 */
public interface PaymentView {
    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPressed();

    /**
     * Receives the same arguments that Activity.onActivityResult got.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
