/*
 * Positive-button handler for the order delete dialog, built by MyOrderLongClickListener with the
 * long-pressed order.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

import app.order.ui.uikit.ToastUtil;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final MyOrderLongClickListener holder;

    DeleteConfirmListener2(final MyOrderLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();

        // With no order, nothing follows the dismiss. Otherwise canBeDelete decides between
        // passing the order to the fragment's next confirmation and showing a toast that it cannot
        // be deleted.
        if (holder.detail != null) {
            if (holder.detail.canBeDelete) {
                // Stored before openDeleteConfirm runs, so the fragment already holds this order
                // when that step starts.
                holder.adapter.fragment.selectedOrder = holder.detail;
                holder.adapter.fragment.openDeleteConfirm();
            } else {
                ToastUtil.showToast(holder.adapter.fragment.getActivity(), "该点单不可删除");
            }
        }
    }
}
