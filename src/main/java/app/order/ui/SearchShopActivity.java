/*
 * Hosts SearchShopFragment with no arguments and an empty init hook.
 */
package app.order.ui;

import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.SearchShopFragment;

public class SearchShopActivity extends BaseActivity {
	
	@Override
	public void init() {
		
	}
	@Override
	public Fragment getNewFragment() {
		return new SearchShopFragment();
	}
}
