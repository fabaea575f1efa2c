/*
 * Consumes every group click on the menu's ExpandableListView by returning true, so tapping a
 * group header does not expand or collapse it.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class MenuGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MenuFragment fragment;

    MenuGroupClickListener(final MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v,
                                final int groupPosition, final long id) {
        return true;

    }
}
