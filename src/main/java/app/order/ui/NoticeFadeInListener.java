/*
 * Handles the start and end of the notice layer's fade-in on AwardShowActivity, while
 * NoticeFadeInUpdater sets the alpha on each frame in between.
 */
package app.order.ui;

import va.dish.sys.R;

/**
 * 通知界面淡入动画开始结束监听器
 */
class NoticeFadeInListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final AwardShowActivity activity;

	NoticeFadeInListener(AwardShowActivity activity1) {
		activity = activity1;
	}

	public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
	}

	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		// Once the fade-in ends, the web view is made visible and the layout's backdrop is cleared
		// to transparent.
		this.activity.webView.setVisibility(0);
		this.activity.noticeLayout
				.setBackgroundColor(this.activity.getResources().getColor(
						R.color.transparent));
	}

	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
	}

	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		this.activity.noticeLayout.setVisibility(0);
		// Alpha is forced to 0 as the layout becomes visible, so it does not appear at full
		// opacity before the first update frame.
		com.nineoldandroids.view.ViewHelper.setAlpha(this.activity.noticeLayout, 0.0f);
	}
}
