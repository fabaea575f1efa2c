/*
 * Click handler that starts the city change screen through CityListActivity.startChangeCity from
 * the fragment's host activity.
 */
package app.order.ui.fragment;

import android.view.View;

import app.order.ui.CityListActivity;

class FoodPostListCityClickListener implements View.OnClickListener {
    final FoodPostListFragment fragment;

    FoodPostListCityClickListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CityListActivity.startChangeCity(fragment.mActivity);
    }
}
