/*
 * Handler bound to the review fragment. handleMessage is empty, so any message it receives is
 * ignored.
 */
package app.order.ui.fragment;

import android.os.Handler;
import android.os.Message;

class EvaluateHandler extends Handler {

    final EvaluateFragment fragment;

    EvaluateHandler(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
    }
}
