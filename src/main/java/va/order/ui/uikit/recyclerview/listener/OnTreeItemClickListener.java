/*
 * Callback that receives the position of a clicked tree-list row.
 */
package va.order.ui.uikit.recyclerview.listener;

public interface OnTreeItemClickListener {
    void onItemClick(int position);
}
