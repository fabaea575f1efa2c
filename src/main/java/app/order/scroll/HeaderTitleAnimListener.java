package app.order.scroll;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Moves the header shadow during the reveal animation.
 */
class HeaderTitleAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final HeaderScrollListener owner;

    HeaderTitleAnimListener(HeaderScrollListener owner) {
        this.owner = owner;
    }

    @Override
	public void onAnimationUpdate(ValueAnimator animator) {
		// Skip the update while the list is near the top and a header snap is pending
		if (owner.listView.getFirstVisiblePosition() <= owner.listView.getHeaderViewsCount() + 1 && owner.headerSnapPending) {
			return;
		}

		float val = (Float) animator.getAnimatedValue();
		ViewHelper.setTranslationY(owner.headerShadow, val);
	}
}
