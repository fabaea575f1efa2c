/*
 * Handles the finished load of the user's avatar by showing a rounded copy in the edit fragment's
 * icon view, storing a string encoding of the loaded bitmap as the customer image value, and then
 * submitting the user info.
 */
package app.order.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import va.order.util.BitmapUtil;
import va.dish.utility.VAConvertUtil;

class AvatarLoadingListener extends SimpleImageLoadingListener {
    final UserInfoEditFragment fragment;

    AvatarLoadingListener(UserInfoEditFragment userInfoEditFragment) {
        this.fragment = userInfoEditFragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);

        Bitmap tempBitmap = BitmapUtil.toRoundBitmap(loadedImage);
        fragment.iconImage.setImageBitmap(tempBitmap);
        fragment.customerImageUrl = VAConvertUtil.bitmaptoString(loadedImage);
        fragment.submitUserInfo();
        // Recycling comes last because both the rounding and the string encoding above read this
        // bitmap's pixels.
        loadedImage.recycle();
    }
}
