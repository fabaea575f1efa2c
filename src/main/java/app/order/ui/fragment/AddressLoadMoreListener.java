/*
 * Bottom-of-list handler for FriendAddressListFragment that fetches the next page of one list at a
 * time.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class AddressLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {

    final FriendAddressListFragment fragment;

    AddressLoadMoreListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean isDirectLoad) {

        // A request starts only while more invites remain and the bottom spinner is hidden;
        // showing the spinner first blocks repeat triggers until it is hidden again.
        if (fragment.hasMoreInvites && fragment.pullRefreshList.getBottomLoadingViewVisibility() != View.VISIBLE) {
            fragment.pullRefreshList.setBottomLoadingViewVisibility(View.VISIBLE);

            // While unAttentionRowsCount exceeds the loaded follow list, that list is paged; for
            // example, count 3 with 2 users loaded becomes 4, otherwise invitePage advances.
            if (fragment.unAttentionRowsCount > fragment.unAttentionUsers.size()) {
                fragment.unAttentionRowsCount++;
                fragment.loadUnAttentionUsers();
            } else {
                fragment.invitePage++;
                fragment.loadInviteUsers();
            }
        }

    }

}
