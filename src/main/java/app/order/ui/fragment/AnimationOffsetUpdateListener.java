/*
 * Fades and lifts an image view as a float animator runs, tying both its alpha and its upward
 * shift to the animated value.
 */
package app.order.ui.fragment;

import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class AnimationOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ImageView imageView;
    final int offset;
    final FoodPostListFragment fragment;

    AnimationOffsetUpdateListener(FoodPostListFragment fragment, ImageView imageView, int offset) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values. A value of 0.5 with an offset of 100 gives alpha
        // 0.5 and translationY -50.
        float anim = ((Float) animator.getAnimatedValue()).floatValue();
        ViewHelper.setAlpha(this.imageView, anim);
        ViewHelper.setTranslationY(this.imageView, 0.0f - anim * this.offset);
    }
}
