/*
 * Extends the list adapter for a pinned-section list by giving each view type its own row layout.
 * viewTypeLayouts is indexed by the type, and its length is the view type count.
 */
package app.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.order.ui.uikit.PinnedSectionListView;

public abstract class PinnedSectionAdapter<T> extends BaseListAdapter<T> implements PinnedSectionListView.PinnedSectionListAdapter {
    int[] viewTypeLayouts;

    public PinnedSectionAdapter(Context context, List<T> items, int[] viewTypeLayouts) {
        super(context, items);
        this.viewTypeLayouts = viewTypeLayouts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = this.getItemViewType(position);
        // The type must lie between 0 and viewTypeLayouts.length - 1; a layout of 0 or less is not
        // inflated, leaving convertView as passed.
        int layId = this.viewTypeLayouts[itemType];
        if(convertView==null && layId > 0)
            convertView = LayoutInflater.from(context).inflate(layId, parent,false);
        getItemView(position, convertView, parent);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return this.viewTypeLayouts.length;
    }
}
