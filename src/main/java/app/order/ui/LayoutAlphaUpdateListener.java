/*
 * Applies each frame's animated value as the view's vertical scale; the animator must produce
 * Float values, as from ofFloat, or the cast fails, and 0 to 1 grows the view to full height.
 */
package app.order.ui;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Stretches the notice's hanging line with each animated value.
 */
class LayoutAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShopActivity activity;
    final View view;

    LayoutAlphaUpdateListener(ShopActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        ViewHelper.setScaleY(view, (Float) animator.getAnimatedValue());
    }
}
