/*
 * Handles a tap on a city row. In autoLocateMode the city is applied in place through applyCity;
 * otherwise it is posted as a ShopRefHolder on the default EventBus and the fragment closes to the
 * right.
 */
package app.order.ui.fragment;

import android.view.View;

import de.greenrobot.event.EventBus;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.database.CityBrief;
import va.order.event.ShopRefHolder;

class CityItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<CityBrief>{
    final SelectCityFragment fragment;

    CityItemClickListener(SelectCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, CityBrief cityBrief) {
        if (fragment.autoLocateMode) {
            fragment.applyCity(cityBrief);
        } else {
            EventBus.getDefault().post(new ShopRefHolder(cityBrief));
            fragment.finish(BaseActivity.AnimDirection.Right);
        }
    }
}
