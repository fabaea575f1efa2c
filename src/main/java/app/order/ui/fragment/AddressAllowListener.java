/*
 * Dialog click handler for FriendAddressListFragment; the dialog is closed first so it does not
 * stay over the list while the fragment reloads.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class AddressAllowListener implements DialogInterface.OnClickListener {

    /**
     * Owning fragment whose empty view and list loaders this handler drives.
     */
    final FriendAddressListFragment fragment;

    AddressAllowListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        // Allowing hides the empty view and loads both lists.
        fragment.showEmptyView(false);

        fragment.loadUnAttentionUsers();
        fragment.loadInviteUsers();
    }

}
