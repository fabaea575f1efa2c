/*
 * Paired with AddressAllowListener on the same fragment; the two differ only in the empty-view
 * flag and in whether the lists load.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class AddressDenyListener implements DialogInterface.OnClickListener {

    final FriendAddressListFragment fragment;

    AddressDenyListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Declining shows the empty view and loads nothing.
        fragment.showEmptyView(true);
    }

}
