/*
 * Dialog button handler for FriendAddressListFragment that closes the dialog and changes no
 * fragment state, so the lists and the empty view stay as they were.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class AddressDismissListener implements DialogInterface.OnClickListener {

    final FriendAddressListFragment fragment;

    AddressDismissListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
