/*
 * Dialog button handler for FriendAddressListFragment that sends the user to the system settings
 * screen.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** 打开系统设置 */
class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    final FriendAddressListFragment fragment;

    OpenSettingsClickListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // contactsState goes back to 0 before leaving, so the next state click re-checks contact
        // permission instead of showing this dialog again.
        fragment.contactsState = 0;
        Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
        fragment.startActivity(mIntent);
    }

}
