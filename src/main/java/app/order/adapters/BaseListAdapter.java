/*
 * Backs an Android list with a List of items, giving out items by position and using the position
 * as the id. getView inflates a row only when no recycled view is offered. It takes the layout
 * given at construction if positive, else the one from getDefaultLayoutId, then lets the subclass
 * fill the row through getItemView and returns that view.
 */
package app.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Left null by the one-argument constructor, so it must be set before the list asks for a
     * count or an item.
     */
    protected List<T> items;
    int layoutResId = -1;

    public BaseListAdapter(Context context) {
        super();
        this.context = context;
    }

    public BaseListAdapter(Context context, List<T> items) {
        super();
        this.context = context;
        this.items = items;
    }

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        super();
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }


    public int getDefaultLayoutId() {
        return -1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layId = this.layoutResId > 0 ? this.layoutResId : this.getDefaultLayoutId();
        if (convertView == null && layId > 0)
            convertView = LayoutInflater.from(context).inflate(layId, parent, false);
        // The View that getItemView returns is ignored; the view passed in is the one shown.
        getItemView(position, convertView, parent);
        return convertView;
    }


    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * Unlike replaceItems, this sends no change notification.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public void replaceItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
}
