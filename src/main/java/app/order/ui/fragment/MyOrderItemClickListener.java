/*
 * Handles taps on an order row's front layout, logo and evaluate button; the logo tap is handed to
 * the fragment's onIVClick.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.PreorderItemState;
import va.dish.procimg.VAPreorderDetail;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.PreOrderDetailLauncher;

class MyOrderItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<VAPreorderDetail> {
    final MyOrderListFragment fragment;

    MyOrderItemClickListener(final MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final View view, int pos, final VAPreorderDetail item) {
        switch (view.getId()) {
            case R.id.front:
                // Before the detail opens, the row's state ordinal and evaluated flag are stored
                // on the fragment as defaultUsed and defaultNotEvaluated.
                fragment.defaultUsed = item.state.ordinal();
                fragment.defaultNotEvaluated = item.isNotEvaluated ? true : false;
                PreOrderDetailLauncher.openPreOrderDetail(fragment.mActivity, item.preorderId, item.orderId);
                break;

            case R.id.my_order_iv:
                fragment.onIVClick(item);
                break;

            case R.id.order_comment:
                // Opens the same detail only for a used order still awaiting evaluation, which is
                // the one case where the adapter enables this button.
                if (item.isNotEvaluated && item.state == PreorderItemState.AlreadyUse) {
                    fragment.defaultUsed = item.state.ordinal();
                    fragment.defaultNotEvaluated = item.isNotEvaluated;
                    PreOrderDetailLauncher.openPreOrderDetail(fragment.mActivity, item.preorderId, item.orderId);
                }
                break;
        }
    }
}
