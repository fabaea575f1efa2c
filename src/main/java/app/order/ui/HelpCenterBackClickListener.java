/*
 * Back button for the help center: it steps back through the embedded web view's history while
 * there is any, and closes the screen only when there is none or no web view.
 */
package app.order.ui;

import android.view.View;

class HelpCenterBackClickListener implements View.OnClickListener {

	final HelpCenterActivity activity;
	
	HelpCenterBackClickListener(HelpCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.mWebViewFragment.getWebView() != null && activity.mWebViewFragment.getWebView().canGoBack()) {
			activity.mWebViewFragment.getWebView().goBack();
		} else {
			activity.finishWithAnim();
		}
	}
}
