/*
 * Orders camera preview sizes by pixel area, largest first, using the same rule as
 * PictureSizeComparator.
 */
package app.order.ui;

import android.hardware.Camera;

import java.util.Comparator;

class PreviewSizeComparator implements Comparator {
	PreviewSizeComparator(CameraActivity activity) {
		this.activity = activity;
	}

	final CameraActivity activity;

	public int compare(Object lhs, Object rhs) {
		return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
	}

	// 按面积从大到小排序
	public int compareSizes(Camera.Size size1, Camera.Size size2) {
		int h = size1.height * size1.width;
		int w = size2.height * size2.width;
		// Returns -1 when the first size has the larger area, e.g. 640x480 before 320x240; equal
		// areas such as 800x600 and 600x800 tie at 0.
		return w < h ? -1 : w > h ? 1 : 0;
	}
}
