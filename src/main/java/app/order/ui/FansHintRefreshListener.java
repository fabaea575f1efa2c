/*
 * Refresh action for the fans list's hint view: it hides the hint, then calls loadData again with
 * the current page number.
 */
package app.order.ui;

import android.view.View;

class FansHintRefreshListener implements View.OnClickListener {
    final FansListActivity activity;

    FansHintRefreshListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mRootView.getHintView().hide();
        activity.loadData();
    }
}
