/*
 * Prepares a view for the stretch in fadeInWithTranslate. It makes the view visible and moves its
 * pivot to offset before the first frame; the other callbacks do nothing.
 */
package app.order.adapters;

import android.view.View;

class ShowAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final DishMenuAdapter adapter;
    final View view;
    final int offset;

    ShowAnimListener(DishMenuAdapter adapter, View view, int translate) {
        this.adapter = adapter;
        this.view = view;
        // In refreshExpandedItem the offset is the middle background's width, so the stretch grows
        // from its right edge.
        this.offset = translate;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        view.setVisibility(View.VISIBLE);
        com.nineoldandroids.view.ViewHelper.setPivotX(view, (float) offset);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {}

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {}

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {}
}
