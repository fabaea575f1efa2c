/*
 * Animator listener for the hide animation. It clears the owner's hideAnimator reference and, from
 * onAnimationEnd, asks the owner to load more.
 */
package app.order.ui.uikit;

class HintSlideOutListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final HintViewFramelayout owner;

    HintSlideOutListener(HintViewFramelayout o) {
        owner = o;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        owner.hideAnimator = null;
        owner.notifyLoadMore();
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        // Cancel only clears the reference; notifyLoadMore is called solely from onAnimationEnd.
        owner.hideAnimator = null;
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
