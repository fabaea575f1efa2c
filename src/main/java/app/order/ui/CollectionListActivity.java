/*
 * Shows two CollectionListFragment pages, for "PostType" 1 and 2, in a pager whose tabs sit in the
 * action bar; titles follow page order.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.CollectionListFragment;
import va.order.ui.uikit.material_tabs.MaterialTabs;

/**
 * The user's favourites: collected posts grouped by shop (126) and favourite shops (154), one page
 * each ("PostType" 1 and 2).
 */
public class CollectionListActivity extends BaseActivity {
	int currentItem;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_pager);
		viewPager = findView(R.id.view_pager);
		viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(),
				new Fragment[] {page(1), page(2)}, "帖子", "餐厅"));
		mRootView.getActionBar().showTabs();
		MaterialTabs tabs = mRootView.getActionBar().getTabs();
		tabs.setOnPageChangeListener(new CollectionPageListener(this));
		tabs.setViewPager(viewPager);
	}

	/**
	 * Builds each page through Fragment.instantiate with its arguments, so the "PostType" int
	 * lives in the fragment's argument bundle, which the fragment manager keeps when it re-creates
	 * the page.
	 */
	private Fragment page(int postType) {
		Bundle args = new Bundle();
		args.putInt("PostType", postType);
		return Fragment.instantiate(this, CollectionListFragment.class.getName(), args);
	}
}
