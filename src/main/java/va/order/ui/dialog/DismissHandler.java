/*
 * Dismisses its RewardDialog on any message, whatever its what code; RewardDialog queues one two
 * seconds after showing.
 */
package va.order.ui.dialog;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

    final RewardDialog dialog;

    DismissHandler(RewardDialog rewardDialog) {
        dialog = rewardDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        dialog.dismiss();
        super.handleMessage(msg);
    }
}
