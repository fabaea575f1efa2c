/*
 * Holds a page position and, on click, passes the clicked view and that position to the adapter's
 * clickListener.
 */
package app.order.adapters;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final ViewPagerAdapter adapter;
	final int position;

	ItemClickListener(ViewPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.clickListener.onPageClick(v, position);
	}

}
