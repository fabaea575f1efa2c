/*
 * Shows the fragment's network-error dialog when run, but only if the fragment's context is still
 * usable at that moment.
 */
package app.order.ui.fragment;

class DelayedRefreshRunnable5 implements Runnable {
	final PreOrderDetailFragment fragment;

	DelayedRefreshRunnable5(PreOrderDetailFragment preOrderDetailFragment) {
		fragment = preOrderDetailFragment;
	}

	@Override
	public void run() {
		// 如果当前上下文依然有效的话
		if (fragment.isContextEnable()) {
			fragment.showNetworkErrorDialog();
		}
	}
}
