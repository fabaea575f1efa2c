/*
 * ImageViewAware that reports the fixed width and height passed to the four-argument constructor
 * instead of the view's measured size.
 */
package app.order.ui.uikit;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class FixedSizeImageViewAware extends ImageViewAware {

    /**
     * Both stay 0 when one of the shorter constructors is used, so getWidth and getHeight then
     * report 0.
     */
    private int width, height;

    public FixedSizeImageViewAware(ImageView imageView, boolean checkActualViewSize) {
        super(imageView, checkActualViewSize);
    }

    public FixedSizeImageViewAware(ImageView imageView) {
        super(imageView);
    }

    public FixedSizeImageViewAware(ImageView imageView, boolean checkActualViewSize, int width, int height) {
        super(imageView);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
