/*
 * Chains the two steps of the stepper's opening animation. The sliding view is made visible when
 * its animation starts, and when it ends the adapter's fadeOutView starts on the target, which is
 * the minus button in refreshExpandedItem.
 */
package app.order.adapters;

import android.view.View;

class ExpandEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final DishMenuAdapter adapter;
    final View view;
    final View targetView;

    ExpandEndListener(DishMenuAdapter adapter, View view, View target) {
        this.adapter = adapter;
        this.view = view;
        this.targetView = target;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        adapter.fadeOutView(targetView);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {}

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {}
}
