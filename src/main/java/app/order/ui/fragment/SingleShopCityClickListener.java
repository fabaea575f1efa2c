/*
 * Click handler that opens CityListActivity from the fragment's activity, passing the boolean
 * extra isChangeCurCity as true. Its onClick matches the other SingleShopCity listeners exactly.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.order.ui.CityListActivity;

class SingleShopCityClickListener implements View.OnClickListener {
    final SingleShopListFragment fragment;

    SingleShopCityClickListener(SingleShopListFragment singleShopListFragment) {
        this.fragment = singleShopListFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CityListActivity.class);
        intent.putExtra("isChangeCurCity", true);
        // The fragment must be attached to an activity, because both getActivity and startActivity
        // depend on it.
        fragment.startActivity(intent);
    }
}
