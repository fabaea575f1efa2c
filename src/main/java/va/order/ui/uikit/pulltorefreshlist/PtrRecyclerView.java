/*
 * Gives the pull-to-refresh RecyclerView a vertical LinearLayoutManager when it is built, so
 * callers need only set an adapter; setDividerHeight adds gaps between rows through an item
 * decoration.
 */
package va.order.ui.uikit.pulltorefreshlist;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh RecyclerView whose items can be spaced apart; its list is vertical.
 */
public class PtrRecyclerView extends PullToRefreshRecyclerView {

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView.setLayoutManager(new LinearLayoutManager(context));
    }

    /** Leaves height pixels below every item. */
    public void setDividerHeight(final int height) {
        // Each call adds one more decoration, and RecyclerView adds up the offsets of all its
        // decorations, so two calls with 8 leave 16 pixels under each item.
        refreshableView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the bottom is set, so the last item gets the gap too and nothing is added
                // above the first.
                outRect.bottom = height;
            }
        });
    }
}
