/*
 * Sets horizontal translation to the animated value times offset. fadeOutWithTranslate runs the
 * value from 1 to 0, so with offset 80 the view starts 80 px to the right, and a value of 0.25
 * puts it at 20.
 */
package app.order.adapters;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

class TranslateInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DishMenuAdapter adapter;
    final View view;
    final int offset;

    TranslateInUpdateListener(DishMenuAdapter adapter, View view, int translate) {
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
