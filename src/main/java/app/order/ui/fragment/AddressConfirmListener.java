package app.order.ui.fragment;

import android.content.DialogInterface;

class AddressConfirmListener implements DialogInterface.OnClickListener {

    final FriendAddressListFragment fragment;

    AddressConfirmListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Confirming shows the empty view and loads nothing.
        fragment.showEmptyView(true);
    }

}
