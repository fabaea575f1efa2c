/*
 * When the attached view is clicked, opens the city picker through
 * CityListActivity.startChangeCity, using the list fragment's activity.
 */
package app.order.ui.fragment;

import android.view.View;

import app.order.ui.CityListActivity;

class FoodPostListCityButtonListener implements View.OnClickListener {
    final FoodPostListFragment fragment;

    FoodPostListCityButtonListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CityListActivity.startChangeCity(fragment.mActivity);
    }
}
