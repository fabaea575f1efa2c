/*
 * Hosts the registration-info edit fragment and, when finishing, routes the user onward by the
 * LoginLauncher.LoginStatus in the "status" extra. Most statuses bring the main tab screen forward
 * with the user-settings tab pending and post an event. Push and Shop instead close any open
 * LoginActivity.
 */
package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.UUID;

import de.greenrobot.event.EventBus;
import va.dish.sys.VAAppManager;
import app.order.base.activity.BaseActivity;
import va.order.event.SignalKappa;
import va.order.event.UuidHolder;
import va.order.ui.dialog.LoginLauncher;
import app.order.ui.fragment.RegInfoEditFragment;
import va.order.util.MainTabController;

public class RegUserInfoEditActivity extends BaseActivity {
	@Override
	public Fragment getNewFragment() {
		return new RegInfoEditFragment();
	}

	@Override
	public void finish() {
		// With no extras, or no "status" key, no routing happens and only the base finish runs.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("status")) {
				LoginLauncher.LoginStatus status = (LoginLauncher.LoginStatus) bundle.get("status");
				Intent intent = null;
				switch (status) {
					case Logout: { // 由未登录的启动
						intent = new Intent(this, MainContentTabActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						// pendingTab is a static field on MainTabController, set before
						// startActivity in each branch that opens the tab screen.
						MainTabController.pendingTab = MainTabController.userSettingFragmentName;
						startActivity(intent);
						EventBus.getDefault().post(new SignalKappa());
					}
						break;

					case FoodPost: { // 美食推荐
						UUID uuid = null;
						try {
							// A value that fails the cast is swallowed, leaving uuid null, and
							// that null is still posted.
							uuid = (UUID) bundle.get("foodPostId");
						} catch (Exception ex) {
						}
						intent = new Intent(this, MainContentTabActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						MainTabController.pendingTab = MainTabController.userSettingFragmentName;
						startActivity(intent);
						EventBus.getDefault().post(new UuidHolder(uuid));
					}
						break;
					case Push:
					case Shop: {
						// These statuses do not open the tab screen; a LoginActivity looked up by
						// name is finished only if one is registered.
						EventBus.getDefault().post(new UuidHolder(null));
						BaseActivity loginActivity =
							VAAppManager.getAppManager().getBaseActivityByName("LoginActivity");
						if (loginActivity != null) {
							loginActivity.finish();
						}
					}
						break;
					case Other: {
						intent = new Intent(this, MainContentTabActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						MainTabController.pendingTab = MainTabController.userSettingFragmentName;
						startActivity(intent);
						EventBus.getDefault().post(new UuidHolder(null));
					}
						break;
					default: {
						intent = new Intent(this, MainContentTabActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						MainTabController.pendingTab = MainTabController.userSettingFragmentName;
						startActivity(intent);
						EventBus.getDefault().post(new UuidHolder(null));
					}
						break;
				}
			}
		}
		// Runs in every case, after any routing above.
		super.finish();
	}
}
