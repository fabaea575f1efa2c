/*
 * Shows a heat value in the header and a HotConstituteFragment built from all of the launching
 * intent's extras. The fragment is created in initHeader and saved under a fixed key, so after
 * re-creation the restored instance is kept and no duplicate is added. Both back and onClose
 * simply finish.
 */
package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.HotConstituteFragment;

/**
 * 热量构成
 * 
 */
public class HotConstituteActivity extends BaseActivity {
	/**
	 * This field is set in initHeader, or taken from the saved state after a restore.
	 */
	private HotConstituteFragment constituteFragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Cleared before super.onCreate so that the base activity sees the new value during its
		// setup.
		isSystemBar = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heat);
		mRootView.hideActionBar();
		if(savedInstanceState != null){
			constituteFragment = (HotConstituteFragment) getSupportFragmentManager().getFragment(savedInstanceState, "HotConstituteFragment");
		}
		initHeader();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		getSupportFragmentManager().putFragment(outState, "HotConstituteFragment", constituteFragment);
		super.onSaveInstanceState(outState);
	}
	
	private void initHeader()
	{
		TextView title = (TextView) findView(R.id.head_title);
		// The HotCount extra is truncated to an int, so 12.7 shows as 12, and a missing extra
		// shows 0.
		String heatStr = "热度  "+(int)getIntent().getDoubleExtra("HotCount", 0d);
		title.setText(heatStr);
		// The header text is refreshed on every creation, but a restored fragment skips the
		// transaction below.
		if (constituteFragment != null) return;
		
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		constituteFragment = new HotConstituteFragment();
		Bundle bundle = new Bundle();
		bundle.putAll(getIntent().getExtras());
		constituteFragment.setArguments(bundle);
		transaction.add(R.id.head_layout, constituteFragment).show(constituteFragment);
		transaction.commit();
	}

	public void onClose(View v) {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
}
