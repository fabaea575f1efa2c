/*
 * Retry action for the fans list hint: it hides the hint view and then reloads the data for the
 * current page.
 */
package app.order.ui;

import android.view.View;

class FansHintRetryListener implements View.OnClickListener {
    final FansListActivity activity;

    FansHintRetryListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mRootView.getHintView().hide();
        activity.loadData();
    }
}
