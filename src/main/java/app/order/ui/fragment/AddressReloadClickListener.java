/*
 * Load-failure click handler for FriendAddressListFragment: it hides the hint and reloads both
 * lists with the paging counters as they stand.
 */
package app.order.ui.fragment;

import android.view.View;

/** 加载失败，点击加载 */
class AddressReloadClickListener implements View.OnClickListener {

    final FriendAddressListFragment fragment;

    AddressReloadClickListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mHintView.hide();
        fragment.loadUnAttentionUsers();
        fragment.loadInviteUsers();
    }

}
