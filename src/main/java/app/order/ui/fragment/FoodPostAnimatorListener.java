/*
 * Chains two animations. When the watched animator starts, the frame-by-frame drawable starts with
 * it; when that animator ends, enlargeAnim plays in reverse. The cancel and repeat callbacks are
 * empty.
 */
package app.order.ui.fragment;

import android.graphics.drawable.AnimationDrawable;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

class FoodPostAnimatorListener implements Animator.AnimatorListener {
    final AnimationDrawable drawable;
    final ValueAnimator enlargeAnim;
    final FoodPostListFragment fragment;

    FoodPostAnimatorListener(FoodPostListFragment fragment, AnimationDrawable drawable, ValueAnimator enlargeAnim) {
        this.fragment = fragment;
        this.drawable = drawable;
        this.enlargeAnim = enlargeAnim;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.drawable.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // reverse() plays enlargeAnim back from its current point toward its start.
        this.enlargeAnim.reverse();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
