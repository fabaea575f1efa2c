/*
 * Click handler for SelectFoodFragment whose only action is to hide the keyboard through the
 * fragment's hideKeyboard.
 */
package app.order.ui.fragment;

import android.view.View;

class FoodBackClickListener implements View.OnClickListener{
    final SelectFoodFragment fragment;

    FoodBackClickListener(SelectFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard();
    }
}
