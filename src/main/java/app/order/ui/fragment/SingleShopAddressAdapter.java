/*
 * Binds shop rows showing photo, name, subtitle, address and up to two tag labels. The image
 * loader, its display options, the photo URL suffix and the second-level advert rule are all read
 * from the owning fragment on every bind, so they must be set before the list draws. A distance is
 * appended to the address only under the nearby rule and only once a location has been received.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.order.adapters.BaseListAdapter;
import app.order.adapters.ViewFinder;
import va.order.util.CityLocator;
import va.dish.enums.SecondAdvertRuleType;
import va.dish.procimg.VAIndexList;
import va.dish.sys.R;

/**
 * 单店铺--按地址显示
 *
 */
class SingleShopAddressAdapter extends BaseListAdapter<VAIndexList> {

    final SingleShopListFragment fragment;


    SingleShopAddressAdapter(SingleShopListFragment singleShopListFragment, Context context, List<VAIndexList> data, final int resource) {
        super(context, data, resource);
        this.fragment = singleShopListFragment;
    }
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ImageView shopShowImg = (ImageView) ViewFinder.findChildView(convertView, R.id.shop_show_img);
        TextView shopName = (TextView) ViewFinder.findChildView(convertView, R.id.shop_name);
        TextView shopFlagOne = (TextView) ViewFinder.findChildView(convertView, R.id.shop_flag_one);
        TextView shopFlagTwo = (TextView) ViewFinder.findChildView(convertView, R.id.shop_flag_two);
        LinearLayout llShopTags = (LinearLayout) ViewFinder.findChildView(convertView, R.id.ll_shop_tags);
        TextView shopDesc = (TextView) ViewFinder.findChildView(convertView, R.id.tv_shop_desc);
        TextView shopAddress = (TextView) ViewFinder.findChildView(convertView, R.id.tv_shop_address);

        VAIndexList item = items.get(position);

        // Clearing the old drawable first stops a recycled row from showing the previous shop's
        // photo while the new one loads.
        if (shopShowImg.getDrawable() != null ) {
            shopShowImg.setImageDrawable(null);
        }
        // The fragment's emptyHint string is appended to the photo path to form the URL given to
        // the loader.
        fragment.imageLoader.displayImage(item.publicityPhotoPath+ fragment.emptyHint, shopShowImg, fragment.displayOptions);
        shopName.setText(item.shopName);
        String distance = "";
        // Both conditions must hold for a distance to appear, formatted after a space and the word
        // 距离 (distance); otherwise distance stays empty and the address shows alone.
        if (CityLocator.getInstance().locationReceived) {
            if (fragment.advertSecond.ruleType == SecondAdvertRuleType.RuleNearby.getValue()) {
                distance = " " + "距离" + CityLocator.getInstance().formatDistance(item.nearDistance);
            }
        }
        shopDesc.setText(item.subShopTitle);
        shopAddress.setText(item.shopAddress + distance);

        // A null or empty tag list hides the whole tag row; one tag shows only the first label;
        // two or more show the first two, and the rest are ignored.
        if (item.signs != null) {
            if (item.signs.size() == 0) {
                llShopTags.setVisibility(View.GONE);
            } else {
                llShopTags.setVisibility(View.VISIBLE);
                if (item.signs.size() == 1) {
                    shopFlagOne.setText(item.signs.get(0));
                    shopFlagOne.setVisibility(View.VISIBLE);
                    // Hiding the second label here keeps a recycled row from showing a second tag
                    // left over from an earlier shop.
                    shopFlagTwo.setVisibility(View.GONE);

                } else if (item.signs.size() >= 2) {
                    shopFlagOne.setVisibility(View.VISIBLE);
                    shopFlagOne.setText(item.signs.get(0));
                    shopFlagTwo.setVisibility(View.VISIBLE);
                    shopFlagTwo.setText(item.signs.get(1));
                }
            }
        } else {
            llShopTags.setVisibility(View.GONE);
        }
        return convertView;
    }
}
