/*
 * Click handler for SelectRestaurantFragment whose only action is to call the fragment's
 * refreshSoftInput.
 */
package app.order.ui.fragment;

import android.view.View;

class RestaurantBackClickListener implements View.OnClickListener {
    final SelectRestaurantFragment fragment;

    RestaurantBackClickListener(SelectRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshSoftInput();
    }
}
