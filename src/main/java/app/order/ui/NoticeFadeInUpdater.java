package app.order.ui;

class NoticeFadeInUpdater implements com.b.a.af.b_2 {
	NoticeFadeInUpdater(AwardShowActivity activity) {
		this.activity = activity;
	}

	final AwardShowActivity activity;

	/**
	 * Copies each animated value onto the notice layout, so the animator must yield Float values.
	 */
	public void onAnimationUpdate(com.b.a.af animator) {
		com.b.c.a_2.a(this.activity.noticeLayout,
				((Float) animator.u()).floatValue());
	}
}
