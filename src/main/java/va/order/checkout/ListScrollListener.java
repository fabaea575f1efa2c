/*
 * Keeps the category selection in sync with scrolling. When the first visible row of the
 * pinned-header expandable list moves into another group, that group becomes selectedTypeIndex,
 * the menu adapter redraws and the category RecyclerView smooth-scrolls to it. The
 * lastTypeSelected flag makes the first group change after it was set only clear the flag and
 * change nothing else.
 */
package va.order.checkout;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import app.order.ui.uikit.PinnedHeaderExpandableListView;

class ListScrollListener implements AbsListView.OnScrollListener {
  final MenuOrderPresenter owner;
  final PinnedHeaderExpandableListView listView;
  final RecyclerView recyclerView;

  ListScrollListener(MenuOrderPresenter owner, PinnedHeaderExpandableListView listView, RecyclerView recyclerView) {
    this.owner = owner;
    this.listView = listView;
    this.recyclerView = recyclerView;
  }

  public void onScrollStateChanged(AbsListView absListView, int i) {
  }

  public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    // A first visible index of -1 is ignored.
    if (i != -1) {
      int firstVisiblePosition = i;
      // The flat position is converted to a packed position, and only its group part is used.
      long longPosition = listView.getExpandableListPosition(firstVisiblePosition);
      int groupPosition = ExpandableListView.getPackedPositionGroup(longPosition);

      if (owner.selectedTypeIndex != groupPosition) {
        // This swallows one mismatch and leaves selectedTypeIndex as it is.
        if (owner.lastTypeSelected) {
          owner.lastTypeSelected = false;
        } else {
          owner.selectedTypeIndex = groupPosition;
          if (owner.menuAdapter != null) {
            owner.menuAdapter.notifyDataSetChanged();

            // Only the scroll target is clamped to 0; selectedTypeIndex keeps the raw group value.
            if (groupPosition < 0) {
              groupPosition = 0;
            }
            recyclerView.smoothScrollToPosition(groupPosition);
          }
        }
      }
    }
  }
}
