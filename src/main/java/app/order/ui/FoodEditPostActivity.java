/*
 * Full-screen host activity whose base class gets its content from getNewFragment, a
 * FoodEditFragment carrying a copy of the intent extras.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.FoodEditFragment;

public class FoodEditPostActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setFullScreen();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init() {}

	@Override
	public Fragment getNewFragment() {
		FoodEditFragment fragment = new FoodEditFragment();
		getIntent().getExtras();
		// Copies the extras into a new Bundle for the fragment; with no extras the fragment gets
		// no arguments.
		if (getIntent().getExtras() != null) {
			Bundle extras = new Bundle();
			extras.putAll(getIntent().getExtras());
			fragment.setArguments(extras);
		}
		return fragment;
	}

}
