/*
 * Image click handler for a post row that asks for confirmation before deleting the post's
 * collection. Nothing happens when postType is 9 or when the fragment's checkLogin returns false
 * for the post id. Otherwise it shows a two-button dialog whose confirm button is a
 * DeleteConfirmListener.
 */
package app.order.ui.fragment;

import android.app.Dialog;
import android.view.View;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.sys.R;
import app.order.ui.uikit.CustomDialog;

class PostDeleteClickListener implements View.OnClickListener {
    final FindFoodPostDetail detail;
    final FoodPostAdapter adapter;

    PostDeleteClickListener(FoodPostAdapter adapter, FindFoodPostDetail findFoodPostDetail) {
        this.adapter = adapter;
        this.detail = findFoodPostDetail;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.fragment.postType != 9 && this.adapter.fragment.checkLogin(this.detail.foodPostId)) {
            Dialog dialog = new CustomDialog.Builder(this.adapter.fragment.getActivity(), R.layout.extra_dialog_two_btn).setTitle("系统提示").setMessage(this.adapter.fragment.getResources().getString(R.string.delete_collection_confirm)).setNegativeButton(this.adapter.fragment.getResources().getString(R.string.app_cancel), new DismissClickListener(this)).setPositiveButton(this.adapter.fragment.getResources().getString(R.string.app_ok), new DeleteConfirmListener(this)).create();
            // Back presses and touches outside the dialog both close it without deleting.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
