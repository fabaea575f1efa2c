/*
 * Hide listener given to each showcase guide; its click handler is empty, so hiding a guide leads
 * to no further action.
 */
package app.order.ui.fragment;

import android.view.View;

class FoodPostShowcaseEmptyClickListener implements View.OnClickListener {
    final FoodPostShowcaseScrollListener parent;

    FoodPostShowcaseEmptyClickListener(FoodPostShowcaseScrollListener foodPostShowcaseScrollListener) {
        this.parent = foodPostShowcaseScrollListener;
    }

    @Override
    public void onClick(View v) {
    }
}
