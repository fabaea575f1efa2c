/*
 * End listener for the favorite button animation in ShopDetailFrag. When a run ends, it swaps the
 * button background to follow_choose and plays the fragment's favoriteAnimator backwards.
 */
package app.order.ui.fragment;

import com.nineoldandroids.animation.Animator;
import va.dish.sys.R;
import va.order.util.ViewUtil;

class ShopDetailAnimatorEndListener implements Animator.AnimatorListener{
    final ShopDetailFrag fragment;

    ShopDetailAnimatorEndListener(ShopDetailFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ViewUtil.setBackground(fragment.favoriteButton, fragment.getResources().getDrawable(R.drawable.follow_choose));
        // The background is swapped before reversing, so the new drawable is already visible
        // during the return.
        fragment.favoriteAnimator.reverse();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
