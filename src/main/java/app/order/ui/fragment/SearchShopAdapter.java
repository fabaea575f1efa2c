/*
 * Binds shop search rows: each row shows the shop name and a distance.
 */
package app.order.ui.fragment;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.VAIndexList;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.CityLocator;

class SearchShopAdapter extends BaseRecyclerViewAdapter<VAIndexList> {
    final SearchShopFragment fragment;

    SearchShopAdapter(SearchShopFragment searchShopFragment, List<VAIndexList> items, BaseRecyclerViewAdapter.OnItemClickListener<VAIndexList> itemClickListener, int i) {
        super(items, itemClickListener, i);
        fragment = searchShopFragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH itemHolder, int i, VAIndexList vaIndexList) {
        TextView nameText = (TextView) itemHolder.findViewById(R.id.shop_name_tx);
        TextView distanceText = (TextView) itemHolder.findViewById(R.id.distance_tx);
        // The distance is formatted only once a location has been received; before that, every row
        // shows "0m".
        if (CityLocator.getInstance().locationReceived) {
            // nearDistance is run through VADataFormat.format with "0", then parsed as a double
            // and passed to CityLocator for display; text that cannot be parsed as a number throws
            // here.
            distanceText.setText(CityLocator.getInstance().formatDistance(Double.valueOf(VADataFormat.format("0", vaIndexList.nearDistance)).doubleValue()));
        } else {
            distanceText.setText("0m");
        }
        nameText.setText(vaIndexList.shopName);
        return null;
    }
}
