/*
 * Group click handler for DishStandardActivity's expandable list. Returning true marks every group
 * click as handled, so tapping a header never expands or collapses it.
 */
package app.order.ui;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final DishStandardActivity activity;

    GroupClickBlocker(DishStandardActivity activity) {
        this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
