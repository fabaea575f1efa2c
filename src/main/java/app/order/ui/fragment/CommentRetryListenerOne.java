/*
 * Retry handler for CommentListFragment's hint view: it switches the hint to loading and requests
 * comments again for the current page.
 */
package app.order.ui.fragment;

import android.view.View;

class CommentRetryListenerOne implements View.OnClickListener {

    final CommentListFragment fragment;

    CommentRetryListenerOne(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.showLoading();
        fragment.requestComments();
    }
}
