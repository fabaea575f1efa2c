/*
 * Shows a LoginFragment as this activity's content. When closing, it checks the launch extras: a
 * "status" of Logout posts a SignalKappa event, marks the user-settings tab as pending and brings
 * MainContentTabActivity forward.
 */
package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import va.order.event.SignalKappa;
import va.order.ui.dialog.LoginLauncher;
import app.order.ui.fragment.LoginFragment;
import va.order.util.MainTabController;

public class LoginActivity extends BaseActivity {

    @Override
    public Fragment getNewFragment() {
        return new LoginFragment();
    }

    @Override
    public void init() {
    }


    @Override
    public void finish() {
        Bundle bundle = getIntent().getExtras();
        // Only launches that carry a "status" extra take this branch; other launches just close.
        if (bundle != null && bundle.containsKey("status")) {
            LoginLauncher.LoginStatus status = (LoginLauncher.LoginStatus) bundle.get("status");
            switch (status) {
                case Logout:
                    de.greenrobot.event.EventBus.getDefault().post(new SignalKappa());
                    Intent intent = new Intent(this, MainContentTabActivity.class);
                    // Reorders an existing instance to the front instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                    startActivity(intent);
                    break;

            }
        }
        // Runs for every status, so the screen always closes.
        super.finish();
    }
}
