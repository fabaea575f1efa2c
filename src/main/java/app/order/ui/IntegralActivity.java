/*
 * Supplies, through getNewFragment, a CommonWebFragment whose arguments are the launching intent's
 * extras; the rest of its behaviour comes from BaseActivity.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.CommonWebFragment;

public class IntegralActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public Fragment getNewFragment() {
		
		return Fragment.instantiate(this,
				CommonWebFragment.class.getName(), getIntent().getExtras());

	}

	
	@Override
	public void init() {
		
	}

	

}
