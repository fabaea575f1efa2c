package app.order.ui;

class NoticeFadeOutUpdater implements com.b.a.af.b_2 {
	final AwardShowActivity activity;

	NoticeFadeOutUpdater(AwardShowActivity awardShowActivity) {
		this.activity = awardShowActivity;
	}

	/**
	 * Applies each animated Float value to the notice layout as the fade-out runs.
	 */
	public void onAnimationUpdate(com.b.a.af animator) {
		com.b.c.a_2.a(this.activity.noticeLayout,
				((Float) animator.u()).floatValue());
	}
}
