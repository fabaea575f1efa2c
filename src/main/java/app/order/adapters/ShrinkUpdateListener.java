package app.order.adapters;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Sets the horizontal scale to the animated fraction; driven from 1 down to 0 here, so the view
 * shrinks towards the pivot that HideAnimListener sets.
 */
class ShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DishMenuAdapter adapter;
    final View view;

    ShrinkUpdateListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce floats. The value is cast to Float, so an int animator throws
        // ClassCastException on the first frame.
        float fraction = (Float) animator.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setScaleX(view, fraction);
    }
}
