/*
 * Builds each ViewPager page by instantiating the fragment class named at that position in
 * fragmentNames. Each fragment gets the shared response under "data" and its own index under
 * "position". Page titles come from the matching entry in titles, so that list needs at least as
 * many entries as fragmentNames.
 */
package app.order.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import va.dish.mesage.MessageTitleResponse;

/**
 * 描述 viewPager的adapter
 */
public class BasePagerAdapter extends FragmentStatePagerAdapter {

    MessageTitleResponse response;
    ArrayList<String> fragmentNames = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    public HashMap<Integer, Fragment> fragments = new HashMap<>();
    private Context context;

    public BasePagerAdapter(FragmentManager fm, Context context, MessageTitleResponse response, ArrayList<String> fragmentNames, ArrayList<String> titles) {
        super(fm);
        this.context = context;
        this.response = response;
        this.fragmentNames = fragmentNames;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", response);
        bundle.putInt("position", position);
        Fragment fragment = Fragment.instantiate(context, fragmentNames.get(position), bundle);
        // Keeps the newest fragment built for each position, replacing any earlier one.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentNames.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Empty without calling super, so the base adapter neither removes nor saves the state of
     * pages that leave the window.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
