/*
 * Retries the current page of messages on click without changing pageNumber.
 */
package app.order.ui.fragment;

import android.view.View;

class ReloadClickListener22 implements View.OnClickListener {
	final PaterfomPushFragment fragment;

	ReloadClickListener22(PaterfomPushFragment paterfomPushFragment) {
		fragment = paterfomPushFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadMessages(fragment.pageNumber);
	}
}
