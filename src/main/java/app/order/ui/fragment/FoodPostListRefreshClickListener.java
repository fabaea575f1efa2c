/*
 * A click on the attached view opens the fragment's push setting dialog through
 * showPushSettingDialog.
 */
package app.order.ui.fragment;

import android.view.View;

class FoodPostListRefreshClickListener implements View.OnClickListener {
    final FoodPostListFragment fragment;

    FoodPostListRefreshClickListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPushSettingDialog();
    }
}
