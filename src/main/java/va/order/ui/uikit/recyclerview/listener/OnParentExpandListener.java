package va.order.ui.uikit.recyclerview.listener;

import va.order.ui.uikit.recyclerview.model.TreeNode;

/**
 * Told when a parent row is expanded or collapsed.
 */
public interface OnParentExpandListener {
    /**
     * By the time this is called, node.expanded has already been flipped.
     */
    void onNodeExpand(TreeNode node);

    void onNodeCollapse(TreeNode node);
}
