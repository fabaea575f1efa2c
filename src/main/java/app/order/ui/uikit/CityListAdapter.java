/*
 * Binds the owning LetterListSideView's cityList to rows of a pinned-section list: entries whose
 * isSectionIndexer() is true become pinned letter headers, and the rest become city rows.
 * getItemViewType drives both the pinning test and which branch of getItemView fills the row.
 * Every lookup reads owner.cityList by position, not the list passed to the constructor.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import va.dish.sys.R;
import app.order.adapters.PinnedSectionAdapter;
import app.order.adapters.ViewFinder;
import va.order.database.CityBrief;
import va.order.util.CityLocator;

class CityListAdapter extends PinnedSectionAdapter<CityBrief>
{
    final LetterListSideView owner;

    CityListAdapter(LetterListSideView view, Context context, List<CityBrief> list, int[] pinnedSectionIds)
    {
        super(context, list, pinnedSectionIds);
        owner = view;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType)
    {
        // Type 0 is the header type returned by getItemViewType, so only headers are pinned.
        return viewType == 0;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent)
    {
        // For a header entry, cityName holds the letter shown in tv_letter.
        if (getItemViewType(position) == 0)
            ((TextView) ViewFinder.findChildView(convertView, R.id.tv_letter)).setText(owner.cityList.get(position).cityName);
        else
        {
            CityBrief city_temp = owner.cityList.get(position);
            final TextView group_name = (TextView) ViewFinder.findChildView(convertView, R.id.tv_name);
            final ImageView check_btn = (ImageView) ViewFinder.findChildView(convertView, R.id.iv_check_icon);
            final ImageView online_sign = (ImageView) ViewFinder.findChildView(convertView, R.id.iv_online_sign);

            // The online sign shows only when both isEnter and isPyInList are set; INVISIBLE
            // rather than GONE keeps the row layout identical either way.
            if (city_temp.isEnter && city_temp.isPyInList)
                online_sign.setVisibility(View.VISIBLE);
            else
                online_sign.setVisibility(View.INVISIBLE);

            // The check mark goes on the city whose cityID matches CityLocator's current city;
            // with no current city, no row is checked.
            if (CityLocator.getInstance().currentCity != null && CityLocator.getInstance().currentCity.cityID == city_temp.cityID)
            {
                check_btn.setVisibility(View.VISIBLE);
            } else
            {
                check_btn.setVisibility(View.INVISIBLE);
            }

            group_name.setText(city_temp.cityName);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position)
    {
        return owner.cityList.get(position).isSectionIndexer() == true ? 0 : 1;
    }

}
