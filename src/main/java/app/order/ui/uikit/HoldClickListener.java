/*
 * Click listener that forwards a plain click on a HoldClickImage to its hold listener's onClick
 * and does nothing if no listener is set.
 */
package app.order.ui.uikit;

import android.view.View;

class HoldClickListener implements View.OnClickListener {
    final HoldClickImage holder;

    HoldClickListener(HoldClickImage holdClickImage) {
        this.holder = holdClickImage;
    }

    @Override
    public void onClick(View v) {
        if (holder.holdClickListener != null) {
            holder.holdClickListener.onClick();
        }
    }
}
