/*
 * Finds child views by id and stores each one in a SparseArray kept as the parent's tag, so
 * repeated lookups on a reused item view skip findViewById.
 */
package app.order.adapters;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	// caches looked-up child views in the parent's tag
	@SuppressWarnings({ "unchecked" })
	public static <T extends View> T findChildView(View parentView, int resId) {
		// The parent's tag must be unset or already be this cache; any other tag object fails the
		// cast.
		SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			parentView.setTag(viewHolder);
		}
		View childView = viewHolder.get(resId);
		if (childView == null) {
			childView = parentView.findViewById(resId);
			viewHolder.put(resId, childView);
		}
		return (T) childView;
	}
}
