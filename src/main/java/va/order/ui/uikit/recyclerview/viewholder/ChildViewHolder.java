/*
 * Holder for child rows; it adds nothing to the base binding.
 */
package va.order.ui.uikit.recyclerview.viewholder;

import android.view.View;

public class ChildViewHolder extends BaseViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
