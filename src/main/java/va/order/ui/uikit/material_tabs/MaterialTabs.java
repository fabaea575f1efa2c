/*
 * Keeps one TextView per pager page in a LinearLayout inside the scroll view, with child index
 * equal to page index, and draws the underline and indicator itself. onPageScrolled stores the
 * page and offset that onDraw reads, and scrolls the strip to follow them. Setters that change how
 * tabs look restyle every tab through updateTabStyles, while indicator and underline setters only
 * redraw. setViewPager has to run before any tab is clicked, as onClick reads the pager.
 */
package va.order.ui.uikit.material_tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip of a ViewPager: one text tab per page title, an indicator under the current tab that
 * follows the page scroll, an underline across the bottom, and a pressed colour on the tabs.
 * A click on another tab shows its page; a click on the current tab goes to the reselected listener.
 */
public class MaterialTabs extends HorizontalScrollView implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener reselectedListener;
    /**
     * Page at the left of the current scroll, and how far the pager has moved toward the next
     * page, from 0 to 1. onPageScrolled writes both and onDraw reads them.
     */
    private int currentPosition;
    private float currentOffset;
    private boolean sameWeightTabs;
    private int textColorSelected = Color.BLACK;
    private int textColorUnselected = Color.GRAY;
    private int indicatorColor = Color.BLACK;
    private int underlineColor = Color.TRANSPARENT;
    private int rippleColor = Color.BLACK;
    private int rippleHighlightColor = Color.TRANSPARENT;
    private float rippleAlpha = 0.2f;
    private int textSize;
    private int tabPadding;
    private int indicatorHeight;
    private int underlineHeight;

    public MaterialTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to at least this view's width, so weighted tabs can share it.
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this is turned off, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // At density 2.0 this gives 28px text, 24px padding, a 4px indicator and a 2px underline.
        // Casts cut fractions, so density 1.5 gives a 1px underline.
        float density = getResources().getDisplayMetrics().density;
        textSize = (int) (14 * density);
        tabPadding = (int) (12 * density);
        indicatorHeight = (int) (2 * density);
        underlineHeight = (int) density;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing first keeps a repeat call with the same pager from registering this strip
        // twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        // Tabs are rebuilt from the adapter as it is now, so a change in its pages needs another
        // setViewPager.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(this);
            tabsContainer.addView(tab);
        }
        currentPosition = pager.getCurrentItem();
        // The indicator starts fully under the current tab until the pager next scrolls.
        currentOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Width 0 with weight 1 splits the strip evenly; otherwise each tab is as wide as its
            // text plus padding.
            tab.setLayoutParams(sameWeightTabs
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The selected colour follows the pager's current item, not currentPosition, so it
            // changes on onPageSelected rather than during a swipe. Before setViewPager every tab
            // is unselected.
            tab.setTextColor(pager != null && i == pager.getCurrentItem() ? textColorSelected : textColorUnselected);
            // The ripple keeps rippleColor's RGB and takes rippleAlpha times 255 as its alpha:
            // black at 0.2 gives alpha 51, so 0x33000000.
            StateListDrawable background = new StateListDrawable();
            // Only the pressed state has a drawable, so a tab has no background at rest; the
            // highlight colour lies under the ripple layer.
            background.addState(new int[]{android.R.attr.state_pressed}, new LayerDrawable(new Drawable[]{
                    new ColorDrawable(rippleHighlightColor),
                    new ColorDrawable(rippleColor & 0xffffff | (int) (rippleAlpha * 255) << 24)}));
            tab.setBackground(background);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(currentPosition);
        // With no tab at currentPosition, as before setViewPager or with no pages, only the
        // underline is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // The indicator slides toward the next tab by the offset: a tab at 0..100 with the next at
        // 100..250 and offset 0.5 gives 50..175. The last tab has no next, so the indicator stays
        // under it.
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }

    @Override
    public void onClick(View v) {
        int position = tabsContainer.indexOfChild(v);
        if (position != pager.getCurrentItem()) {
            pager.setCurrentItem(position);
        } else if (reselectedListener != null) {
            reselectedListener.onTabSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        // Example: a tab with left 300 and width 100, offset 0.5, in a strip 400 wide, scrolls to
        // 300 + 50 - 150 = 200. HorizontalScrollView clamps scrollTo at the ends.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the indicator's tab centred while the strip is wider than the screen.
            scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabStyles();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** The listener hears of clicks on the tab that is already selected. */
    public void setOnTabReselectedListener(OnTabSelectedListener listener) {
        reselectedListener = listener;
    }

    public void setSameWeightTabs(boolean sameWeightTabs) {
        this.sameWeightTabs = sameWeightTabs;
        updateTabStyles();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        updateTabStyles();
    }

    public void setTextColorUnselected(int color) {
        textColorUnselected = color;
        updateTabStyles();
    }

    /** Size in pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int padding) {
        tabPadding = padding;
        updateTabStyles();
    }

    public void setRippleColor(int color) {
        rippleColor = color;
        updateTabStyles();
    }

    public void setRippleHighlightColor(int color) {
        rippleHighlightColor = color;
        updateTabStyles();
    }

    public void setRippleAlphaFloat(float alpha) {
        rippleAlpha = alpha;
        updateTabStyles();
    }

    /**
     * Indicator and underline are drawn in onDraw, not set as tab styles, so these setters only
     * invalidate.
     */
    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }
}
