package app.order.adapters;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Sets alpha to the animated fraction; driven from 1 down to 0 here.
 */
class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DishMenuAdapter adapter;
    final View view;

    FadeUpdateListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setScaleX(view, fraction);
    }
}
