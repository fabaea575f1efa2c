/*
 * Builds one TextView per pager page inside a single LinearLayout and registers itself as the
 * pager's page-change listener. Scroll callbacks set currentPosition and currentPositionOffset,
 * scroll the strip and redraw it. onDraw then blends the indicator between the current tab and the
 * next one. A selection change runs animateTabChange and then updateTabStyles, arriving either
 * through onPageSelected while idle or through onPageScrollStateChanged when a swipe settles. Both
 * paths act only when the page differs from lastPosition.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip of a ViewPager: one text tab per page title; the selected tab is coloured and scaled
 * up (animated when the selection changes), and an indicator under the tabs follows the page scroll.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnTabClickListener {
        void onTabClick(int position, String title);
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position, String title);

        void onTabReselected(int position, String title, float positionOffset);
    }

    final LinearLayout tabsContainer;
    final List<String> tabTitles = new ArrayList<>();
    final Paint paint = new Paint();
    ViewPager pager;
    OnTabClickListener tabClickListener;
    OnTabSelectListener tabSelectListener;
    /**
     * During a swipe this holds the page left of the scroll, as reported by onPageScrolled; after
     * a selection it holds the selected page.
     */
    int currentPosition;
    /**
     * Index of the tab that animateTabChange last scaled up; it is 0 before any change.
     */
    int lastPosition;
    float currentPositionOffset;
    /**
     * Mirrors the pager's scroll state so that onPageSelected can tell a settled selection from
     * one in the middle of a swipe.
     */
    int scrollState = ViewPager.SCROLL_STATE_IDLE;
    int tabTextColor = Color.GRAY;
    int selectedTabTextColor = Color.BLACK;
    float selectedTabScale = 1.2f;
    final int tabPadding;
    final int indicatorHeight;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container when the tabs are narrow. willNotDraw false is
        // needed because onDraw, which paints the indicator, would otherwise be skipped for this
        // ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // These are 16 dp and 2 dp in pixels: at density 3 the padding is 48 px and the indicator
        // 6 px high.
        tabPadding = (int) (16 * density);
        indicatorHeight = (int) (2 * density);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        // Clearing both keeps tab child indices equal to page indices and to tabTitles indices.
        tabsContainer.removeAllViews();
        tabTitles.clear();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null title becomes an empty string, so tabTitles never holds null.
            tabTitles.add(title == null ? "" : title.toString());
            TextView tab = new TextView(getContext());
            tab.setText(tabTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // Each tab's click listener carries that tab's own page index.
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabsGlobalLayoutListener(this));
    }

    /**
     * Sets colours only; the scale is left to animateTabChange, so a selection change needs both.
     */
    void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? selectedTabTextColor : tabTextColor);
        }
    }

    /** Scales the previously selected tab back down and the current one up. */
    void animateTabChange() {
        View last = tabsContainer.getChildAt(lastPosition);
        if (last != null) {
            last.animate().scaleX(1f).scaleY(1f);
        }
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            current.animate().scaleX(selectedTabScale).scaleY(selectedTabScale);
        }
        // Recording the tab just enlarged lets the next change shrink exactly that one.
        lastPosition = currentPosition;
    }

    /** Scrolls so that the tab, moved on by offset pixels, stands in the middle. */
    void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Example: a tab with left 300 and width 100, offset 50, on a 400 px strip gives 300 +
            // 50 − 150 = 200. HorizontalScrollView clamps the result to its scroll range.
            scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs yet, no indicator is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null) {
            // Blends linearly toward the next tab: left 0, next left 120 and offset 0.25 give 30.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // The indicator uses the selected text colour and fills the bottom indicatorHeight pixels.
        paint.setColor(selectedTabTextColor);
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        // The pixel offset is the page fraction times the tab width, so the strip scrolls in step
        // with the pager.
        scrollToChild(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
        // Redraws so that onDraw places the indicator at the new offset.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A page set from code without a scroll never reaches the idle state change below.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && position != lastPosition) {
            // This path is skipped during a drag; onPageScrollStateChanged applies the change once
            // the pager settles.
            currentPosition = position;
            animateTabChange();
            updateTabStyles();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored before the check so that a later onPageSelected sees the current state.
        scrollState = state;
        // A swipe ends here: the tab of the page it came to becomes the selected one.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager.getCurrentItem() != lastPosition) {
            // The pager's current item is the page the swipe settled on.
            currentPosition = pager.getCurrentItem();
            animateTabChange();
            updateTabStyles();
        }
    }
}
