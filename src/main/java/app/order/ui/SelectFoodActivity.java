/*
 * Hosts SelectFoodFragment full screen and passes it a copy of the intent extras. Before an
 * animated finish it hides the fragment's keyboard.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.SelectFoodFragment;

public class SelectFoodActivity extends BaseActivity {
	
	/**
	 * Kept so finish can reach the fragment; it stays null until getNewFragment runs.
	 */
	SelectFoodFragment selectFoodFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, so full screen is requested ahead of the base class's
		// setup.
		setFullScreen();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void init() {
		
	}
	
	@Override
	public Fragment getNewFragment() {
		selectFoodFragment = new SelectFoodFragment();
		
		Bundle bundle = getIntent().getExtras();
		if(getIntent().getExtras() != null) {
			bundle = new Bundle();
			bundle.putAll(getIntent().getExtras());
			selectFoodFragment.setArguments(bundle);
		}
		
		return selectFoodFragment;
	} 
	
	@Override
	public void finish(AnimDirection animDirection) {
		// The null check covers a finish that happens before the fragment exists.
		if(selectFoodFragment != null)
			selectFoodFragment.hideKeyboard();
		
	
		super.finish(animDirection);
	}
}
