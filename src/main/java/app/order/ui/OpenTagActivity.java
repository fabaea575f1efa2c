package app.order.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.OpenTagFragment;

/**
 * Hosts OpenTagFragment, where the post editor's free tags are picked.
 */
public class OpenTagActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Full screen is set before super.onCreate runs; keep that order if either call moves.
		setFullScreen();
		super.onCreate(savedInstanceState);
	}

	@Override
	public Fragment getNewFragment() {
		return new OpenTagFragment();
	}
}
