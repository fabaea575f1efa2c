/*
 * Retry click for the shop list. A dummy fragment posts a sticky SignalEpsilon event on the
 * default EventBus; any other fragment requests the shop list again.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.event.SignalEpsilon;

class RefreshClickListener implements View.OnClickListener {
    final SingleShopListFragment fragment;

    RefreshClickListener(SingleShopListFragment singleShopListFragment) {
        this.fragment = singleShopListFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isDummy) {
            SignalEpsilon signalEpsilon = new SignalEpsilon();
            // A sticky post keeps the event, so subscribers that register later still receive it.
            de.greenrobot.event.EventBus.getDefault().postSticky(signalEpsilon);
        } else {
            fragment.requestShopList();
        }
    }
}
