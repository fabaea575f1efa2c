package app.order.ui;

class NoticeFadeOutListener implements com.b.a.a_2.a_3 {
	final AwardShowActivity activity;

	NoticeFadeOutListener(AwardShowActivity activity) {
		this.activity = activity;
	}

	public void onAnimationCancel(com.b.a.a_2 animator) {
	}

	/**
	 * The activity is finished only after the fade-out completes, so it is never cut short.
	 */
	public void onAnimationEnd(com.b.a.a_2 animator) {
		this.activity.noticeLayout.setVisibility(4);
		this.activity.finish();
	}

	public void onAnimationRepeat(com.b.a.a_2 animator) {
	}

	public void onAnimationStart(com.b.a.a_2 animator) {
	}
}
