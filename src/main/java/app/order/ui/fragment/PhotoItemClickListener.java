/*
 * Forwards thumbnail taps to the gallery fragment's selectPhoto, dropping taps that come within
 * 500 ms of the last accepted one.
 */
package app.order.ui.fragment;

import android.view.View;

import java.util.Calendar;

import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class PhotoItemClickListener implements
		BaseRecyclerViewAdapter.OnItemClickListener<PhotoGalleryFragment.PhotoItem> {
	final PhotoGalleryFragment fragment;

	PhotoItemClickListener(PhotoGalleryFragment photoGalleryFragment) {
		fragment = photoGalleryFragment;
	}

	@Override
	public void onItemClick(View view, int position,
			PhotoGalleryFragment.PhotoItem svc) {
		// 500毫秒内的重复点击忽略
		long timeNow = Calendar.getInstance().getTimeInMillis();
		// lastTime advances only on accepted taps: with taps at 1000, 1300 and 1600 ms, the one at
		// 1300 is dropped and 1600 passes, being 600 ms after 1000.
		if (timeNow - fragment.lastTime > 500) {
			fragment.lastTime = timeNow;
		} else {
			return;
		}
		// A null view goes straight to selectPhoto; a real view must be the thumbnail image.
		if (view == null) {
			fragment.selectPhoto(view, position, svc);
		} else {
			switch (view.getId()) {
			case R.id.iv_photo_thumb:
				fragment.selectPhoto(view, position, svc);
				break;
			}
		}
	}
}
