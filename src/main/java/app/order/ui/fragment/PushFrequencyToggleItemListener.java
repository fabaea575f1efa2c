/*
 * Flips a push-frequency item's status in place, then redraws the whole list.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.ClientCustomerPushFrequency;
import app.order.adapters.BaseRecyclerViewAdapter;

class PushFrequencyToggleItemListener implements BaseRecyclerViewAdapter.OnItemClickListener<ClientCustomerPushFrequency> {
    final PushSettingFragment outerFragment;

    PushFrequencyToggleItemListener(PushSettingFragment pushSettingFragment) {
        outerFragment = pushSettingFragment;
    }

    @Override
    public void onItemClick(View view, int i, ClientCustomerPushFrequency clientCustomerPushFrequency) {
        // The item is changed directly, so the change shows only because the adapter's list holds
        // this same object.
        clientCustomerPushFrequency.status = !clientCustomerPushFrequency.status;
        // This rebinds every row, unlike the notify listener, which rebinds only the clicked row.
        outerFragment.adapter.notifyDataSetChanged();
    }
}
