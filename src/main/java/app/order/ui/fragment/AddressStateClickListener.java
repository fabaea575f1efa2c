/*
 * Click handler that acts on FriendAddressListFragment's contactsState. State 0 asks for contact
 * permission, 1 shows the settings dialog, and 2 shows a toast asking the user to check the SIM
 * card. Any other value does nothing.
 */
package app.order.ui.fragment;

import android.view.View;

import app.order.ui.uikit.ToastUtil;

class AddressStateClickListener implements View.OnClickListener {

    final FriendAddressListFragment fragment;

    AddressStateClickListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.contactsState == 0) {
            fragment.checkContactPermission();
        } else if (fragment.contactsState == 1) {
            fragment.showContactSettingsDialog();
        } else if (fragment.contactsState == 2) {
            ToastUtil.showToast(fragment.getActivity(), "请确认sim卡是否插入或者sim卡暂时不可用！");
        }

    }

}
