package app.order.scroll;

import com.b.a.af;
import com.b.c.a_2;

/**
 * Moves the header during the reveal animation.
 */
class HeaderShadowAnimListener implements af.b_2 {
    final HeaderScrollListener owner;

    HeaderShadowAnimListener(HeaderScrollListener owner) {
        this.owner = owner;
    }

	@Override
	public void onAnimationUpdate(af animator) {
		// Skip the update while the list is near the top and a header snap is pending
		if (owner.listView.getFirstVisiblePosition() <= owner.listView.getHeaderViewsCount() + 1 && owner.headerSnapPending) {
			return;
		}

        float val = (Float) animator.u();
		a_2.j(owner.headerView, val);
	}
}
