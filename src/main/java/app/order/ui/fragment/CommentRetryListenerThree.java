/*
 * Retry handler that puts the comment hint view into its loading state and fetches comments again
 * at the current page.
 */
package app.order.ui.fragment;

import android.view.View;

class CommentRetryListenerThree implements View.OnClickListener {

    final CommentListFragment fragment;

    CommentRetryListenerThree(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.showLoading();
        fragment.requestComments();
    }
}
