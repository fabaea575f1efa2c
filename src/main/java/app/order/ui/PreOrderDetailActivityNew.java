/*
 * Screen whose content is a PreOrderDetailFragment that receives the intent's extras as its
 * arguments.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.PreOrderDetailFragment;

/**
 * Starts PreOrderDetailFragment with the intent's extras as its arguments.
 */
public class PreOrderDetailActivityNew extends BaseActivity {

	@Override
	public Fragment getNewFragment() {
		Fragment fragment = new PreOrderDetailFragment();
		Bundle extras = getIntent().getExtras();
		// Without extras the fragment still gets an empty Bundle, so its arguments are never null.
		fragment.setArguments(extras == null ? new Bundle() : extras);
		return fragment;
	}
}
