/*
 * Makes the same choice as a list tap, but from the letter side index. In autoLocateMode the
 * picked city is applied directly; otherwise it is posted as a ShopRefHolder event and the
 * fragment finishes with a rightward animation.
 */
package app.order.ui.fragment;

import de.greenrobot.event.EventBus;
import app.order.base.activity.BaseActivity;
import va.order.database.CityBrief;
import va.order.event.ShopRefHolder;
import app.order.ui.uikit.LetterListSideView;

class CityLetterSelectListener implements LetterListSideView.OnCityClickListener{
    final SelectCityFragment fragment;

    CityLetterSelectListener(SelectCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCityClick(int position, CityBrief cityBrief) {
        if (fragment.autoLocateMode) {
            fragment.applyCity(cityBrief);
        } else {
            EventBus.getDefault().post(new ShopRefHolder(cityBrief));
            fragment.finish(BaseActivity.AnimDirection.Right);
        }
    }
}
