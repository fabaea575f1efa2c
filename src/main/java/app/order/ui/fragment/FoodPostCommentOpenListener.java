/*
 * Opens CommentListActivity for one post, sliding in from the left, and passes it the post id and
 * the fragment's page id.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import java.util.UUID;

import app.order.base.activity.BaseActivity;
import app.order.ui.CommentListActivity;

class FoodPostCommentOpenListener implements View.OnClickListener {
    final FoodPostListFragment fragment;
    final UUID postId;

    FoodPostCommentOpenListener(FoodPostListFragment fragment, UUID postId) {
        this.fragment = fragment;
        this.postId = postId;
    }

    @Override
    public void onClick(View v) {
        Intent cIntent = new Intent(fragment.mActivity, CommentListActivity.class);

        // Only list type 1 also puts the id under findpostId; post_id is set for every type.
        if (fragment.postType == 1) {
            cIntent.putExtra("findpostId", postId);
        }

        cIntent.putExtra("pageId", fragment.pageId);

        cIntent.putExtra("post_id", postId);

        fragment.startActivity(cIntent, BaseActivity.AnimDirection.Left);
    }
}
