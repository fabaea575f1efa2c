/*
 * Click handler whose only effect is asking the fragment to show its discard dialog.
 */
package app.order.ui.fragment;

import android.view.View;

class FoodEditClickListener implements View.OnClickListener {

    final FoodEditFragment fragment;

    FoodEditClickListener(FoodEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showDiscardDialog();
    }
}
