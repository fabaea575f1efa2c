/*
 * Bound to the looper of the thread that creates it, it dismisses the reward dialog when any
 * message arrives, whatever its what code.
 */
package va.order.ui.dialog;

import android.os.Handler;
import android.os.Message;

class RewardDismissHandler extends Handler {
    final RewardDialog2 dialog;

    RewardDismissHandler(RewardDialog2 d) {
        super();
        dialog = d;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        dialog.dismiss();
        super.handleMessage(msg);
    }
}
