/*
 * Draws grid divider lines for a RecyclerView and reserves room for them beside each item.
 * getItemOffsets asks the layout manager for the span count, then uses isLastRow and isLastColumn
 * to decide which of the right and bottom offsets an item gets. onDraw paints a strip under every
 * attached child and a strip to its right, using the same drawable. Only GridLayoutManager and
 * StaggeredGridLayoutManager are recognised; under any other manager every item gets both offsets.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import va.dish.sys.R;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] {
        android.R.attr.listDivider
    };

    /**
     * Shared by the drawing and offset code: its intrinsic width sizes the vertical strips and
     * right offsets, and its intrinsic height sizes the horizontal strips and bottom offsets.
     */
    private Drawable divider;


    public DividerGridItemDecoration(Context context) {
    	divider = context.getResources().getDrawable(R.drawable.shape_grid_black_divider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes loop over the currently attached children only; because this is onDraw, the
        // strips are painted before the item views themselves.
        drawHorizontal(c, parent);
        drawVertical(c, parent);

    }

    private int getSpanCount2(RecyclerView parent) {
        // -1 stays when the manager is neither grid type; isLastRow and isLastColumn then fall
        // through to false without using it.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            // The extra divider width stretches the strip across the corner where it meets the
            // same child's vertical strip.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }
    }

    private boolean isLastColumn(RecyclerView parent,int pos,int spanCount,int childCount){

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){


            // With spanCount 3, positions 2, 5 and 8 give (pos+1)%3 == 0.
            if((pos+1)%spanCount == 0 ) {//如果是最后一列，则不需要绘制右边
                return true;
            }
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            if(((StaggeredGridLayoutManager)layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL){

                if( (pos+1)%spanCount == 0 ){
                    return true;
                }
            }else{
                // For a horizontal staggered grid the roles of row and column swap, so this reuses
                // the last-row test from isLastRow.
                if(pos >= childCount-(childCount%spanCount) ){
                    return true;
                }
            }

        }


        return false;

    }

    private boolean isLastRow(RecyclerView parent ,int pos,int spanCount,int childCount){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){

            // Example: 10 items and spanCount 3 give 10 - 10%3 = 9, so only position 9 matches.
            if(pos >= childCount-(childCount%spanCount) ) {//如果是最后一行，则不需要绘制底部
                return  true;
            }
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            if(((StaggeredGridLayoutManager)layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL){

                if(pos >= childCount-(childCount%spanCount) ){
                    return true;
                }
            }else{
                if( (pos+1)%spanCount == 0 ){
                    return  true;
                }
            }

        }

        return false;

    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount2(parent);
        // Uses the adapter's full item count rather than the attached child count, because
        // itemPosition is an adapter position.
        int childCount = parent.getAdapter().getItemCount();

        // Branch order matters: an item that passes both tests is handled as last row and gets
        // only a right offset.
        if(isLastRow(parent,itemPosition,spanCount,childCount)){
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }else if(isLastColumn(parent,itemPosition,spanCount,childCount)){
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }


}
