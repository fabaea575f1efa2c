package app.order.adapters;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Sets the view's horizontal scale to the animated fraction each frame, from 0 to 1 in
 * fadeInWithTranslate, so the view stretches out from the pivot that ShowAnimListener sets.
 */
class StretchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DishMenuAdapter adapter;
    final View view;

    StretchUpdateListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Only a float animator fits, because the value is cast to Float. At scale 0 the view
        // still takes its layout space.
        float fraction = (Float) animator.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setScaleX(view, fraction);
    }
}
