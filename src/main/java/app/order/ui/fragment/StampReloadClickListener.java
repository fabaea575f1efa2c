/*
 * Load-failure handler for FoodStampListFragment: it hides the hint view and calls loadStamps,
 * keeping the current pageNumber.
 */
package app.order.ui.fragment;

import android.view.View;

/** 加载失败，点击加载 */
class StampReloadClickListener implements View.OnClickListener {

    final FoodStampListFragment fragment;

    StampReloadClickListener(FoodStampListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.hide();
        fragment.loadStamps();
    }

}
