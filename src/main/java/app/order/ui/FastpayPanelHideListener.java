package app.order.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Takes the fast-pay panel away once it has slid down.
 */
class FastpayPanelHideListener extends AnimatorListenerAdapter {
    final ShopActivity activity;

    FastpayPanelHideListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Set to GONE so the panel, once slid away, stops taking layout space and touches.
        activity.fastpayPanelLL.setVisibility(View.GONE);
    }
}
