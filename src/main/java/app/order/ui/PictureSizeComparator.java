/*
 * Orders camera picture sizes by pixel area, largest first.
 */
package app.order.ui;

import android.hardware.Camera;

import java.util.Comparator;

class PictureSizeComparator implements Comparator {
	PictureSizeComparator(CameraActivity activity) {
		this.activity = activity;
	}

	final CameraActivity activity;

	public int compare(Object lhs, Object rhs) {
		return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
	}

	// 按面积从大到小排序
	public int compareSizes(Camera.Size size1, Camera.Size size2) {
		int h = size1.height * size1.width;
		int h2 = size2.height * size2.width;
		// The order is descending: 1920x1080 (2073600) against 1280x720 (921600) gives -1, so the
		// larger size sorts first; equal areas give 0.
		return h2 < h ? -1 : h2 > h ? 1 : 0;
	}
}
