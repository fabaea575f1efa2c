/*
 * Logs the displayed image rectangle each time the photo view's matrix changes and copies its size
 * and position into the gallery fragment.
 */
package app.order.ui.fragment;

import android.graphics.RectF;

import uk.co.senab.photoview.PhotoViewAttacher;
import va.order.util.AppLogger;

class MatrixChangeListener implements
		PhotoViewAttacher.OnMatrixChangedListener {
	final PhotoGalleryFragment.LoadBitmapTask owner;

	MatrixChangeListener(PhotoGalleryFragment.LoadBitmapTask loadBitmapTask) {
		owner = loadBitmapTask;
	}

	@Override
	public void onMatrixChanged(RectF rect) {
		AppLogger.logMessage("Rectangle Width: " + rect.width()
				+ " height:" + rect.height() + " left:" + rect.left
				+ " top:" + rect.top);
		owner.fragment.imageWidth = rect.width();
		owner.fragment.imageHeight = rect.height();
		// Casting truncates toward zero, so a left edge of -12.7 becomes an offset of -12, while
		// width and height stay fractional.
		owner.fragment.offsetX = (int) rect.left;
		owner.fragment.offsetY = (int) rect.top;
	}
}
