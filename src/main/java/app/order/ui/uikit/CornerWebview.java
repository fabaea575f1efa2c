/*
 * Clips the web page to a rounded rectangle set through setRadius; until that is called the path
 * is empty and the page draws unclipped.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Web view drawn inside a rounded rectangle of the given size.
 */
public class CornerWebview extends FixedWebView {

    private final Path clipPath = new Path();

    public CornerWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The size is in px and comes from the caller, not from the view's own size.
     */
    public void setRadius(int width, int height, float radius) {
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        // the page scrolls under a fixed frame
        canvas.translate(getScrollX(), getScrollY());
        canvas.clipPath(clipPath);
        // Only the clip is moved to the visible area; undoing the shift lets the page draw at its
        // own scroll offset. For example, with scrollY at 300 the clip covers page rows 300 to 300
        // plus the height.
        canvas.translate(-getScrollX(), -getScrollY());
        super.onDraw(canvas);
        // Pairs with the save above, so the clip does not leak into later drawing.
        canvas.restore();
    }
}
