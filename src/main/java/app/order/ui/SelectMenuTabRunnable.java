/*
 * Moves the shop pager to the menu tab. It asks ShopActivity to position on MenuFragment, then
 * sets the pager to mSelectedPosition, read after that call.
 */
package app.order.ui;

import app.order.ui.fragment.MenuFragment;

/**
 * Turns the shop page to its menu tab.
 */
class SelectMenuTabRunnable implements Runnable {
    final ShopActivity activity;

    SelectMenuTabRunnable(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setPagerPostionToMenu(MenuFragment.class, true);
        activity.mViewPager.setCurrentItem(activity.mSelectedPosition);
    }
}
