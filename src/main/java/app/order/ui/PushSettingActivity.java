package app.order.ui;

import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.PushSettingFragment;

/**
 * Starts PushSettingFragment, the broadcast categories' switches; opened from the 福利 tab.
 */
public class PushSettingActivity extends BaseActivity {

	@Override
	public Fragment getNewFragment() {
		// A fresh fragment each time, with no arguments from the intent.
		return new PushSettingFragment();
	}
}
