/*
 * Pages a list of shops with one SingleShopListFragment per page. The page count is fixed by the
 * count given at construction, not by the size of shops or titles.
 */
package app.order.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import va.dish.procimg.AdvertShopInfo;
import app.order.ui.fragment.SingleShopListFragment;
import va.order.util.CollectionUtil;

public class ShopTabAdapter extends FragmentStatePagerAdapter {


    private List<String> titles;

    private int count;
    private FragmentManager fragmentManager;
    private List<AdvertShopInfo> shops;
    private Context context;

    public ShopTabAdapter(Context context, FragmentManager fm, List<AdvertShopInfo> shops, List<String> titles, int count) {
        super(fm);
        this.count = count;
        this.titles = titles;
        this.fragmentManager = fm;
        this.shops = shops;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
         SingleShopListFragment fragment = new SingleShopListFragment();

        Bundle bundle = new Bundle();
        // Each page receives the shop at its own position under "advertShop", so a non-empty shops
        // list needs at least count entries.
        if (CollectionUtil.isNotEmpty(shops) && shops.get(position) != null) {
            bundle.putSerializable("advertShop", shops.get(position));
        }
        // A null shops list instead marks every page with "DummyFlag" set to 1.
        if (null == shops) {
            bundle.putInt("DummyFlag", 1);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to an empty title when CollectionUtil.isNotEmpty rejects titles; otherwise
        // titles needs an entry for each position.
        return !CollectionUtil.isNotEmpty(titles) ? "" : titles.get(position);
    }

    public void commitTransaction(FragmentTransaction transaction) {
    }
}
