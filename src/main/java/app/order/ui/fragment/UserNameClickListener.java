/*
 * Click target for a name span in the heat notice: it opens that operator's profile page through
 * the fragment's openUserPage, using the operator's userId.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.FoodPostOperateDetail;

class UserNameClickListener implements View.OnClickListener {
    final FoodPostOperateDetail detail;
    final FoodPostAdapter adapter;

    UserNameClickListener(FoodPostAdapter adapter, FoodPostOperateDetail foodPostOperateDetail) {
        this.adapter = adapter;
        this.detail = foodPostOperateDetail;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragment.openUserPage(this.detail.userId);
    }
}
