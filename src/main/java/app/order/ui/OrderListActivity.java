/*
 * Screen whose content is a new MyOrderListFragment, created on each getNewFragment call.
 */
package app.order.ui;

import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.MyOrderListFragment;

/**
 * Starts MyOrderListFragment, the user's orders.
 */
public class OrderListActivity extends BaseActivity {

	@Override
	public Fragment getNewFragment() {
		return new MyOrderListFragment();
	}
}
