/*
 * Load-failure click handler for FoodPostListFragment that hides the hint view, then reloads posts
 * through loadData.
 */
package app.order.ui.fragment;

import android.view.View;

/** 加载失败，点击加载 */
class ReloadClickListener implements View.OnClickListener {

    final FoodPostListFragment fragment;

    ReloadClickListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.hide();
        fragment.loadData();
    }

}
