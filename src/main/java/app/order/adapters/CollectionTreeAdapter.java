/*
 * Shows a tree as a flat RecyclerView list of TreeNode entries, where each node's type picks the
 * row: 0 binds a parent holder and 1 binds a child holder. Parent rows are bound with a shared
 * TreeExpandListener built on this adapter. The insert, append and remove methods edit the flat
 * list and then send the matching range notification, so the RecyclerView updates only the changed
 * rows. Children of an expanded parent are expected to sit directly after it.
 */
package app.order.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import va.dish.sys.R;
import va.order.ui.uikit.recyclerview.listener.OnParentExpandListener;
import va.order.ui.uikit.recyclerview.listener.OnTreeItemClickListener;
import va.order.ui.uikit.recyclerview.model.TreeNode;
import va.order.ui.uikit.recyclerview.viewholder.BaseViewHolder;
import va.order.ui.uikit.recyclerview.viewholder.ChildViewHolder;
import va.order.ui.uikit.recyclerview.viewholder.ParentViewHolder;

public class CollectionTreeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<TreeNode> items;
    private Context context;
    OnTreeItemClickListener itemClickListener;
    /**
     * Created once with this adapter and handed to every parent row on bind.
     */
    private OnParentExpandListener childClickListener = new TreeExpandListener(this);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnTreeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public CollectionTreeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v;
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(context).inflate(R.layout.item_collection_tree_parent, parent, false);
                viewHolder = new ParentViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.item_collection_tree_child, parent, false);
                viewHolder = new ChildViewHolder(v);
                break;
            // Types other than 0 and 1 still get a holder, but neither case in bindItemViewHolder
            // binds them.
            default:
                v = LayoutInflater.from(context).inflate(R.layout.item_collection_tree_parent, parent, false);
                viewHolder = new ChildViewHolder(v);
        }
        return viewHolder;
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        switch (this.getItemViewType(position)) {
            case 0:
                ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                parentViewHolder.bind(items.get(position), position, childClickListener);
                break;
            case 1:
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.bind(items.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Counts all children of the node, whether or not they are currently shown.
     */
    int getChildCount(TreeNode node) {
        return node.getChildren().size();
    }

    protected void removeRange(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            // Removing at the same index each time works because later entries shift down;
            // removing 3 from position 2 drops the entries first found at 2, 3 and 4.
            items.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    protected int indexOfId(String id) {
        for (int i = 0; i < this.items.size(); i++) {
            // Matches case-insensitively and returns the first match; id must not be null.
            if (id.equalsIgnoreCase(items.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getItemViewType(int position) {
        // The node's getType() value is used as the view type: 0 is a parent and 1 is a child.
        return this.items.get(position).getType();
    }

    public void insertNode(TreeNode node, int position) {
        // position may range from 0 to the current size.
        items.add(position, node);
        notifyItemInserted(position);
    }

    public void insertNodes(List<TreeNode> nodes, int position) {
        items.addAll(position, nodes);
        // The notified range starts at position and covers every inserted node.
        notifyItemRangeInserted(position, nodes.size());
    }

    public void appendNodes(List<TreeNode> nodes) {
        // The start is the old size, which is the position of the first appended node. When
        // the list was empty the range starts at zero.
        int rangeStart = items.size();
        items.addAll(nodes);
        if (rangeStart >= 0)
            notifyItemRangeInserted(rangeStart, nodes.size());
    }

    public void removeNode(int position) {
        // Positions outside the list are ignored instead of throwing.
        if (position >= 0 && position < items.size()) {
            if (items.get(position).getType() == 0 && items.get(position).isExpanded()) {
                // an expanded parent is removed together with its children
                int removeCount = items.get(position).getChildren().size() + 1;
                for (int i = 0; i < removeCount; i++) {
                    items.remove(position);
                }
                notifyItemRangeRemoved(position, removeCount);
            } else {
                // Collapsed parents and child rows remove only their own entry.
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }
}
