/*
 * Click handler for a collected post in FoodPostAdapter that asks for confirmation before removing
 * the post from the collection. The dialog's buttons get CancelDialogListener and
 * ConfirmDeleteListener, which reach the fragment and the post detail back through this object's
 * fields.
 */
package app.order.ui.fragment;

import android.app.Dialog;
import android.view.View;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.sys.R;
import app.order.ui.uikit.CustomDialog;

class DeleteCollectionClickListener implements View.OnClickListener {

    final FoodPostAdapter owner;
    final FindFoodPostDetail detail;

    DeleteCollectionClickListener(FoodPostAdapter owner, FindFoodPostDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    // 已收藏的条目，经用户确认后取消收藏
    @Override
    public void onClick(View v) {

        // No dialog appears when postType is 9 or when checkLogin returns false; because of the
        // short-circuit, checkLogin runs only for other post types.
        if (owner.fragment.postType != 9 && owner.fragment.checkLogin(detail.foodPostId)) {
            // 展示对话框，用户确认是否取消收藏。
            Dialog dialog = new CustomDialog.Builder(owner.fragment.getActivity(), R.layout.extra_dialog_two_btn)
                    .setTitle("系统提示")
                    .setMessage(owner.fragment.getResources().getString(R.string.delete_collection_confirm))
                    .setNegativeButton(owner.fragment.getResources().getString(R.string.app_cancel), new CancelDialogListener(this))
                    .setPositiveButton(owner.fragment.getResources().getString(R.string.app_ok), new ConfirmDeleteListener(this))
                    .create();

            // A back press or a tap outside closes the dialog without deleting.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

}
