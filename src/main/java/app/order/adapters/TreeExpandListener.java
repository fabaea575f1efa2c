/*
 * Keeps a flat tree list in step with node expansion. It finds the parent row by id in the
 * CollectionTreeAdapter, then inserts the node's children after it when expanding or removes the
 * rows after it when collapsing. In both cases it reports a position to the adapter's item click
 * listener if one is set. Nodes whose children list is null change nothing and report nothing.
 */
package app.order.adapters;

import java.util.List;

import va.order.ui.uikit.recyclerview.listener.OnParentExpandListener;
import va.order.ui.uikit.recyclerview.model.TreeNode;

class TreeExpandListener implements OnParentExpandListener {

    final CollectionTreeAdapter treeAdapter;

    TreeExpandListener(CollectionTreeAdapter adapter) {
        this.treeAdapter = adapter;
    }

    @Override
    public void onNodeExpand(TreeNode node) {
        int parentIndex = treeAdapter.indexOfId(node.getId());
        List<TreeNode> children = node.getChildren();
        if (children != null) {
            // Children go directly below the parent, and the listener receives the first child's
            // position: a parent at 3 gets children from 4 and reports 4.
            treeAdapter.insertNodes(children, parentIndex + 1);
            if (treeAdapter.itemClickListener != null)
                treeAdapter.itemClickListener.onItemClick(parentIndex + 1);
        }

    }

    @Override
    public void onNodeCollapse(TreeNode node) {
        int parentIndex = treeAdapter.indexOfId(node.getId());
        List<TreeNode> children = node.getChildren();
        if (children != null) {
            // Removal starts at the row after the parent, with getChildCount(node) minus one as
            // the second argument. The listener then receives the parent's own position.
            treeAdapter.removeRange(parentIndex + 1, treeAdapter.getChildCount(node) - 1);
            if (treeAdapter.itemClickListener != null)
                treeAdapter.itemClickListener.onItemClick(parentIndex);
        }
    }
}
