/*
 * Supplies one fragment page per title: page 0 is a filter fragment and every later page is an
 * edit fragment.
 */
package app.order.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.order.ui.fragment.BaseFragment;
import app.order.ui.fragment.ImageEditFragment;
import app.order.ui.fragment.ImageFilterFragment;

public class ImageEditSelectPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public ImageEditSelectPagerAdapter(FragmentManager fragmentManager, List<String> titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        if (position == 0) {
            fragment = new ImageFilterFragment();
        } else {
            fragment = new ImageEditFragment();
        }
        // Each call appends, so getFragments lists fragments in creation order, not by page
        // position.
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * Empty without calling super, so the base adapter does not update the current fragment's menu
     * visibility or visible hint.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Empty without calling super, so pages that leave the window are not removed by the base
     * adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
