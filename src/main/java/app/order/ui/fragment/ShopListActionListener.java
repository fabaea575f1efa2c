/*
 * Action-bar icon for ShopListFragment, built from a resource id, whose click opens the fragment's
 * search through openSearch.
 */
package app.order.ui.fragment;

import android.view.View;

import app.order.ui.uikit.ActionbarFrameLayout;

class ShopListActionListener extends ActionbarFrameLayout.ActionBarAction {
    final ShopListFragment fragment;

    ShopListActionListener(ShopListFragment fragment, int resId) {
        super(resId);
        this.fragment = fragment;
    }

    @Override
    public void onActionClick(View actionIcon) {
        fragment.openSearch();
    }
}
