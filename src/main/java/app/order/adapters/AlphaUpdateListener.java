package app.order.adapters;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Sets the view's alpha to the animated fraction each frame, from 0 to 1 in fadeInWithTranslate.
 */
class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DishMenuAdapter adapter;
    final View view;

    AlphaUpdateListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setScaleX(view, fraction);
    }
}
