/*
 * On any tab selection the position is ignored, and the fragment refreshes whichever child is
 * current.
 */
package app.order.ui.fragment;

import va.order.ui.uikit.material_tabs.MaterialTabs;

class FoodPostTabListener implements MaterialTabs.OnTabSelectedListener {

    final FoodPostFragment fragment;

    FoodPostTabListener(FoodPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        fragment.refreshCurrentFragment();
    }
}
