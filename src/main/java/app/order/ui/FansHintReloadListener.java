/*
 * Reload action for the fans list: the hint overlay is hidden before loadData runs with the
 * unchanged pageNumber.
 */
package app.order.ui;

import android.view.View;

class FansHintReloadListener implements View.OnClickListener {
    final FansListActivity activity;

    FansHintReloadListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mRootView.getHintView().hide();
        activity.loadData();
    }
}
