/*
 * Binds each city row for SelectCityFragment inside getClickableViewIds: it sets the name and two
 * signs, which depend on the fragment's mode and the shared CityLocator.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.database.CityBrief;
import va.order.util.CityLocator;

class CityListAdapter extends BaseRecyclerViewAdapter<CityBrief> {
    final SelectCityFragment fragment;

    CityListAdapter(SelectCityFragment fragment, List<CityBrief> cities, int itemLayout) {
        super(cities, itemLayout);
        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(VH itemHolder, int i, CityBrief cityBrief) {
        TextView tvName = (TextView) itemHolder.findViewById(R.id.tv_name);
        tvName.setText(cityBrief.cityName);

        final ImageView ivAutoLocate = (ImageView) itemHolder.findViewById(R.id.iv_online_sign);
        // The online sign shows only when the fragment is in autoLocateMode and the city's isEnter
        // flag is set; if either is false it is hidden with GONE.
        if (fragment.autoLocateMode && cityBrief.isEnter) {
            ivAutoLocate.setVisibility(View.VISIBLE);
        } else {
            ivAutoLocate.setVisibility(View.GONE);
        }

        final ImageView ivSelect = (ImageView) itemHolder.findViewById(R.id.iv_select_sign);
        // Selection is matched by city name, not by object identity. While no city is located yet
        // (currentCity is null), every row hides the mark.
        if (CityLocator.getInstance().currentCity == null || !cityBrief.cityName.equals(CityLocator.getInstance().currentCity.cityName)) {
            ivSelect.setVisibility(View.GONE);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
        }
        return null;
    }
}
