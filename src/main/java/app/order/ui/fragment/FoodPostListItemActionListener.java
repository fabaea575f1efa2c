/*
 * Sends clicks on child views of a post row to the list fragment, chosen by view id. The avatar or
 * name opens the author's page, and the follow view follows the author. The heat count opens
 * HotConstituteActivity, the more view shows a shared menu dialog, the comment count opens the
 * comment page and the praise view toggles praise. Follow and praise act only if checkLogin
 * passes.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.HotConstituteActivity;
import va.order.ui.dialog.FoodPostMenuDialog;
import app.order.ui.uikit.ToastUtil;

class FoodPostListItemActionListener implements BaseRecyclerViewAdapter.OnItemChildClickListener<FindFoodPostDetail> {
    final FoodPostListFragment fragment;

    FoodPostListItemActionListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(View view, int position, FindFoodPostDetail foodPost, Object object) {
        switch (view.getId()) {
            case R.id.iv_post_user_logo:
            case R.id.tv_post_user_name:
                fragment.openUserPage(foodPost.foodUserID);
                break;
            case R.id.tv_post_watch_user:
                if (!fragment.checkLogin(foodPost.foodPostId)) {
                    return;
                }

                fragment.addAttentionUser(foodPost.foodUserID);
                // Hides the follow view in the model, and notifyItemChanged redraws only this row.
                foodPost.isShowAttention = false;
                fragment.adapter.notifyItemChanged(position);
                ToastUtil.showToast(fragment.mActivity, "关注成功");
                break;
            case R.id.tv_hot_num:
                // A heat of zero or less opens nothing.
                if (foodPost.heat > 0) {
                    Intent hotConstituteIntent = new Intent(fragment.mActivity, HotConstituteActivity.class);
                    hotConstituteIntent.putExtra("FoodPostID", foodPost.foodPostId);
                    hotConstituteIntent.putExtra("HotCount", foodPost.heat);
                    fragment.startActivity(hotConstituteIntent);
                }
                break;
            case R.id.tv_post_more:
                // The menu dialog is created once and kept on the fragment; each click rebinds it
                // to the tapped post and the page id.
                if (fragment.menuDialog == null) {
                    fragment.menuDialog = new FoodPostMenuDialog(fragment.getActivity(), R.layout.activity_foodpost_more);
                }
                fragment.menuDialog.bind(foodPost, fragment.pageId);
                fragment.menuDialog.show();

                break;
            case R.id.tv_post_comment_num:
                fragment.openCommentPage(foodPost.foodPostId, null);
                break;
            case R.id.tv_post_praise:
                if (!fragment.checkLogin(foodPost.foodPostId)) {
                    return;
                }
                fragment.togglePraise(foodPost, position, view, object);
                break;
        }
    }
}
