/*
 * Retry handler for FriendAddressListFragment. Unlike the reload handler, it resets both paging
 * counters to 1 before hiding the hint and loading both lists again.
 */
package app.order.ui.fragment;

import android.view.View;

/** 定义加载的重试机制 */
class AddressRetryClickListener implements View.OnClickListener {

    final FriendAddressListFragment fragment;

    AddressRetryClickListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.mHintView.hide();

        fragment.unAttentionRowsCount = 1;
        fragment.invitePage = 1;

        fragment.mHintView.hide();
        fragment.loadUnAttentionUsers();
        fragment.loadInviteUsers();
    }

}
