/*
 * Pages photo picking by title count: page 0 shows the gallery fragment and every other page shows
 * the camera fragment. Each new fragment is also appended to the list that getFragments returns,
 * in the order the pager asks for them.
 */
package app.order.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.order.ui.fragment.BaseFragment;
import app.order.ui.fragment.CameraFragment;
import app.order.ui.fragment.PhotoGalleryFragment;

/**
 * 描述 tent界面photo fragment的adapter
 */
public class PhotoSelectPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles;
    /**
     * Page type values for callers; this adapter does not read them and chooses each page by
     * position.
     */
    public static final int TYPE_PHOTO_GALLERY = 1;
    public static final int TYPE_CAMERA = 2;

    public PhotoSelectPagerAdapter(FragmentManager fragmentManager, List<String> titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        PhotoGalleryFragment photoGalleryFragment = new PhotoGalleryFragment();
        BaseFragment fragment;
        if (position == 0) {
            fragment = new PhotoGalleryFragment();
        } else {
            fragment = new CameraFragment();
        }
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // The title count alone sets the page count.
        return titles.size();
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
