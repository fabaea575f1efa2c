/*
 * Image loader callback that, once a bitmap arrives, runs the default handling and then shows the
 * bitmap in the fragment's photoView, whichever view the loader passed in.
 */
package app.order.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class FoodEditImageLoadingListener extends SimpleImageLoadingListener {

    final FoodEditFragment fragment;

    FoodEditImageLoadingListener(FoodEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        fragment.photoView.setImageBitmap(loadedImage);
    }
}
