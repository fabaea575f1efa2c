/*
 * Long-press handler that the adapter attaches to each order row. Orders in RefundProcess or
 * NotUse state get a toast saying they cannot be deleted. Any other state opens a two-button
 * dialog: Delete goes to DeleteConfirmListener2, which checks canBeDelete again, and Cancel goes
 * to DeleteCancelListener.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.PreorderItemState;
import va.dish.procimg.VAPreorderDetail;
import va.dish.sys.R;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.ToastUtil;

class MyOrderLongClickListener implements View.OnLongClickListener {
    final MyOrderAdapter adapter;
    final VAPreorderDetail detail;

    MyOrderLongClickListener(final MyOrderAdapter adapter, final VAPreorderDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public boolean onLongClick(final View v) {
        if (detail.state != PreorderItemState.RefundProcess
                && detail.state != PreorderItemState.NotUse) {

            CustomDialog deleteDialog = new CustomDialog.Builder(
                    adapter.fragment.mActivity, R.layout.extra_dialog_two_btn)
                    .setMessage("是否删除此订单？").setPositiveButton("删除", new DeleteConfirmListener2(MyOrderLongClickListener.this))
                    .setNegativeButton("取消", new DeleteCancelListener(MyOrderLongClickListener.this))
                    .create();
            // Neither the back key nor a touch outside closes it, so only one of the two buttons
            // can.
            deleteDialog.setCancelable(false);
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.show();
        } else {
            ToastUtil.showToast(adapter.fragment.getActivity(), "该点单不可删除");
        }

        // Returning true consumes the long press in both branches, so no ordinary click follows
        // it.
        return true;
    }
}
