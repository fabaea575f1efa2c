/*
 * Bound to the looper of the thread that creates it, it dismisses the new-user task dialog when
 * any message arrives, whatever its what code.
 */
package va.order.ui.dialog;

import android.os.Handler;
import android.os.Message;

class NewUserTaskHandler extends Handler {
    final NewUserTaskDialog dialog;

    NewUserTaskHandler(NewUserTaskDialog d) {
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
