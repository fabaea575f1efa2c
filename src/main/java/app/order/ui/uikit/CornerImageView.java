/*
 * Draws the rounded image from its parent class, then strokes a rounded border over it with the
 * same 4 dp corner, only when a border width above 0 has been set.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Rounded-corner image with an optional border of the given width and colour.
 */
public class CornerImageView extends RoundAngleImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerRadius;

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // the same 4 dp corner as RoundAngleImageView
        cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The width is in px; the paint's default stroke width is 0, which means no border is drawn.
     */
    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the rectangle is inset by half the width to keep the
        // whole line inside the view: a width of 4 gives a rectangle from 2 to width-2.
        float half = borderPaint.getStrokeWidth() / 2;
        if (half > 0)
            canvas.drawRoundRect(new RectF(half, half, getWidth() - half, getHeight() - half), cornerRadius, cornerRadius, borderPaint);
    }
}
