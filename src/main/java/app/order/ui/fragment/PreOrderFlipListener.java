package app.order.ui.fragment;

import app.order.ui.uikit.FlipLayout;

/**
 * After a flip to the back ends, a follow-up task runs 1500 ms later.
 */
class PreOrderFlipListener implements FlipLayout.FlipListener {
	final PreOrderDetailFragment fragment;

	PreOrderFlipListener(PreOrderDetailFragment preOrderDetailFragment) {
		fragment = preOrderDetailFragment;
	}

	@Override
	public void onFlipStart(FlipLayout fl) {
	}

	@Override
	public void onFlipState(boolean b) {
	}

	@Override
	public void onFlipEnd(FlipLayout fl) {
		if (fragment.flipLayout.isFlipped()) {
			fragment.mainHandler.postDelayed(new PreOrderDelayedTask(
							this), 1500);
		}
	}
}
