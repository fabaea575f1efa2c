/*
 * End listener that swaps the ShopDetailFrag favorite button background to follow_choose_1 and
 * then plays the ValueAnimator given at construction backwards.
 */
package app.order.ui.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import va.dish.sys.R;
import va.order.util.ViewUtil;

class ShopDetailAnimatorEndListener2 implements Animator.AnimatorListener{
    final ShopDetailFrag fragment;
    /**
     * This animator is reversed instead of fragment.favoriteAnimator.
     */
    final ValueAnimator animator;

    ShopDetailAnimatorEndListener2(ShopDetailFrag fragment, ValueAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ViewUtil.setBackground(fragment.favoriteButton, fragment.getResources().getDrawable(R.drawable.follow_choose_1));
        // The this. prefix is needed because the onAnimationEnd parameter is also named animator
        // and shadows the field.
        this.animator.reverse();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
