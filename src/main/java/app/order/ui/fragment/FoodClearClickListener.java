/*
 * Clears the food search box. setText notifies any TextWatcher on foodEdit, just as typed input
 * does.
 */
package app.order.ui.fragment;

import android.view.View;

class FoodClearClickListener implements View.OnClickListener{
    final SelectFoodFragment fragment;

    FoodClearClickListener(SelectFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.foodEdit.setText("");
    }
}
