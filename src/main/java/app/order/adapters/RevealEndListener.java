/*
 * Start and end callbacks for revealNextView. The view in field view is hidden as the slide
 * starts. At the end, the views in firstView and secondView are hidden and secondView's
 * translation is reset to 0.
 */
package app.order.adapters;

import android.view.View;

class RevealEndListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final DishMenuAdapter adapter;
    final View view;
    final View firstView;
    final View secondView;

    /**
     * Fields are shifted relative to the parameter names: view holds firstView, firstView holds
     * secondView, and secondView holds current. revealNextView passes next, current and view, so
     * from refreshExpandedItem field view is the minus button and both other fields are the left
     * circle.
     */
    RevealEndListener(DishMenuAdapter adapter, View firstView, View secondView, View current) {
        this.adapter = adapter;
        this.view = firstView;
        this.firstView = secondView;
        this.secondView = current;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        firstView.setVisibility(View.INVISIBLE);
        secondView.setVisibility(View.INVISIBLE);
        com.nineoldandroids.view.ViewHelper.setTranslationX(secondView, 0.0F);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {}

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {}
}
