/*
 * A click handler attached to each order page in the gallery pager; its onClick does nothing.
 */
package va.order.ui.popup;

import android.view.View;

class GalleryItemClickListener implements View.OnClickListener {
	final OrderGalleryPopup.OrderPagerAdapter adapter;

	GalleryItemClickListener(OrderGalleryPopup.OrderPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View paramView) {
	}
}
