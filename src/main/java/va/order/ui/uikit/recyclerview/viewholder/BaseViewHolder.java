/*
 * Base holder for tree-list rows: bind stores the node and its adapter position so that subclasses
 * can read them later, for example when their row is tapped.
 */
package va.order.ui.uikit.recyclerview.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.recyclerview.model.TreeNode;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public TreeNode node;
    public int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(TreeNode node, int position) {
        this.node = node;
        this.position = position;
    }
}
