/*
 * Keeps OrderGalleryPopup.currentIndex equal to the selected page, which the popup's positive
 * button later uses to pick the order to open.
 */
package va.order.ui.popup;

import android.support.v4.view.ViewPager;

class GalleryPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final OrderGalleryPopup gallery;

	GalleryPageChangeListener(OrderGalleryPopup orderGalleryPopup) {
		this.gallery = orderGalleryPopup;
	}

	public void onPageScrollStateChanged(int paramInt) {
	}

	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	public void onPageSelected(int paramInt) {
		this.gallery.currentIndex = paramInt;
	}
}
