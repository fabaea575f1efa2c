/*
 * Forwards every item click from the adapter view it is attached to straight to the owning
 * AdapterActivity's onItemClick, with parent, view, position and id unchanged.
 */
package app.order.base.activity;

import android.view.View;
import android.widget.AdapterView;

class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    final AdapterActivity activity;

    AdapterItemClickListener(AdapterActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onItemClick(parent, view, position, id);
	}
}
