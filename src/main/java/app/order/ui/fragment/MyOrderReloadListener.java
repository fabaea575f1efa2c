/*
 * Switches the hint view to loading, then has MyOrderListFragment fetch the order list again.
 */
package app.order.ui.fragment;

import android.view.View;

class MyOrderReloadListener implements View.OnClickListener {
    final MyOrderListFragment fragment;

    MyOrderReloadListener(final MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.mHintView.showLoading();
        fragment.requestOrderList();
    }
}
