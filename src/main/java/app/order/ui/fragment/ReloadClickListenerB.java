/*
 * A second FoodPostListFragment click handler with the same steps as ReloadClickListener: hide the
 * hint view, then call loadData.
 */
package app.order.ui.fragment;

import android.view.View;

class ReloadClickListenerB implements View.OnClickListener {

    final FoodPostListFragment fragment;

    ReloadClickListenerB(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.hide();
        fragment.loadData();
    }

}
