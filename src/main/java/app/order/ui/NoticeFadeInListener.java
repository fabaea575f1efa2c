package app.order.ui;

import va.dish.sys.R;

/**
 * 通知界面淡入动画开始结束监听器
 */
class NoticeFadeInListener implements com.b.a.a_2.a_3 {
	final AwardShowActivity activity;

	NoticeFadeInListener(AwardShowActivity activity1) {
		activity = activity1;
	}

	public void onAnimationCancel(com.b.a.a_2 animator) {
	}

	public void onAnimationEnd(com.b.a.a_2 animator) {
		// The web view and a transparent background appear only after the fade has finished.
		this.activity.webView.setVisibility(0);
		this.activity.noticeLayout
				.setBackgroundColor(this.activity.getResources().getColor(
						R.color.transparent));
	}

	public void onAnimationRepeat(com.b.a.a_2 animator) {
	}

	public void onAnimationStart(com.b.a.a_2 animator) {
		this.activity.noticeLayout.setVisibility(0);
		// Alpha is forced to 0 at start so the layout does not flash fully opaque before the first
		// update.
		com.b.c.a_2.a(this.activity.noticeLayout, 0.0f);
	}
}
