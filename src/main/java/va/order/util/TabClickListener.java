/*
 * Switches tabs on click by reading the TabItem that renderTabs stored as the view's tag and
 * selecting its fragment class by name.
 */
package va.order.util;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final MainTabController tabController;

    TabClickListener(MainTabController tabController) {
        this.tabController = tabController;
    }

    @Override
    public void onClick(View v) {
        MainTabController.TabItem ti = (MainTabController.TabItem) v.getTag();
        tabController.selectByName(ti.fragmentClass.getName());
    }

}
