package app.order.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import va.dish.procimg.FoodPostComment;
import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.CommentListFragment;

/**
 * Hosts CommentListFragment, which reads "post_id", "findpostId" and "pageId" from this intent.
 */
public class CommentListActivity extends BaseActivity {

	@Override
	public Fragment getNewFragment() {
		return new CommentListFragment();
	}

	/** Opens the comment editor as a reply to the comment. */
	public void replyTo(FoodPostComment comment) {
		Intent intent = new Intent(this, PostCommentActivity.class);
		// Copies every extra of this screen, so the editor also gets post_id, findpostId and
		// pageId. The reply extras below override any extra of the same name.
		intent.putExtras(getIntent());
		intent.putExtra("target_reply_user_id", comment.userID);
		intent.putExtra("target_reply_user_name", comment.userName);
		intent.putExtra("target_reply_comment_id", comment.commentID);
		startActivity(intent, AnimDirection.Bottom);
	}
}
