package va.order.ui.uikit.recyclerview.model;

import java.util.List;

/**
 * A row of the tree list: type 0 is a parent, which can be expanded to show its children, and
 * type 1 a child.
 */
public class TreeNode {

    public String id;
    public int type;
    /**
     * ParentViewHolder flips this on every tap of a parent row.
     */
    public boolean expanded;
    public List<TreeNode> children;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<TreeNode> getChildren() {
        return children;
    }
}
