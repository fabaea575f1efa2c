/*
 * Hosts SearchFoodFragment and gives it a copy of the launching intent's extras as its arguments
 * when there are any.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.SearchFoodFragment;

public class SearchFoodActivity extends BaseActivity {
	
	@Override
	public void init() {
		
	}
	
	@Override
	public Fragment getNewFragment() {
		Fragment fragment = new SearchFoodFragment();
		if(getIntent().getExtras() != null) {
			// Copying into a fresh Bundle gives the fragment its own arguments; without extras it
			// gets none.
			Bundle bundle = new Bundle();
			bundle.putAll(getIntent().getExtras());
			fragment.setArguments(bundle);
		}
		return fragment;
	}
}
