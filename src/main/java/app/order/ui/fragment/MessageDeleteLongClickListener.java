/*
 * Long-press handler bound to a single message row. It keeps the adapter, the message and the row
 * holder, so the confirm and cancel handlers of the dialog it opens can reach them through this
 * object.
 */
package app.order.ui.fragment;

import android.view.View;

import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.CustomDialog;
import va.dish.procimg.FoodPostMessage;
import va.dish.sys.R;

class MessageDeleteLongClickListener implements View.OnLongClickListener {
    final MessageListAdapter owner;
    final FoodPostMessage message;
    final BaseRecyclerViewAdapter.VH holder;

    MessageDeleteLongClickListener(MessageListAdapter adapter, FoodPostMessage foodPostMessage, BaseRecyclerViewAdapter.VH itemHolder) {
        this.owner = adapter;
        this.message = foodPostMessage;
        this.holder = itemHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        CustomDialog mDialog = new CustomDialog.Builder(owner.fragment.mActivity, R.layout.extra_dialog_two_btn).setMessage("是否删除此消息？")
                .setPositiveButton("删除", new MessageDeleteConfirmListener(this))
                .setNegativeButton("取消", new DialogCancelListener(this))
                .create();

        // Back-press cancel and outside-touch dismissal are both disabled, so the dialog closes
        // only through one of its two buttons.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
