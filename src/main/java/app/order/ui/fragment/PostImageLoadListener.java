/*
 * Records on a post image's tag whether its load succeeded: true on completion, false on failure.
 * PostImageClickListener reads that Boolean to decide between opening the viewer and retrying.
 */
package app.order.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.order.ui.uikit.ClickImage;

class PostImageLoadListener implements ImageLoadingListener {
    final ClickImage image;
    final FoodPostAdapter adapter;

    PostImageLoadListener(FoodPostAdapter adapter, ClickImage clickImage) {
        this.adapter = adapter;
        this.image = clickImage;
    }

    /**
     * Start and cancel leave the tag untouched, so a cancelled load keeps whatever value the tag
     * already held, or null.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.image.setTag(Boolean.valueOf(false));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.image.setTag(Boolean.valueOf(true));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
