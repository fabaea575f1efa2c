/*
 * Sets alpha to one minus the animated value on each frame. fadeOutView runs the value from 1 to
 * 0, so a value of 0.25 gives alpha 0.75 and the view fades in.
 */
package app.order.adapters;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DishMenuAdapter adapter;
    final View view;

    FadeOutUpdateListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setAlpha(view, 1.0F - fraction);
    }
}
