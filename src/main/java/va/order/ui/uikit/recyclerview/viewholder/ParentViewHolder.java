/*
 * Holder for parent rows that sets itself as its row's click listener; the three-argument bind
 * must run before the first tap, because onClick reads the stored node.
 */
package va.order.ui.uikit.recyclerview.viewholder;

import android.view.View;

import va.order.ui.uikit.recyclerview.listener.OnParentExpandListener;
import va.order.ui.uikit.recyclerview.model.TreeNode;

/**
 * A tap on a parent row expands or collapses it.
 */
public class ParentViewHolder extends BaseViewHolder implements View.OnClickListener {

    private OnParentExpandListener expandListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(TreeNode node, int position, OnParentExpandListener listener) {
        bind(node, position);
        expandListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before the listener is told, so onNodeExpand already sees expanded
        // as true.
        node.expanded = !node.expanded;
        if (expandListener == null)
            return;
        if (node.expanded)
            expandListener.onNodeExpand(node);
        else
            expandListener.onNodeCollapse(node);
    }
}
