/*
 * Retry handler for FoodStampListFragment with the same steps as the reload handler: hide the
 * hint, then call loadStamps.
 */
package app.order.ui.fragment;

import android.view.View;

/** 定义加载的重试机制 */
class StampRetryClickListener implements View.OnClickListener {

    final FoodStampListFragment fragment;

    StampRetryClickListener(FoodStampListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.hide();
        fragment.loadStamps();
    }

}
