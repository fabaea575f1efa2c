/*
 * Retry handler for FoodPostListFragment that hides the hint view and calls refreshPosts, whereas
 * the reload handlers call loadData.
 */
package app.order.ui.fragment;

import android.view.View;

/** 定义加载的重试机制 */
class RetryClickListener implements View.OnClickListener {

    final FoodPostListFragment fragment;

    RetryClickListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.hide();
        fragment.refreshPosts();
    }

}
