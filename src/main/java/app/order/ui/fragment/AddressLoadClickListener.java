/*
 * Click handler that hides FriendAddressListFragment's hint view and reloads both lists with the
 * current paging counters, which it leaves untouched.
 */
package app.order.ui.fragment;

import android.view.View;

class AddressLoadClickListener implements View.OnClickListener {

    final FriendAddressListFragment fragment;

    AddressLoadClickListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.mHintView.hide();
        fragment.loadUnAttentionUsers();
        fragment.loadInviteUsers();

    }

}
