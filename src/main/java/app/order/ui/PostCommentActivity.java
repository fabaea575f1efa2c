/*
 * Comment editor for a food post. onCreate reads the post, page and optional reply target from the
 * intent and adds a send action. sendComment checks the trimmed text and posts a
 * FoodPostCommentRequest. onFinish, the Volley callback, turns the returned content into a
 * FoodPostComment, broadcasts it over EventBus and closes the screen.
 */
package app.order.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.UUID;

import de.greenrobot.event.EventBus;
import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.FoodPostCommentRequest;
import va.dish.procimg.FoodPostComment;
import va.dish.sys.R;
import va.dish.utility.JsonParse;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.ActionbarFrameLayout;
import app.order.ui.uikit.ToastUtil;
import va.order.event.CommentPostedEvent;
import va.order.event.CommentRecord;

/**
 * Writes a comment on the post "post_id", or a reply when "target_reply_*" are given; the stored
 * comment goes back to the list of page "pageId" (CommentRecord) and to the comment list.
 */
public class PostCommentActivity extends BaseActivity implements VolleyListener {
	EditText commentEdit;
	private UUID postId;
	/**
	 * Defaults to 0 when the extra is absent. It is read only to go back inside the CommentRecord.
	 */
	private long pageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_post_comment);
		commentEdit = findView(R.id.et_comment);
		postId = (UUID) getIntent().getSerializableExtra("post_id");
		pageId = getIntent().getLongExtra("pageId", 0);
		String replyName = getIntent().getStringExtra("target_reply_user_name");
		// The reply user name alone decides reply mode. The reply ids are read later in
		// sendComment and stay null when their extras are absent.
		mRootView.getActionBar().setTitle(replyName == null ? "评论" : "回复");
		if (replyName != null) {
			commentEdit.setHint("回复" + replyName);
		}
		mRootView.getActionBar().addAction(new ActionbarFrameLayout.ActionBarAction("发送") {
			@Override
			public void onActionClick(View view) {
				sendComment();
			}
		});
	}

	final void sendComment() {
		String content = commentEdit.getText().toString().trim();
		// Trimming first means input made only of whitespace counts as empty and is refused with a
		// toast, without any request.
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(this, "评论内容不能为空");
			return;
		}
		FoodPostCommentRequest request = new FoodPostCommentRequest();
		request.foodPostID = postId;
		request.content = content;
		request.targetCommentID = (UUID) getIntent().getSerializableExtra("target_reply_comment_id");
		request.targetCommentUserID = (UUID) getIntent().getSerializableExtra("target_reply_user_id");
		// Shown before the post and hidden as the first step of onFinish, whatever the outcome.
		mRootView.getHintView().showLoading();
		VolleyClient.post(request, this);
	}

	@Override
	public void onFinish(BaseResponse response) {
		mRootView.getHintView().hideLoading();
		// Success with null content falls through to the generic failure toast, like every result
		// other than NotConnected.
		if (response.result == Results.Success && response.content != null) {
			JsonParse json = JsonParse.getInstance();
			// response.content is written to JSON and parsed again as FoodPostComment to get a
			// typed comment.
			FoodPostComment comment = json.getObjectFromJson(json.getJsonFromObject(response.content),
					FoodPostComment.class);
			// The record pairs the new comment with its post and page, while the second event
			// carries no data.
			EventBus.getDefault().post(new CommentRecord(postId, pageId, comment));
			EventBus.getDefault().post(new CommentPostedEvent());
			hideSoftKeyBoard(commentEdit);
			finish(AnimDirection.Bottom);
		} else if (response.result == Results.NotConnected) {
			ToastUtil.showToastRes(this, R.string.not_network);
		} else {
			ToastUtil.showToast(this, "评论失败");
		}
	}
}
