/*
 * Handles taps and long presses on a post image. A tap opens the full-screen image screen once the
 * image has loaded and otherwise retries the load. A long press praises the post or replays the
 * praise animation. The load flag lives in the image's tag, written by PostImageLoadListener and
 * PostImageRetryLoadListener.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import va.dish.enums.PraiseStates;
import va.dish.procimg.FindFoodPostDetail;
import va.dish.sys.VAAppAplication;
import va.order.event.BitmapHolder;
import app.order.ui.FoodPostImageActivity;
import app.order.ui.uikit.ClickImage;

class PostImageClickListener implements ClickImage.OnImageClickListener {
    final ClickImage image;
    final FindFoodPostDetail detail;
    final int position;
    final ImageView praiseImageView;
    final FoodPostAdapter adapter;

    PostImageClickListener(FoodPostAdapter adapter, ClickImage clickImage, FindFoodPostDetail findFoodPostDetail, int i, ImageView imageView) {
        this.adapter = adapter;
        this.image = clickImage;
        this.detail = findFoodPostDetail;
        this.position = i;
        this.praiseImageView = imageView;
    }

    @Override
    public void onImageClick(MotionEvent event, View v, Object data) {
        // the tag holds whether the image finished loading; reload it if not
        if (v.getTag() == null || !Boolean.parseBoolean(v.getTag().toString())) {
            // Returns right after starting the retry, so a tap on an unloaded image only reloads
            // it; a later tap after success opens the viewer.
            this.adapter.fragment.imageLoader.displayImage(this.detail.imageUrl.trim(), this.image, this.adapter.fragment.postImageOptions, new PostImageRetryLoadListener(this));
            return;
        }
        Intent intent = new Intent(this.adapter.fragment.getActivity(), FoodPostImageActivity.class);
        // The bitmap is posted as a sticky event before the activity starts. EventBus keeps sticky
        // events after posting, so a subscriber that registers later still receives it. The cast
        // needs the loaded drawable to be a BitmapDrawable.
        de.greenrobot.event.EventBus.getDefault().postSticky(new BitmapHolder(((BitmapDrawable) this.image.getDrawable()).getBitmap()));
        ActivityCompat.startActivity(this.adapter.fragment.getActivity(), intent, ActivityOptionsCompat.makeScaleUpAnimation(this.image, this.image.getLeft(), this.image.getTop(), this.image.getWidth(), this.image.getHeight()).toBundle());
    }

    @Override
    public void onImageLongPress(MotionEvent event, View v, Object data) {
        // A long press acts only for logged-in users on other people's posts. The raw press point
        // is saved into praiseX/praiseY before either praise call.
        if (!this.detail.foodUserID.equals(VAAppAplication.mCacheData.getUserId()) && VAAppAplication.isLogin()) {
            this.adapter.fragment.praiseX = (int) event.getRawX();
            this.adapter.fragment.praiseY = (int) event.getRawY();
            // Already praised posts only call playPraiseAnimation(true). For unpraised posts, data
            // is passed to togglePraise unchanged.
            if (this.detail.praiseState == PraiseStates.UnPraised) {
                this.adapter.fragment.togglePraise(this.detail, this.position, this.praiseImageView, data);
            } else {
                this.adapter.fragment.playPraiseAnimation(true);
            }
        }
    }
}
