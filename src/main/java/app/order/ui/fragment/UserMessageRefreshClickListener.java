/*
 * Refresh button handler for the message list. It hides the hint view and reloads the messages.
 */
package app.order.ui.fragment;

import android.view.View;

class UserMessageRefreshClickListener implements View.OnClickListener{

	final UserMessageListFragment fragment;

	UserMessageRefreshClickListener(UserMessageListFragment messageListFragment) {
		fragment = messageListFragment;
	}

	@Override
	public void onClick(final View v) {
		fragment.mHintView.hide();
		fragment.reloadMessages();
	}
}
