/*
 * Clears the restaurant search box. setText notifies any TextWatcher on searchEdit, just as typed
 * input does.
 */
package app.order.ui.fragment;

import android.view.View;

class RestaurantClearClickListener implements View.OnClickListener{
    final SelectRestaurantFragment fragment;

    RestaurantClearClickListener(SelectRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEdit.setText("");
    }
}
