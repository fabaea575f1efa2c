/*
 * Handles the avatar image load. The loaded bitmap is shown as a round image, saved as a string in
 * customerImage for later use by the fragment, and then recycled.
 */
package app.order.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import va.dish.utility.VAConvertUtil;
import va.order.util.BitmapUtil;

class RegInfoAvatarLoadingListener extends SimpleImageLoadingListener {
    final RegInfoEditFragment outerFragment;

    RegInfoAvatarLoadingListener(RegInfoEditFragment regInfoEditFragment) {
        super();
        outerFragment = regInfoEditFragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        // Both uses of the bitmap must run before recycle, because a recycled bitmap can no longer
        // be drawn or encoded.
        outerFragment.userIcon.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
        outerFragment.customerImage = VAConvertUtil.bitmaptoString(bitmap);
        bitmap.recycle();
    }
}
