/*
 * Does the same load bookkeeping as PostImageLoadListener for the retry started from a tap. It
 * writes true or false to the tap listener's image tag, so the next tap either opens the viewer or
 * retries again.
 */
package app.order.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PostImageRetryLoadListener implements ImageLoadingListener {
    final PostImageClickListener parent;

    PostImageRetryLoadListener(PostImageClickListener clickListener) {
        this.parent = clickListener;
    }

    /**
     * Start and cancel leave the tag unchanged.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.parent.image.setTag(Boolean.valueOf(false));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.parent.image.setTag(Boolean.valueOf(true));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
