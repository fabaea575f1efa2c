/*
 * Flips a push-frequency item's status in place and refreshes only the row that was clicked.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.ClientCustomerPushFrequency;
import app.order.adapters.BaseRecyclerViewAdapter;

class PushFrequencyToggleNotifyListener implements BaseRecyclerViewAdapter.OnItemClickListener<ClientCustomerPushFrequency> {
    final PushSettingFragment outerFragment;

    PushFrequencyToggleNotifyListener(PushSettingFragment pushSettingFragment) {
        outerFragment = pushSettingFragment;
    }

    @Override
    public void onItemClick(View view, int i, ClientCustomerPushFrequency clientCustomerPushFrequency) {
        clientCustomerPushFrequency.status = !clientCustomerPushFrequency.status;
        // i must be the adapter position of this item; a wrong index would redraw another row and
        // leave this one stale.
        outerFragment.adapter.notifyItemChanged(i);
    }
}
