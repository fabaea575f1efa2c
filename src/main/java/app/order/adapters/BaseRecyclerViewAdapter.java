/*
 * Lays out a RecyclerView as header views, then data items, then footer views, and maps each
 * adapter position to a view type. Headers take 4000 plus their index, footers take 6000 plus
 * theirs, and items take the value from getItemType, which must index layoutIds. createItemHolder
 * turns that type back into a view by inflating the matching layout or by picking the stored
 * header or footer. Binding marks selected positions as activated and wires click handlers on the
 * views a subclass names, passing the clicked item to the item and child listeners. Selection is
 * keyed by adapter position, header offset included.
 */
package app.order.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import va.order.util.CollectionUtil;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.VH> {
    /**
     * Headers take adapter positions 0 up to their count minus one; the list is null until the
     * first addHeaderView.
     */
    public ArrayList<View> headerViews;
    public ArrayList<View> footerViews;
    public final int headerTypeBase = 4000;//头部view的起始type
    public final int footerTypeBase = 6000;//尾部view的起始type

    /**
     * Every constructor replaces this list with the caller's own list, so addItems and removeItem
     * change the caller's list too.
     */
    public List<T> items = new ArrayList<T>();
    /**
     * Indexed by the view type from getItemType; the single-id constructors build a one-entry
     * list, so getItemType must keep returning 0 there.
     */
    public ArrayList<Integer> layoutIds;
    /**
     * Keys are the adapter positions currently selected, headers included.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    private OnItemClickListener<T> itemClickListener;
    private OnItemChildClickListener<T> itemChildClickListener;

    @Override
    public void onBindViewHolder(VH itemHolder, int position) {
        this.bindItemHolder(itemHolder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createItemHolder(viewGroup, viewType);
    }


    public BaseRecyclerViewAdapter(List<T> items, int resId) {
        this.items = items;
        this.layoutIds = new ArrayList<>();
        this.layoutIds.add(resId);
    }

    public BaseRecyclerViewAdapter(List<T> items, ArrayList<Integer> layoutIds) {
        this.items = items;
        this.layoutIds = layoutIds;
    }

    public BaseRecyclerViewAdapter(List<T> items, OnItemClickListener<T> onItemClickListener, int resId) {
        this.items = items;
        this.layoutIds = new ArrayList<>();
        this.layoutIds.add(resId);
        this.itemClickListener = onItemClickListener;
    }

    public BaseRecyclerViewAdapter(List<T> items, OnItemClickListener<T> onItemClickListener, ArrayList<Integer> layoutIds) {
        this.items = items;
        this.layoutIds = layoutIds;
        this.itemClickListener = onItemClickListener;
    }

    public BaseRecyclerViewAdapter(List<T> items, OnItemChildClickListener<T> onItemChildClickListener, ArrayList<Integer> layoutIds) {
        this.items = items;
        this.layoutIds = layoutIds;
        this.itemChildClickListener = onItemChildClickListener;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void addItems(List<T> items) {
        // Appends to the current list without notifying; the list must not be null.
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (CollectionUtil.isNotEmpty(items))
            itemCount = items.size();

        // Example: 2 headers, 5 items and 1 footer give 8 positions.
        return itemCount + getHeaderCount() + getFooterCount();
    }

    public int getLayoutCount() {
        return layoutIds.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T item);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View v, int position, T item, Object tag);
    }

    public static class VH extends RecyclerView.ViewHolder {
        public Object tag;
        SparseArray<View> views;

        public VH(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            // The cache is built on first lookup and maps a view id to the view found under
            // itemView, so repeat binds skip the tree search.
            if (views == null) {
                views = new SparseArray<>();
            }

            View v = views.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                views.put(id, v);
            }

            return (V) v;
        }
    }

    private final int getRealItemViewType(int pos) {
        pos -= getHeaderCount();
        // pos is shifted past the headers so it indexes items; with 2 headers, adapter position 3
        // asks getItemType about item 1.
        return getItemType(pos, items.get(pos));
    }

    public int getItemType(int position, T item) {
        return 0;
    }

    public VH createItemHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Types below 4000 are item types and index layoutIds, so an item type outside that list
        // throws IndexOutOfBoundsException.
        if (viewType < headerTypeBase) {
            v = LayoutInflater.from(parent.getContext()).inflate(layoutIds.get(viewType), parent, false);
        } else if (isHeaderType(viewType)) {
            v = getHeaderView(viewType);
        } else if (isFooterType(viewType)) {
            v = getFooterView(viewType);
        }

        if (v == null) {
            throw new NullPointerException("  v == null " + viewType);
        }

        return new VH(v);
    }


    @Override
    public int getItemViewType(int position) {
        // Footers are checked first. Example: with 2 headers, 5 items and 1 footer, position 7
        // gives 7 + 6000 - 5 - 2 = 6000, the type of footer 0.
        if (isFooterPosition(position)) {
            return position + footerTypeBase - (items == null ? 0 : items.size()) - getHeaderCount();
        }

        if (isHeaderPosition(position)) {
            // Example: position 1 among 2 headers gives 4001, which getHeaderView maps back to
            // header 1.
            return position + headerTypeBase;
        }
        return getRealItemViewType(position);
    }

    public boolean isHeaderPosition(int position) {
        return headerViews != null && position < headerViews.size();
    }

    public boolean isFooterPosition(int position) {
        // getItemCount includes headers and footers, so with 8 positions and 1 footer only
        // position 7 matches.
        return footerViews != null && position >= (getItemCount() - footerViews.size());
    }

    public View getHeaderView(int viewType) {
        return isHeaderType(viewType) ? headerViews.get(viewType - headerTypeBase) : null;
    }

    public View getFooterView(int viewType) {
        return isFooterType(viewType) ? footerViews.get(viewType - footerTypeBase) : null;
    }

    public boolean isHeaderType(int viewType) {
        // Header types span 4000 to 5999, so more than 2000 headers would spill into footer types.
        return viewType >= headerTypeBase && viewType < footerTypeBase;
    }

    public boolean isFooterType(int viewType) {
        return viewType >= footerTypeBase;
    }

    /**
     * 添加头部view
     */
    public void addHeaderView(View view) {
        // Null views, views that already have a parent and views already added are ignored; no
        // change notification is sent, so callers notify the adapter themselves if it is already
        // shown.
        if (view == null) {
            return;
        }

        if (view.getParent() != null) {
            return;
        }

        if (headerViews == null) {
            headerViews = new ArrayList<>();
        }

        if (!headerViews.contains(view)) {
            headerViews.add(view);
        }
    }

    public void insertFooterView(View view, int index) {

        if (view == null) {
            return;
        }

        if (view.getParent() != null) {
            return;
        }

        if (footerViews == null) {
            footerViews = new ArrayList<>();
        }

        if (!footerViews.contains(view)) {
            // index must lie between 0 and the current footer count, else ArrayList throws
            // IndexOutOfBoundsException.
            footerViews.add(index, view);
        }
    }

    /**
     * 添加尾部view
     */
    public void addFooterView(View view) {
        if (view == null) {
            return;
        }

        if (view.getParent() != null) {
            return;
        }

        if (footerViews == null) {
            footerViews = new ArrayList<>();
        }

        if (!footerViews.contains(view)) {
            footerViews.add(view);
        }
    }

    /**
     * 移除底部footerView
     */
    public boolean removeFooterView(View view) {
        boolean result = false;
        // Returns true and redraws all rows only when the view was among the footers.
        if (CollectionUtil.isNotEmpty(footerViews)) {
            if (view != null && footerViews.contains(view)) {
                footerViews.remove(view);
                notifyDataSetChanged();
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断是否包含底部footerView
     */
    public boolean containsFooterView(View view) {
        boolean result = false;
        if (CollectionUtil.isNotEmpty(footerViews)) {
            result = footerViews.contains(view);
        }
        return result;
    }

    /**
     * 获取头部的数量
     */
    public int getHeaderCount() {
        return headerViews == null ? 0 : headerViews.size();
    }

    /**
     * 获取尾部的数量
     */
    public int getFooterCount() {
        return footerViews == null ? 0 : footerViews.size();
    }

    public void bindItemHolder(VH holder, int pos) {
        // Runs for every row, headers and footers too, using the adapter position as the selection
        // key.
        holder.itemView.setActivated(selectedItems.get(pos, false));
        int itemType = getItemViewType(pos);
        // Only item rows get click handlers, because header and footer types are 4000 or above.
        if (itemType < headerTypeBase) {
            ArrayList<Integer> items = getClickableViewIds(holder, pos, this.items.get(pos - getHeaderCount()));
            ItemClickHandler handler = new ItemClickHandler(holder);
            // When the subclass names clickable view ids, each of those views gets the shared
            // handler; otherwise the whole row does.
            if (CollectionUtil.isNotEmpty(items)) {
                for (int id : items) {
                    holder.findViewById(id).setOnClickListener(handler);
                }
            } else {
                holder.itemView.setOnClickListener(handler);
            }
        }
    }

    public void toggleSelection(int pos) {
        // Each change calls notifyItemChanged so the row rebinds and bindItemHolder updates its
        // activated state.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }

        notifyItemChanged(pos);
    }

    public void selectItem(int pos) {
        selectedItems.put(pos, true);
        notifyItemChanged(pos);
    }

    public void deselectItem(int pos) {
        if (selectedItems.get(pos, false))
            selectedItems.delete(pos);
        notifyItemChanged(pos);
    }

    public void clearSelection() {
        // Skipped when nothing is selected, which avoids a full redraw.
        if (selectedItems.size() > 0) {
            selectedItems.clear();
            notifyDataSetChanged();
        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); ++i) {
            // SparseBooleanArray keeps its keys sorted, so positions come back in ascending order.
            items.add(selectedItems.keyAt(i));
        }

        return items;
    }

    public void removeItem(int pos) {
        // Removes from the data list only; no notification is sent and stored selection keys are
        // not shifted.
        items.remove(pos);
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<T>
                                                    chiildListener) {
        this.itemChildClickListener = chiildListener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * Returns view ids, looked up through VH.findViewById, that should receive the click; a list
     * that CollectionUtil.isNotEmpty rejects makes the whole row clickable.
     */
    public abstract ArrayList<Integer> getClickableViewIds(VH holder, int pos, T t);

    private class ItemClickHandler implements View.OnClickListener {
        VH holder;

        public ItemClickHandler(VH holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The position is read at click time, not bind time, so it reflects moves since
                // binding; subtracting the header count turns it into an index into items.
                int adapterPos = holder.getLayoutPosition();
                int headerCount = getHeaderCount();
                itemClickListener.onItemClick(v, adapterPos, items.get(adapterPos - headerCount));
            }
            // Both listeners fire when both are set; only the child listener also gets the
            // holder's tag.
            if (itemChildClickListener != null) {
                int adapterPos = holder.getLayoutPosition();
                int headerCount = getHeaderCount();
                itemChildClickListener.onItemChildClick(v, adapterPos, items.get(adapterPos - headerCount), holder.tag);
            }
        }
    }
}
