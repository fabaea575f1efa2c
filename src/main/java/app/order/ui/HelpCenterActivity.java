/*
 * Hosts the help web page fragment declared in the layout, routes the action bar's navigation
 * click to HelpCenterBackClickListener and lets the back key step through the web view's history
 * before closing.
 */
package app.order.ui;

import android.os.Bundle;
import android.view.View;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.HelpCenterWebView;

public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {
	
	HelpCenterWebView mWebViewFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_helpcenter);
		
		mRootView.getActionBar().setOnNavigationClick(new HelpCenterBackClickListener(this));
		
		// The fragment is found by id, so the layout must declare R.id.web_fragment; onBackPressed
		// uses this field without a null check.
		mWebViewFragment = (HelpCenterWebView)getSupportFragmentManager().findFragmentById(R.id.web_fragment);
		
	}
	
	@Override
	public void onBackPressed() {
		// The web view goes back in its history when it can; otherwise the activity handles the
		// key as usual.
		if (mWebViewFragment.getWebView() != null && mWebViewFragment.getWebView().canGoBack()) {
			mWebViewFragment.getWebView().goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void init() {

		
	}
	
	public void setTitle(String title)
	{
		mRootView.getActionBar().setTitle(title);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

}
