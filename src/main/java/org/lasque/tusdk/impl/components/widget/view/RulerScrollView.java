/*
 * Horizontal ruler that reports its scroll offset as a fraction of the ruler content's measured
 * width and can be moved to a fraction with setProgress. Reports come from two paths: a
 * scroll-change listener that fires only when the offset differs from lastScrollX, and a touch
 * listener that fires on every move. setProgress updates lastScrollX before scrolling, so its own
 * scroll is not echoed back to the delegate.
 */
package org.lasque.tusdk.impl.components.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.lasque.tusdk.core.TuSdkContext;

import va.dish.sys.R;

/**
 * 水平滚动 RulerScrollView
 */

public class RulerScrollView extends FrameLayout {
    private HorizontalScrollView scroller;
    private LinearLayout rulerView;  // 水平VIew
    /**
     * This is the divisor for every reported fraction, measured once in init.
     */
    private int contentWidth;
    /**
     * The last offset seen or set; it stops repeat reports of the same position.
     */
    private int lastScrollX;
    private RulerScrollViewDelegate delegate;
    public void setDelegate(RulerScrollViewDelegate delegate) {
        this.delegate = delegate;
    }

    public interface RulerScrollViewDelegate{
        /**
         * v is scrollX divided by contentWidth, so 0 is the left end.
         */
        void onRulerScrollViewChanged(float v) ;
    }

    public RulerScrollView(Context context) {
        super(context);
        init(context);
    }

    public RulerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RulerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.scrollview_ruler_view, this);
        scroller = (HorizontalScrollView) findViewById(R.id.scroller);
        rulerView = (LinearLayout) findViewById(R.id.ruler_view);
        //测量宽度
        int w = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Both specs are UNSPECIFIED, so the ruler is measured at its natural width before any
        // layout pass.
        rulerView.measure(w, h);
        contentWidth = rulerView.getMeasuredWidth();
        // With a 1080 px screen at density 3, 120 dp is 360 px, so each side gets (1080 - 360) / 2
        // = 360 px of padding.
        int padding = (TuSdkContext.getScreenSize().width - TuSdkContext.dip2px(120)) / 2;
        scroller.setPadding(padding, 0, padding, 0);
        scroller.setOnTouchListener(new TouchListenerImpl());
        scroller.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // For example, scrollX 300 with contentWidth 1200 reports 0.25.
                int scrollX = scroller.getScrollX();
                if (scrollX != lastScrollX && delegate != null) {
                    delegate.onRulerScrollViewChanged(scrollX / (float) contentWidth);
                }
                lastScrollX = scrollX;
            }
        });
    }

    private class TouchListenerImpl implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // v is the scroller, so this equals scroller.getScrollX(). Despite their
                    // names, both values below are widths.
                    int scrollX = v.getScrollX();
                    int height = v.getWidth();
                    int scrollViewMeasuredHeight = scroller.getChildAt(0).getMeasuredWidth();
                    // 判断滚动到顶部
                    if (scrollX == 0) {
                        System.out.println("滑动到了顶端 view.getScrollY()=" + scrollX);
                    }
                    // The offset plus the visible width equals the child's width only at the right
                    // end; these branches only print.
                    if (scrollX + height == scrollViewMeasuredHeight) {
                        System.out.println("滑动到了底部 scrollY=" + scrollX);
                        System.out.println("滑动到了底部 height=" + height);
                        System.out.println("滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
                    }
                    // Progress is scroll offset divided by the measured content width, so 0 is the
                    // left end; it is reported on moves and again as the scroller keeps scrolling.
                    if (delegate != null) {
                        // 回调 滑动到那个
                        delegate.onRulerScrollViewChanged(scroller.getScrollX() / (float)contentWidth);
                    }
                    break;
            }
            // Returning false lets the scroller still handle the touch and scroll.
            return false;
        }

    }

    public void setProgress(float v) {
        if (scroller != null){
            // This is the inverse of the reported value: 0.25 with contentWidth 1200 gives 300.
            // Storing it first makes the resulting scroll change look unchanged, so it is not
            // reported.
            int scrollX = (int) (contentWidth * v);
            lastScrollX = scrollX;
            scroller.setScrollX(scrollX);
        }
    }
}
