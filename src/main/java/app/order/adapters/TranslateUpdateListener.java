/*
 * Sets horizontal translation to the animated value times offset. revealNextView runs the value
 * from 0 to 1, so the view moves from its place to offset px right, e.g. 40 at a value of 0.5 with
 * offset 80. RevealEndListener resets the translation afterwards.
 */
package app.order.adapters;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DishMenuAdapter adapter;
    final View view;
    final int offset;

    TranslateUpdateListener(DishMenuAdapter adapter, View view, int translate) {
        this.adapter = adapter;
        this.view = view;
        this.offset = translate;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper.setTranslationX(view, fraction * offset);
    }
}
