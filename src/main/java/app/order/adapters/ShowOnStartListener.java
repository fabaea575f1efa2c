/*
 * Makes the view visible when the animation starts, so a hidden minus button can be faded in by
 * fadeOutView; the other callbacks do nothing.
 */
package app.order.adapters;

import android.view.View;

class ShowOnStartListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final DishMenuAdapter adapter;
    final View view;

    ShowOnStartListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // Alpha changes alone would not show an INVISIBLE view, so visibility is set here first.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {}

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {}

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {}
}
