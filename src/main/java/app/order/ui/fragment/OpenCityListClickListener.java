/*
 * Click handler in FoodPostListFragment that opens CityListActivity with a left slide animation.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.order.base.activity.BaseActivity;
import app.order.ui.CityListActivity;

/** 选择城市 */
class OpenCityListClickListener implements View.OnClickListener {

    final FoodPostListFragment fragment;

    OpenCityListClickListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.getActivity(), CityListActivity.class);
        // CityListActivity receives isChangeCurCity set to true; it is started without requesting
        // a result.
        intent.putExtra("isChangeCurCity", true);
        fragment.startActivity(intent, BaseActivity.AnimDirection.Left);

    }

}
