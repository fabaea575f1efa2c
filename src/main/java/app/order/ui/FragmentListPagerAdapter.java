/*
 * Serves a fixed array of fragments to a pager, with a title per position; titles needs at least
 * as many entries as pages, or getPageTitle throws for the later positions.
 */
package app.order.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of a screen's pager: the given fragments, under the given titles.
 */
class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private final Fragment[] pages;
	private final String[] titles;

	FragmentListPagerAdapter(FragmentManager fragmentManager, Fragment[] pages, String... titles) {
		super(fragmentManager);
		this.pages = pages;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the given instance; the base adapter asks for it only when the manager has no
		// fragment for that position yet.
		return pages[position];
	}

	@Override
	public int getCount() {
		return pages.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
