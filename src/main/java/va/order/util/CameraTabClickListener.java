/*
 * Handles the camera tab: a logged-out user is sent to the login screen, and a logged-in one
 * starts the select-photo activity.
 */
package va.order.util;

import android.content.Intent;
import android.view.View;

import va.dish.sys.VAAppAplication;
import va.order.ui.dialog.LoginLauncher;

class CameraTabClickListener implements View.OnClickListener {
    final MainTabController tabController;

    CameraTabClickListener(MainTabController tabController) {
        this.tabController = tabController;
    }

    @Override
    public void onClick(View v) {

        if (!VAAppAplication.isLogin()) {
            LoginLauncher.startLogin(tabController.activity);
        } else {
            // Starts the activity from the controller's activity, which MainTabController.attachTo
            // sets.
            tabController.activity.startActivity(new Intent(tabController.activity, MainTabController.selectPhotoActivityClass));
        }
    }
}
