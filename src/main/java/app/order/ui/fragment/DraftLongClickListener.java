/*
 * A long press on a draft asks for deletion in a two-button dialog. The delete button runs
 * DraftDeleteConfirmListener, and the cancel button only dismisses the dialog.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.sys.R;
import va.order.database.FoodPost;
import app.order.ui.uikit.CustomDialog;

class DraftLongClickListener implements View.OnLongClickListener {

    final DraftAdapter adapter;

    final FoodPost draft;

    DraftLongClickListener(DraftAdapter adapter, FoodPost draft) {
        this.adapter = adapter;
        this.draft = draft;
    }

    @Override
    public boolean onLongClick(View view) {
        CustomDialog dialog = (new CustomDialog.Builder(adapter.fragment.mActivity, R.layout.extra_dialog_two_btn))
                .setMessage("是否删除此贴？")
                .setPositiveButton("删除", new DraftDeleteConfirmListener(this))
                .setNegativeButton("取消", new DraftDeleteCancelListener(this)).create();
        // Back presses and outside taps cannot close the dialog, so one of the two buttons must be
        // chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Returning true consumes the long press.
        return true;
    }
}
