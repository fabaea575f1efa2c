/*
 * Binds shop rows that stress rating: photo, name, praise count, average spend per person,
 * distance, up to two tag labels and a row of level icons. getItemView fills each row from the
 * item at its position and passes the shop level to renderShopLevel, which rebuilds the icon row
 * on every bind. The image loader, its options, the photo URL suffix and the resources come from
 * the owning fragment.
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
import va.dish.procimg.VAIndexList;
import va.dish.sys.R;
import va.dish.utility.DensityUtil;
import va.dish.utility.VADataFormat;

/**
 * 单店铺--按好评显示
 *
 */
class SingleShopRatingAdapter extends BaseListAdapter<VAIndexList> {

    final SingleShopListFragment fragment;


    SingleShopRatingAdapter(SingleShopListFragment singleShopListFragment, Context context, List<VAIndexList> data, final int resource) {
        super(context, data, resource);
        this.fragment = singleShopListFragment;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ImageView shopShowImg = (ImageView) ViewFinder.findChildView(convertView, R.id.shop_show_img);
        TextView shopName = (TextView) ViewFinder.findChildView(convertView, R.id.shop_name);
        TextView shopAverage = (TextView) ViewFinder.findChildView(convertView, R.id.shop_average);
        TextView shopSalecopies = (TextView) ViewFinder.findChildView(convertView, R.id.shop_salecopies);
        TextView shopDistance = (TextView) ViewFinder.findChildView(convertView, R.id.shop_distance);
        TextView shopFlagOne = (TextView) ViewFinder.findChildView(convertView, R.id.tv_shop_flag_one);
        TextView shopFlagTwo = (TextView) ViewFinder.findChildView(convertView, R.id.tv_shop_flag_two);
        LinearLayout llShopTags = (LinearLayout) ViewFinder.findChildView(convertView, R.id.ll_shop_tags);
        LinearLayout shopStars = (LinearLayout) ViewFinder.findChildView(convertView, R.id.rating);

        VAIndexList item = items.get(position);

        // A negative count clears the text. Counts under 10000 print as they are, exact multiples
        // of 10000 as whole w units, and all others with one decimal. For example, 30000 gives 3w,
        // 12345 gives 1.2w, and 19999 rounds to 2.0w. String.format uses the default locale, so
        // the decimal separator follows it.
        if (item.goodEvaluationCount >= 0) {
            int salesCount = item.goodEvaluationCount;
            if (salesCount < 10000)
                shopSalecopies.setText(salesCount + " 好评 ");
            else if (salesCount % 10000 == 0)
                shopSalecopies.setText(salesCount / 10000 + "w" + " 好评 ");
            else
                shopSalecopies.setText(String.format("%.1f", (float) salesCount / 10000f) + "w" + " 好评 ");
        } else {
            shopSalecopies.setText("");
        }
        // Clearing the old drawable first stops a recycled row from briefly showing the previous
        // shop's photo.
        if (shopShowImg.getDrawable() != null) {
            shopShowImg.setImageDrawable(null);
        }
        fragment.imageLoader.displayImage(item.publicityPhotoPath + fragment.emptyHint, shopShowImg, fragment.displayOptions);
        shopName.setText(item.shopName);
        renderShopLevel(shopStars, item.shopLevel);

        shopAverage.setText("人均￥" + VADataFormat.format("0", item.acpp));
        // Without a received location, the distance shows as two dashes instead of a formatted
        // value.
        if (CityLocator.getInstance().locationReceived) {
            shopDistance.setText(CityLocator.getInstance().formatDistance(item.nearDistance));
        } else {
            shopDistance.setText("--");
        }

        // A null or empty tag list hides the tag row; one tag shows only the first label and hides
        // the second; two or more show the first two and ignore the rest.
        if (item.signs != null) {
            if (item.signs.size() == 0) {
                llShopTags.setVisibility(View.GONE);
            } else {
                llShopTags.setVisibility(View.VISIBLE);
                if (item.signs.size() == 1) {
                    shopFlagOne.setText(item.signs.get(0));
                    shopFlagOne.setVisibility(View.VISIBLE);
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


    /**
     * 渲染店铺评级
     */
    public void renderShopLevel(LinearLayout layout, int shopLevel) {
        // The level sets both the icon count and the tier. Level 0 shows one tier-0 icon; 1 to 5
        // show that many tier-0 icons; 6 to 35 show level/6 tier-1 icons; 36 and up show level/36
        // tier-2 icons. For example, 14 gives 2 tier-1 icons and 80 gives 2 tier-2 icons. Negative
        // levels take the second branch, and the loop draws nothing.
        int size;
        int imgType;
        if (shopLevel == 0) {
            size = 1;
            imgType = 0;
        } else if (shopLevel < 6) {
            size = shopLevel;
            imgType = 0;
        } else if (shopLevel < 36) {
            size = shopLevel / 6;
            imgType = 1;
        } else {
            size = shopLevel / 36;
            imgType = 2;
        }

        // Old icons are removed first; without this, a recycled row would keep adding icons on
        // every bind.
        layout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(context);
            // Each icon is a square whose side is the DIMEN_25PX dimension in pixels.
            int w = fragment.getResources().getDimensionPixelOffset(R.dimen.DIMEN_25PX);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
            // Only imgType values 0, 1 and 2 can occur given the branches above, and they select
            // the three diamond drawables in order.
            switch (imgType) {
                case 0:
                    iv.setImageResource(R.drawable.diamond_0_small);
                    break;
                case 1:
                    iv.setImageResource(R.drawable.diamond_1_small);
                    break;
                case 2:
                    iv.setImageResource(R.drawable.diamond_2_small);
                    break;
            }
            // 右边距1dp
            params.setMargins(0, 0, DensityUtil.dip2px(context, 1), 0);
            layout.addView(iv, params);
        }
    }
}
