/*
 * Animator update listener that translates the load-more view to the animated value and the given
 * view to that value minus loadMoreHeight, keeping them stacked.
 */
package app.order.ui.uikit;

import android.view.View;

class HintOffsetUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final HintViewFramelayout owner;
    final View view;

    HintOffsetUpdateListener(HintViewFramelayout o, View v) {
        owner = o;
        view = v;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // For example, a value of 0 leaves the load-more view in place and lifts the given view by
        // loadMoreHeight.
        float value = (Float) animation.getAnimatedValue();
        com.nineoldandroids.view.ViewHelper
                .setTranslationY(view, value - owner.loadMoreHeight);
        com.nineoldandroids.view.ViewHelper.setTranslationY(
                owner.loadMoreView, value);
    }
}
