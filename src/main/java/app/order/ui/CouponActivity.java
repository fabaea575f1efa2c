/*
 * Shows the valid and the history coupon fragments in a two-page pager with its tabs in the action
 * bar.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.CouponHistoryFragment;
import app.order.ui.fragment.CouponValidFragment;
import va.order.ui.uikit.material_tabs.MaterialTabs;

/**
 * The user's coupons: the valid ones (84) and the used or expired ones (85), one page each.
 */
public class CouponActivity extends BaseActivity {
	int currentItem;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_pager);
		viewPager = findView(R.id.view_pager);
		// Page order matches title order: position 0 is CouponValidFragment, position 1
		// CouponHistoryFragment.
		viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(),
				new Fragment[] {new CouponValidFragment(), new CouponHistoryFragment()}, "可用", "历史"));
		mRootView.getActionBar().showTabs();
		MaterialTabs tabs = mRootView.getActionBar().getTabs();
		// Page changes reach CouponPageListener through the tabs, which are then bound to the
		// pager.
		tabs.setOnPageChangeListener(new CouponPageListener(this));
		tabs.setViewPager(viewPager);
	}
}
