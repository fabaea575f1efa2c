/*
 * Builds a post list fragment for each title and tells it which posts to show through the
 * "PostType" argument: 1 for page 0 and 2 for all other pages.
 */
package app.order.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.order.ui.fragment.FoodPostListFragment;

public class PostListPagerAdapter extends FragmentStatePagerAdapter {

    public static final int POST_TYPE_FIRST = 1;
    public static final int POST_TYPE_SECOND = 2;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public PostListPagerAdapter(FragmentManager fragmentManager, List<String> titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        FoodPostListFragment fragment = new FoodPostListFragment();
        Bundle bundle = new Bundle();
        if (position == 0) {
            bundle.putInt("PostType", POST_TYPE_FIRST);
        } else {
            bundle.putInt("PostType", POST_TYPE_SECOND);
        }
        fragment.setArguments(bundle);
        // Appended on every call, so getFragments holds fragments in creation order rather than by
        // position.
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * Empty without calling super, so the base adapter does not update the current page's menu
     * visibility.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Empty without calling super, so the base adapter does not remove pages that leave the window
     * or save their state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
