/*
 * Handles taps in the user message list. A row tap marks an unread message as read and, for the
 * User message type, opens either the sender's profile (follow messages) or the post. Taps on the
 * avatar or name always open the sender's profile.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.enums.PostMessageTypes;
import va.dish.procimg.FoodPostMessage;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class UserMessageItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<FoodPostMessage> {

	final UserMessageListFragment fragment;

	UserMessageItemClickListener(UserMessageListFragment messageListFragment) {
		fragment = messageListFragment;
	}

	@Override
	public void onItemClick(final View v, final int position, final FoodPostMessage message) {
		switch (v.getId()) {
		case R.id.post_layout:
			// isShow false means the message is still unread, so it is marked read before
			// navigating.
			if (!message.isShow) {
				fragment.markAsRead(message.messageId);
			}
			// Only the User message type opens a target. Other types only get the read marking
			// above.
			switch (fragment.messageType) {
			case User:
				// postMessageType must not be null. Attention messages have no post, so they go to
				// the operator's profile.
				if (message.postMessageType.equals(PostMessageTypes.Attention)) {
					fragment.openUserProfile(message.operatorID);
				} else {
					fragment.openPost(message);
				}
				break;
			}
			break;
		case R.id.iv_user_icon_comment:
		// The avatar and name share one case, so both open the same profile.
		case R.id.tv_comment_user_name:
			// open user profile
			fragment.openUserProfile(message.operatorID);
			break;
		}
	}
}
