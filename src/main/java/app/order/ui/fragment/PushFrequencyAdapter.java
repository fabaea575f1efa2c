/*
 * Binds push-frequency rows for the push settings page. Each row shows the item's name and a check
 * image chosen from the item's status. The item_layout id is handed back as the row's clickable
 * area, so taps on it go to the item click listener given at construction.
 */
package app.order.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.ClientCustomerPushFrequency;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class PushFrequencyAdapter extends BaseRecyclerViewAdapter<ClientCustomerPushFrequency> {
    final PushSettingFragment fragment;

    PushFrequencyAdapter(PushSettingFragment pushSettingFragment, List<ClientCustomerPushFrequency> list, BaseRecyclerViewAdapter.OnItemClickListener<ClientCustomerPushFrequency> itemClickListener, int i) {
        super(list, itemClickListener, i);
        fragment = pushSettingFragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH itemHolder, int i, ClientCustomerPushFrequency clientCustomerPushFrequency) {
        TextView textView = (TextView) itemHolder.findViewById(R.id.item_title);
        ImageView imageView = (ImageView) itemHolder.findViewById(R.id.item_checkbox);

        textView.setText(clientCustomerPushFrequency.name);
        // The status picks between the two select drawables. Rebinding after a status flip is what
        // updates the image.
        PushSettingFragment.setCheckedImage(imageView, clientCustomerPushFrequency.status, R.drawable.img_select, R.drawable.img_select_1);
        ArrayList<Integer> childViewIds = new ArrayList<>();
        // Only the whole-row layout is made clickable, not the checkbox image by itself.
        childViewIds.add(R.id.item_layout);
        return childViewIds;
    }
}
