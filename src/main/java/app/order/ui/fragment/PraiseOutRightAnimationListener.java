/*
 * Clears and hides the animPraiseRight coin on the owning FoodPostListFragment once its animation
 * ends; start and repeat are ignored.
 */
package app.order.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the praise coin (animPraiseRight) when its animation ends.
 */
class PraiseOutRightAnimationListener implements Animation.AnimationListener {
    final FoodPostListFragment fragment;

    PraiseOutRightAnimationListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is dropped before the view is hidden, so a later start attaches to a clean
        // view.
        fragment.animPraiseRight.clearAnimation();
        fragment.animPraiseRight.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
