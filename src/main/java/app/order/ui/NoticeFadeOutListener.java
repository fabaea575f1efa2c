/*
 * Ends the notice fade-out: when the animation finishes, the notice layout is hidden and
 * AwardShowActivity is finished.
 */
package app.order.ui;

class NoticeFadeOutListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final AwardShowActivity activity;

	NoticeFadeOutListener(AwardShowActivity activity) {
		this.activity = activity;
	}

	public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
	}

	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		// The layout is hidden as INVISIBLE (4), which keeps its layout space, before the activity
		// closes.
		this.activity.noticeLayout.setVisibility(4);
		this.activity.finish();
	}

	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
	}

	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
	}
}
