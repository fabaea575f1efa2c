/*
 * Applies each Float value from the fade-out animator to the notice layout's alpha; it uses the
 * same logic as the fade-in updater, kept as a separate listener.
 */
package app.order.ui;

class NoticeFadeOutUpdater implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
	final AwardShowActivity activity;

	NoticeFadeOutUpdater(AwardShowActivity awardShowActivity) {
		this.activity = awardShowActivity;
	}

	public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
		com.nineoldandroids.view.ViewHelper.setAlpha(this.activity.noticeLayout,
				((Float) animator.getAnimatedValue()).floatValue());
	}
}
