package app.order.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the shop page's selected tab; the pay bar stays up on the tabs before reviews and details
 * once dishes are chosen (order state 1 is none chosen).
 */
class ShopPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShopActivity activity;

    ShopPageChangeListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.mSelectedPosition = position;
        if (activity.mPresenterImpl.getOrderState() == 1) {
            activity.hideBottomPanel();
        } else {
            // The last two tabs, reviews and details, hide the bar. For example, with 4 tabs it
            // shows on positions 0 and 1.
            activity.changeBottomPanelVisible(position < activity.allFragmentList.size() - 2 ? View.VISIBLE : View.GONE);
        }
    }
}
