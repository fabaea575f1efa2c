/*
 * When the attached view is clicked, starts the login flow through LoginLauncher.startLogin with
 * the list fragment's activity.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.dialog.LoginLauncher;

class FoodPostLoginDialogListener implements View.OnClickListener {
    final FoodPostListFragment fragment;

    FoodPostLoginDialogListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void onClick(View v) {
        LoginLauncher.startLogin(fragment.mActivity);
    }
}
