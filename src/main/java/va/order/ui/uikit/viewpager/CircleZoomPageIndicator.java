/*
 * Draws page dots for a ViewPager, acting as the pager's page-change listener and passing every
 * event on to an optional outer listener. onPageScrolled stores the page and offset, onDraw turns
 * them into dot sizes and alphas, and onPageSelected handles jumps. setViewPager must come before
 * setCurrentItem, which uses the pager.
 */
package va.order.ui.uikit.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import app.order.ui.uikit.PageIndicator;

/**
 * Row of white dots, one per page; the current page's dot is larger and brighter, and the zoom
 * passes to the next dot as the pager scrolls. setTruePagerSize gives the real page count of a
 * pager that repeats its pages (the page position is taken modulo that count).
 */
public class CircleZoomPageIndicator extends View implements PageIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius of 3 dp in pixels; the gap between dot centres and the requested content height
     * are both four radii.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Zero or less means no override, so the count comes from the pager's adapter.
     */
    private int truePagerSize;
    private int currentPage;
    private float pageOffset;
    private int scrollState;

    public CircleZoomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setTruePagerSize(int truePagerSize) {
        this.truePagerSize = truePagerSize;
        invalidate();
    }

    private int getPageCount() {
        if (truePagerSize > 0) {
            return truePagerSize;
        }
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four radii leave room for the largest dot, whose diameter is three radii.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float gap = radius * 4;
        // Centres the row: 5 dots with a 6 px radius have 96 px between the first and last
        // centres, so on a 300 px view the first centre is at x = 102.
        float x = (getWidth() - gap * (count - 1)) / 2;
        float y = getHeight() / 2f;
        // Maps a repeating pager's position onto a real page: position 7 with 5 true pages lights
        // dot 2.
        int current = currentPage % count;
        for (int i = 0; i < count; i++) {
            // At offset 0.25 the current dot has zoom 0.75 (radius ×1.375, alpha 223) and the next
            // has zoom 0.25 (×1.125, alpha 159); after the last dot, the next one is dot 0.
            float zoom = i == current ? 1 - pageOffset : i == (current + 1) % count ? pageOffset : 0;
            paint.setColor(Color.argb((int) (128 + 127 * zoom), 255, 255, 255));
            canvas.drawCircle(x + gap * i, y, radius * (1 + zoom / 2), paint);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        view.addOnPageChangeListener(this);
        currentPage = view.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While a drag is under way, position is the page to the left, and the offset is how far
        // the next page has moved in.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A jump without scrolling reports no scroll, so the dot follows the selection itself.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
