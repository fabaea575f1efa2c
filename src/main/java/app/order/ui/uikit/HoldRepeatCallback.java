/*
 * Handler callback that counts one hold tick per message 0. A tick counts only while the image is
 * held and the count is below maxCount, and the new count is reported through onHoldTick.
 */
package app.order.ui.uikit;

import android.os.Handler;
import android.os.Message;

class HoldRepeatCallback implements Handler.Callback {
    final HoldClickImage holder;

    HoldRepeatCallback(HoldClickImage imageAware) {
        this.holder = imageAware;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0 && holder.clickCount < holder.maxCount
                && holder.holding) {
            holder.clickCount++;
            if (holder.holdClickListener != null) {
                holder.holdClickListener
                        .onHoldTick(holder.clickCount);
            }
        }
        // Returning false lets the Handler's own handleMessage also receive the message.
        return false;
    }
}
