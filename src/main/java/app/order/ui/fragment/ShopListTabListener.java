/*
 * On a tab selection, the fragment's current page is refreshed. The tab position is ignored, and
 * currentIndex is not changed here.
 */
package app.order.ui.fragment;

import va.order.ui.uikit.material_tabs.MaterialTabs;

class ShopListTabListener implements MaterialTabs.OnTabSelectedListener{
    final ShopListFragment fragment;

    ShopListTabListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.refreshCurrentPage();
    }
}
