/*
 * Ends fadeInView's slide and fade. It hides the view and puts its translation and alpha back to
 * their defaults, so a recycled row shown again starts untranslated and opaque.
 */
package app.order.adapters;

import android.view.View;

class HideOnEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final DishMenuAdapter adapter;
    final View view;

    HideOnEndListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {}

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        view.setVisibility(View.INVISIBLE);
        com.nineoldandroids.view.ViewHelper.setTranslationX(view, 0F);
        com.nineoldandroids.view.ViewHelper.setAlpha(view, 1F);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {}

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {}
}
