package app.order.ui.fragment;

import android.content.DialogInterface;

class AddressCancelListener implements DialogInterface.OnClickListener {

    final FriendAddressListFragment fragment;

    AddressCancelListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        // Cancelling hides the empty view and loads both lists.
        fragment.showEmptyView(false);

        fragment.loadUnAttentionUsers();
        fragment.loadInviteUsers();
    }

}
