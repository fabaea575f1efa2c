/*
 * Clears and hides the animPraiseLeft coin on the owning FoodPostListFragment when its animation
 * ends; the other callbacks are empty.
 */
package app.order.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the praise coin (animPraiseLeft) when its animation ends.
 */
class PraiseOutLeftAnimationListener implements Animation.AnimationListener {
    final FoodPostListFragment fragment;

    PraiseOutLeftAnimationListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared first, so the view carries none when it is shown and animated
        // again.
        fragment.animPraiseLeft.clearAnimation();
        fragment.animPraiseLeft.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
