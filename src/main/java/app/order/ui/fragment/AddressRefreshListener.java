/*
 * Pull-to-refresh handler for FriendAddressListFragment that restarts both lists from their first
 * page.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class AddressRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {

    final FriendAddressListFragment fragment;

    AddressRefreshListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

        // Both counters are reset before the loads, so each request is built from page 1.
        fragment.unAttentionRowsCount = 1;
        fragment.invitePage = 1;

        fragment.loadUnAttentionUsers();
        fragment.loadInviteUsers();
    }

}
