/*
 * Returns to the main tab activity, reusing it through REORDER_TO_FRONT.
 * MainTabController.pendingTab is set to the shop list tab before the activity is started.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.order.ui.MainContentTabActivity;
import va.order.util.MainTabController;

class MyOrderGoHomeListener implements View.OnClickListener {
    final MyOrderListFragment fragment;

    MyOrderGoHomeListener(final MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(fragment.mActivity, MainContentTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        MainTabController.pendingTab = MainTabController.shopListFragmentName;
        fragment.startActivity(intent);
    }
}
