/*
 * Clears and hides the animPraise coin on the owning FoodPostListFragment when its animation ends;
 * start and repeat do nothing.
 */
package app.order.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the praise coin (animPraise) when its animation ends.
 */
class PraiseInAnimationListener implements Animation.AnimationListener {
    final FoodPostListFragment fragment;

    PraiseInAnimationListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before hiding, so the next start begins on a view with no
        // animation attached.
        fragment.animPraise.clearAnimation();
        fragment.animPraise.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
