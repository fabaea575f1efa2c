package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.FoodPostListFragment;

/**
 * Hosts FoodPostListFragment; the intent's extras ("PostType" and its key) become its arguments.
 */
public class PostListActivity extends BaseActivity {

	@Override
	public Fragment getNewFragment() {
		Fragment fragment = new FoodPostListFragment();
		Bundle bundle = new Bundle();
		// Every extra is copied, "PostType" and its key included, so the fragment gets a bundle of
		// its own.
		bundle.putAll(getIntent().getExtras());
		fragment.setArguments(bundle);
		return fragment;
	}
}
