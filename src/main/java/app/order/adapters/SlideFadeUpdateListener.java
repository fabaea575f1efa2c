/*
 * Each frame moves the view right by offset times the animated value and sets alpha to one minus
 * that value. In fadeInView the value runs from 0 to 1, so with offset 120 a value of 0.5 gives
 * translation 60 and alpha 0.5.
 */
package app.order.adapters;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

class SlideFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DishMenuAdapter adapter;
    final View view;
    final int offset;

    SlideFadeUpdateListener(DishMenuAdapter adapter, View view, int translate) {
        this.adapter = adapter;
        this.view = view;
        this.offset = translate;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setTranslationX(view, offset * fraction);
        com.nineoldandroids.view.ViewHelper.setAlpha(view, 1.0F - fraction);
    }
}
