/*
 * Turns a tap on a LetterListSideView's city list into an onCityClick callback carrying the tapped
 * position and its CityBrief.
 */
package app.order.ui.uikit;

import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener
{
    final LetterListSideView owner;

    CityItemClickListener(LetterListSideView view)
    {
        owner = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long index)
    {
        // Only type 1 rows (cities, not letter headers) are reported, and only when a listener is
        // set.
        if (owner.adapter.getItemViewType(position) == 1 && owner.itemClickListener != null)
        {
            owner.itemClickListener.onCityClick(position, owner.cityList.get(position));
        }
    }
}
