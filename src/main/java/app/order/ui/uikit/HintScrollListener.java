/*
 * RecyclerView scroll listener that tells the owner to hide its load-more hint once the list has
 * been scrolled down to the bottom of its last item.
 */
package app.order.ui.uikit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HintScrollListener extends RecyclerView.OnScrollListener {
    final HintViewFramelayout owner;

    HintScrollListener(HintViewFramelayout o) {
        owner = o;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Adapter position of the last attached child, or NO_POSITION when no child is attached.
        int lastPosition = recyclerView.getChildCount() == 0 ? RecyclerView.NO_POSITION : recyclerView
                .getChildAdapterPosition(
                        recyclerView
                                .getChildAt(recyclerView.getChildCount() - 1));
        // True when that child is the adapter's final item, for example position 19 of 20 items.
        if (lastPosition >= recyclerView.getAdapter().getItemCount() - 1) {
            View lastItemView = owner.recyclerView
                    .getLayoutManager().findViewByPosition(lastPosition);
            // The item's bottom must lie within 10 px of the list's measured height. The dy > 0
            // check limits this to downward scrolls.
            if (lastItemView != null && Math.abs(owner.recyclerView.getMeasuredHeight()
                    - lastItemView.getBottom()) < 10 && dy > 0) {
                owner.hideLoadMore();
            }
        }
    }
}
