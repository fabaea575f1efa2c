package va.order.ui.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a cover flow: its items come from getCoverFlowItem.
 */
public abstract class CoverFlowBaseAdapter extends BaseAdapter {

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed on, so an implementation can reuse it instead of inflating a new
        // item.
        return getCoverFlowItem(position, convertView, parent);
    }
}
