/*
 * Click handler for FoodStampListFragment that hides the hint view and reloads stamps with the
 * current pageNumber unchanged.
 */
package app.order.ui.fragment;

import android.view.View;

class StampLoadClickListener implements View.OnClickListener {

    final FoodStampListFragment fragment;

    StampLoadClickListener(FoodStampListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.hide();
        fragment.loadStamps();
    }

}
