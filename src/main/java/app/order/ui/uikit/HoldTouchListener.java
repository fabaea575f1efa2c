/*
 * Touch listener that starts hold-to-repeat on press. On release or cancel it stops the hold and
 * reports how many ticks were counted.
 */
package app.order.ui.uikit;

import android.view.MotionEvent;
import android.view.View;

class HoldTouchListener implements View.OnTouchListener {
    final HoldClickImage holder;

    HoldTouchListener(HoldClickImage holdClickImage) {
        this.holder = holdClickImage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // No new hold starts once clickCount has reached maxCount.
            if (holder.maxCount > holder.clickCount) {
                holder.holding = true;
                holder.startHold();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            holder.stopHold();
            // For example, with maxCount 5 and three ticks, onHoldEnd(3) fires, the count resets
            // and the event is consumed. With no ticks the method returns false, so the view
            // handles the touch normally.
            if (holder.clickCount > 0
                    && holder.clickCount <= holder.maxCount) {
                if (holder.holdClickListener != null) {
                    holder.holdClickListener
                            .onHoldEnd(holder.clickCount);
                }
                holder.clickCount = 0;
                return true;
            }
        }
        return false;
    }
}
