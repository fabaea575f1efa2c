/*
 * Moves a collapsing header, its shadow, a footer, a tab bar and a sticky view in step with a
 * ListView's scroll position. Each onScroll takes dy as the change in the list's scroll offset and
 * acts by region. While list header rows are visible, the header follows the scroll pixel for
 * pixel. At the first content row it only slides further up. Deeper in the list, dy builds up
 * clamped content and footer offsets, and reaching either end of them starts animations that fully
 * collapse or restore the header, shadow and footer.
 */
package app.order.scroll;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import va.order.util.DisplayUtil;

public class HeaderScrollListener implements AbsListView.OnScrollListener {

	View headerView, headerShadow;
	private View tabBarView, footerView;
	ListView listView;

	/**
	 * Set when the header is pulled back down near the top and cleared once scrolling reaches list
	 * content; while it is set and the list is near the top, both animator update listeners drop
	 * their frames.
	 */
	boolean headerSnapPending;

	/**
	 * contentTranslation stays within -collapseDistance..0 and footerTranslation within
	 * -maxFooterOffset..0; lastScrollTop is the offset from the previous onScroll.
	 */
	private int maxHeaderOffset, lastScrollTop, contentTranslation, collapseDistance;
	private int maxFooterOffset, footerTranslation, shadowOffset;

	private View stickyView;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// ignore
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// The tab bar appears once the first visible index passes 5 and hides at 5 or below; the
		// visibility checks stop the same change repeating every frame.
		if (tabBarView != null && firstVisibleItem > 5 && tabBarView.getVisibility() == View.GONE) {
			tabBarView.setVisibility(View.VISIBLE);
		} else if (tabBarView != null && firstVisibleItem <= 5 && tabBarView.getVisibility() == View.VISIBLE) {
			tabBarView.setVisibility(View.GONE);
		}

		int scrollTop = DisplayUtil.getScrollOffset(listView);
		if (scrollTop == 0 && ViewHelper.getTranslationY(headerShadow) != 0) {
			ViewHelper.setTranslationY(headerShadow, 0f);
			ViewHelper.setTranslationY(footerView, 0f);
		}

		// dy is positive when the offset shrinks, that is, when scrolling back toward the top: a
		// last offset of 120 and a current one of 100 give dy = 20.
		int dy = lastScrollTop - scrollTop;
		lastScrollTop = scrollTop;

		if (stickyView != null && dy != 0 && stickyView.getVisibility() == View.VISIBLE) {
			stickyView.setVisibility(View.GONE);
		}

		if (dy != 0) {
			if (firstVisibleItem < listView.getHeaderViewsCount()) {
				// still close enough to the top that our custom "sticky" header should be locked with the ListView header
				contentTranslation = 0;

				float currentHeaderPosition = ViewHelper.getTranslationY(headerView);
				// Example with maxHeaderOffset 200: from -150 with dy -80 the result -230 is
				// clamped to -200; from -20 with dy 50 the result 30 is clamped to 0.
				float newHeaderPosition = currentHeaderPosition + dy;

				if (-newHeaderPosition > maxHeaderOffset) {
					newHeaderPosition = -maxHeaderOffset;
				}

				if (newHeaderPosition >= 0) {
					newHeaderPosition = 0;
				}

				// Marks a snap when the header moved down while the list is still within
				// maxHeaderOffset of the top.
				if (scrollTop < maxHeaderOffset && currentHeaderPosition != newHeaderPosition && dy > 0) {
					headerSnapPending = true;
				}

				ViewHelper.setTranslationY(headerView, newHeaderPosition);

				// The shadow trails the header by shadowOffset but is capped at 0.
				float newShadowPosition = newHeaderPosition + shadowOffset;
				if (newShadowPosition >= 0) {
					newShadowPosition = 0;
				}
				ViewHelper.setTranslationY(headerShadow, newShadowPosition);

			} else if (firstVisibleItem == listView.getHeaderViewsCount()) {
				contentTranslation = 0;
				// The sticky header has started sliding off the top of the ListView
				if (dy < 0 && ViewHelper.getTranslationY(headerView) != (-maxHeaderOffset + collapseDistance)) {

					// Only upward movement (dy < 0) reaches here, and it is skipped while the
					// header rests at -maxHeaderOffset + collapseDistance; otherwise the header
					// slides up until it is clamped at -maxHeaderOffset.
					float currentHeaderPosition = ViewHelper.getTranslationY(headerView);

					float newHeaderPosition = currentHeaderPosition + dy;

					if (newHeaderPosition <= -maxHeaderOffset) {
						newHeaderPosition = -maxHeaderOffset;
					}

					if (ViewHelper.getTranslationY(headerView) != newHeaderPosition) {
						ViewHelper.setTranslationY(headerView, newHeaderPosition);
					}

					float newShadowPosition = newHeaderPosition + shadowOffset;
					if (ViewHelper.getTranslationY(headerShadow) != newShadowPosition) {
						ViewHelper.setTranslationY(headerShadow, newShadowPosition);
					}
				}
			} else {
				// we're far enough down the list that the user is scrolling within list content
				headerSnapPending = false;
				// Example with collapseDistance 100: contentTranslation -30 plus dy -90 clamps to
				// -100; a later dy of +50 brings it to -50, and upward steps never pass 0.
				if (dy < 0) {
					// Negative dy means we're scrolling down
					contentTranslation = Math.max(contentTranslation + dy,
							-collapseDistance);

					footerTranslation = Math.max(footerTranslation + dy, -maxFooterOffset);
				} else {
					// Positive dy means we're scrolling up
					contentTranslation = Math.min(Math.max(contentTranslation + dy,
							-collapseDistance), 0);

					footerTranslation = Math.min(Math.max(footerTranslation + dy,
							-maxFooterOffset), 0);
				}

				// check whether we should hide or reveal the header, shadow and footer
				if (contentTranslation == -collapseDistance && ViewHelper.getTranslationY(headerView) == (-maxHeaderOffset + collapseDistance)) {
					// fully collapse the header
					ObjectAnimator shadowAnim = ObjectAnimator.ofFloat(headerShadow,
							"translationY", new float[]{0, -collapseDistance});
					shadowAnim.setInterpolator(new AccelerateDecelerateInterpolator());
					// Starting 80 ms late and running 220 ms, the shadow finishes together with
					// the 300 ms header slide.
					shadowAnim.setDuration(220L);
					shadowAnim.setStartDelay(80L);
					shadowAnim.start();

					ObjectAnimator headerAnim = ObjectAnimator.ofFloat(headerView, "translationY",
							ViewHelper.getTranslationY(headerView), -maxHeaderOffset);
					headerAnim.setInterpolator(new AccelerateDecelerateInterpolator());
					headerAnim.setDuration(300L);
					headerAnim.start();


					contentTranslation = -collapseDistance;

					// footer dismiss
					ObjectAnimator footerAnim = ObjectAnimator.ofFloat(footerView, "translationY",
							ViewHelper.getTranslationY(footerView), maxFooterOffset);
					// A positive translation of maxFooterOffset moves the footer down, while
					// footerTranslation records -maxFooterOffset as its collapsed state.
					footerAnim.setDuration(300L);
					footerAnim.setInterpolator(new AccelerateDecelerateInterpolator());
					footerAnim.start();

					footerTranslation = -maxFooterOffset;
				} else if (contentTranslation == 0 && ViewHelper.getTranslationY(headerView) == -maxHeaderOffset) {

					// slide the shadow back into place

					ValueAnimator tabBarAnim = ValueAnimator.ofFloat(new float[]{-collapseDistance, 0});
					// HeaderTitleAnimListener writes each value to headerShadow, so the shadow
					// returns from -collapseDistance to 0.
					tabBarAnim.addUpdateListener(new HeaderTitleAnimListener(this));
					tabBarAnim.setDuration(300L);
					tabBarAnim.setInterpolator(new AccelerateDecelerateInterpolator());
					tabBarAnim.start();

					// slide the header back down
					ValueAnimator shadowAnim = ValueAnimator.ofFloat(
							ViewHelper.getTranslationY(headerView),
							-maxHeaderOffset + collapseDistance);

					// HeaderShadowAnimListener writes each value to headerView, moving the header
					// back to -maxHeaderOffset + collapseDistance after a 40 ms delay.
					shadowAnim.addUpdateListener(new HeaderShadowAnimListener(this));
					shadowAnim.setInterpolator(new AccelerateDecelerateInterpolator());
					shadowAnim.setDuration(300L);
					shadowAnim.setStartDelay(40L);
					shadowAnim.start();

					contentTranslation = 0;
					// footer show up
					ObjectAnimator footerAnim = ObjectAnimator.ofFloat(footerView, "translationY",
							ViewHelper.getTranslationY(footerView), 0);
					footerAnim.setDuration(300L);
					footerAnim.setInterpolator(new AccelerateDecelerateInterpolator());
					footerAnim.start();

					footerTranslation = 0;
				} else if (footerTranslation == -maxFooterOffset &&
						ViewHelper.getTranslationY(headerView) == -maxHeaderOffset &&
						ViewHelper.getTranslationY(footerView) == 0) {
					// The footer is counted as collapsed but still sits at 0 while the header is
					// fully hidden, so only the footer slides away.
					ObjectAnimator footerAnim = ObjectAnimator.ofFloat(footerView, "translationY",
							ViewHelper.getTranslationY(footerView), maxFooterOffset);
					footerAnim.setDuration(300L);
					footerAnim.setInterpolator(new AccelerateDecelerateInterpolator());
					footerAnim.start();

					footerTranslation = -maxFooterOffset;
				}
			}
		}

	}
}
