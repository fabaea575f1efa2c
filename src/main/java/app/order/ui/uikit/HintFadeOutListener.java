/*
 * Animator listener for the show animation that clears the owner's showAnimator reference when the
 * animation ends or is cancelled, so the field no longer points to a finished animation.
 */
package app.order.ui.uikit;

class HintFadeOutListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final HintViewFramelayout owner;

    HintFadeOutListener(HintViewFramelayout o) {
        owner = o;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        owner.showAnimator = null;
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        owner.showAnimator = null;
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
