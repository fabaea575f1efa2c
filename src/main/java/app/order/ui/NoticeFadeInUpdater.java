/*
 * Copies each Float value produced by the animator onto the notice layout's alpha, so the layout's
 * opacity follows the animation frame by frame.
 */
package app.order.ui;

class NoticeFadeInUpdater implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
	NoticeFadeInUpdater(AwardShowActivity activity) {
		this.activity = activity;
	}

	final AwardShowActivity activity;

	public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
		com.nineoldandroids.view.ViewHelper.setAlpha(this.activity.noticeLayout,
				((Float) animator.getAnimatedValue()).floatValue());
	}
}
