/*
 * Routes taps on address-book rows by the tapped view id and the row's type. On the right-hand
 * button, a type-1 row is followed through the fragment's addAttention, using its position in
 * displayList, and a type-2 row gets an invitation. Tapping the icon or name of a type-1 row opens
 * a profile: the signed-in user's own settings tab when the phone numbers match, otherwise
 * OtherUserActivity. Heading rows, and icon or name taps on type-2 rows, do nothing.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.procimg.AddressBookInfo;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.OtherUserActivity;
import va.order.util.MainTabController;
import va.order.util.PrefsUtil;
import va.order.util.StringUtils;

class AddressItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<AddressBookInfo> {

    final FriendAddressListFragment fragment;

    AddressItemClickListener(FriendAddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, AddressBookInfo data) {

        switch (view.getId()) {
            case R.id.btn_right:
                if (data.UnAttentionOrInviteOrHead == 1) {
                    // The position is looked up in displayList rather than taken from the adapter
                    // position, and it is -1 when the item is absent.
                    int pos = fragment.displayList.indexOf(data);
                    fragment.addAttention(data, pos);
                }
                if (data.UnAttentionOrInviteOrHead == 2) {
                    // The invitation is keyed by UserID alone.
                    fragment.sendInvitation(data.UserID);
                }
                break;

            case R.id.user_icon:
            case R.id.user_name:
                if (data.UnAttentionOrInviteOrHead == 1) {

                    // The stored profile decides whether the tapped user is the current one; with
                    // no stored profile the number stays empty and the other-user branch runs.
                    VAClientUserInfoResponse users = PrefsUtil.getObject(VAClientUserInfoResponse.class);
                    String mMobileNumber = "";
                    if (users != null) {
                        mMobileNumber = users.mobilePhoneNumber;
                    }
                    // An empty own number never matches, so a blank stored number next to a blank
                    // row number still opens OtherUserActivity.
                    if (!StringUtils.isEmpty(mMobileNumber) && mMobileNumber.equals(data.MobilePhoneNumber)) {
                        Intent intent = new Intent(fragment.getActivity(), MainContentTabActivity.class);
                        // REORDER_TO_FRONT brings an existing MainContentTabActivity forward
                        // instead of stacking a new one, and the static pendingTab is set to the
                        // user settings tab before launch.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), OtherUserActivity.class);
                        // OtherUserActivity receives PostType 8 and the tapped user's id.
                        intent.putExtra("PostType", 8);
                        intent.putExtra("user_id", data.UserID);
                        fragment.startActivity(intent, BaseActivity.AnimDirection.Left);
                    }
                }
                break;

            default:
                break;
        }

    }

}
