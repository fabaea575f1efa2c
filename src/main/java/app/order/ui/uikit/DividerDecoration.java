/*
 * Reserves dividerHeight px after each item in getItemOffsets, then paints a rectangle in the
 * divider colour into that gap in onDraw. It is below the item and across the padded width in a
 * vertical list, and to its right and across the padded height in a horizontal one.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.dish.sys.R;

/**
 * Line of dividerHeight px after each item: below it in a vertical list, to its right in a
 * horizontal one.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int orientation;
    /**
     * In px; 1 unless setDividerHeight changes it, and it is read on the next layout and draw.
     */
    private int dividerHeight = 1;

    public DividerDecoration(Context context, int orientation) {
        // Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
        this.orientation = orientation;
        paint.setColor(context.getResources().getColor(R.color.list_divider));
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved so that the divider is painted in the gap rather than over the next
        // item.
        if (orientation == LinearLayoutManager.VERTICAL)
            outRect.set(0, 0, 0, dividerHeight);
        else
            outRect.set(0, 0, dividerHeight, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, and the last one also gets a divider after it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child whose bottom is at 200 with the default height gets a line from y=200 to
            // 201.
            if (orientation == LinearLayoutManager.VERTICAL)
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, paint);
            else
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
        }
    }
}
