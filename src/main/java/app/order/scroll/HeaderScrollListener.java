package app.order.scroll;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;

import com.b.a.af;
import com.b.a.m;
import com.b.c.a_2;

import va.order.util.DisplayUtil;

/**
 * Keeps the header, its shadow, a tab bar and a footer in step with list scrolling: the header
 * follows the list near the top and collapses or reveals when the list content scrolls.
 */
public class HeaderScrollListener implements AbsListView.OnScrollListener {

	View headerView, headerShadow;
	private View tabBarView, footerView;
	ListView listView;

	/**
	 * Set while the header is moved near the top; the animation listeners skip their updates while
	 * it is set near the top.
	 */
	boolean headerSnapPending;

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

		// The tab bar is shown only once more than five items have scrolled past the top.
		if (firstVisibleItem > 5 && tabBarView.getVisibility() == View.GONE) {
			tabBarView.setVisibility(View.VISIBLE);
		} else if (firstVisibleItem <= 5 && tabBarView.getVisibility() == View.VISIBLE) {
			tabBarView.setVisibility(View.GONE);
		}

		int scrollTop = DisplayUtil.getScrollOffset(listView);
		// At the very top the shadow and footer are reset to 0, so they cannot stay shifted.
		if (scrollTop == 0 && a_2.l(headerShadow) != 0) {
			a_2.j(headerShadow, 0f);
			a_2.j(footerView, 0f);
		}

		// dy is positive when the content moves back toward the top and negative when scrolling
		// down. For example, a last offset of 120 and a new offset of 150 give dy = -30.
		int dy = lastScrollTop - scrollTop;
		lastScrollTop = scrollTop;

		// Any real scroll hides the sticky view.
		if (stickyView != null && dy != 0 && stickyView.getVisibility() == View.VISIBLE) {
			stickyView.setVisibility(View.GONE);
		}

		if (dy != 0) {
			// Still inside the list headers, the header moves one to one with the scroll.
			if (firstVisibleItem < listView.getHeaderViewsCount()) {
				// still close enough to the top that our custom "sticky" header should be locked with the ListView header
				contentTranslation = 0;

				float currentHeaderPosition = a_2.l(headerView);
				float newHeaderPosition = currentHeaderPosition + dy;

				// Clamped to the range [-maxHeaderOffset, 0]; for example, with maxHeaderOffset
				// 200, a position of -230 becomes -200.
				if (-newHeaderPosition > maxHeaderOffset) {
					newHeaderPosition = -maxHeaderOffset;
				}

				if (newHeaderPosition >= 0) {
					newHeaderPosition = 0;
				}

				// Marks a snap as pending only when the header really moved toward the top before
				// it had scrolled out.
				if (scrollTop < maxHeaderOffset && currentHeaderPosition != newHeaderPosition && dy > 0) {
					headerSnapPending = true;
				}

				a_2.j(headerView, newHeaderPosition);

				// The shadow sits shadowOffset below the header but is never placed below 0.
				float newShadowPosition = newHeaderPosition + shadowOffset;
				if (newShadowPosition >= 0) {
					newShadowPosition = 0;
				}
				a_2.j(headerShadow, newShadowPosition);

			} else if (firstVisibleItem == listView.getHeaderViewsCount()) {
				contentTranslation = 0;
				// The sticky header has started sliding off the top of the ListView
				if (dy < 0 && a_2.l(headerView) != (-maxHeaderOffset + collapseDistance)) {

					float currentHeaderPosition = a_2.l(headerView);

					float newHeaderPosition = currentHeaderPosition + dy;

					if (newHeaderPosition <= -maxHeaderOffset) {
						newHeaderPosition = -maxHeaderOffset;
					}

					if (a_2.l(headerView) != newHeaderPosition) {
						a_2.j(headerView, newHeaderPosition);
					}

					float newShadowPosition = newHeaderPosition + shadowOffset;
					if (a_2.l(headerShadow) != newShadowPosition) {
						a_2.j(headerShadow, newShadowPosition);
					}
				}
			} else {
				// we're far enough down the list that the user is scrolling within list content
				headerSnapPending = false;
				// contentTranslation and footerTranslation both stay within [-limit, 0]. Scrolling
				// down by 30 from -10 with collapseDistance 25 gives -25.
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
				if (contentTranslation == -collapseDistance && a_2.l(headerView) == (-maxHeaderOffset + collapseDistance)) {
					// fully collapse the header
					m shadowAnim = m.a(headerShadow,
							"translationY", new float[]{0, -collapseDistance});
					shadowAnim.a(new AccelerateDecelerateInterpolator());
					shadowAnim.a_(220L);
					// The shadow start is offset by 80 ms against the header.
					shadowAnim.a(80L);
					shadowAnim.a();

					m headerAnim = m.a(headerView, "translationY",
							a_2.l(headerView), -maxHeaderOffset);
					headerAnim.a(new AccelerateDecelerateInterpolator());
					headerAnim.a_(300L);
					headerAnim.a();


					// Stored state is set to the end values at once, so the next scroll event does
					// not start the same animation again.
					contentTranslation = -collapseDistance;

					// footer dismiss
					m footerAnim = m.a(footerView, "translationY",
							a_2.l(footerView), maxFooterOffset);
					footerAnim.a_(300L);
					footerAnim.a(new AccelerateDecelerateInterpolator());
					footerAnim.a();

					footerTranslation = -maxFooterOffset;
				} else if (contentTranslation == 0 && a_2.l(headerView) == -maxHeaderOffset) {

					// slide the shadow back into place

					af tabBarAnim = af.b(new float[]{-collapseDistance, 0});
					// Its update listener moves the shadow; the listener below moves the header.
					tabBarAnim.a(new HeaderTitleAnimListener(this));
					tabBarAnim.d(300L);
					tabBarAnim.a(new AccelerateDecelerateInterpolator());
					tabBarAnim.a();

					// slide the header back down
					af shadowAnim = af.b(
							a_2.l(headerView),
							-maxHeaderOffset + collapseDistance);

					shadowAnim.a(new HeaderShadowAnimListener(this));
					shadowAnim.a(new AccelerateDecelerateInterpolator());
					shadowAnim.d(300L);
					shadowAnim.a(40L);
					shadowAnim.a();

					contentTranslation = 0;
					// footer show up
					m footerAnim = m.a(footerView, "translationY",
							a_2.l(footerView), 0);
					footerAnim.a_(300L);
					footerAnim.a(new AccelerateDecelerateInterpolator());
					footerAnim.a();

					footerTranslation = 0;
				} else if (footerTranslation == -maxFooterOffset &&
						a_2.l(headerView) == -maxHeaderOffset &&
						a_2.l(footerView) == 0) {
					m footerAnim = m.a(footerView, "translationY",
							a_2.l(footerView), maxFooterOffset);
					footerAnim.a_(300L);
					footerAnim.a(new AccelerateDecelerateInterpolator());
					footerAnim.a();

					footerTranslation = -maxFooterOffset;
				}
			}
		}

	}
}
