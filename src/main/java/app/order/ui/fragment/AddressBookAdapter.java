/*
 * Binds address-book rows for FriendAddressListFragment, choosing one of three layouts from each
 * item's UnAttentionOrInviteOrHead value: 0 is a section heading, 1 a user to follow and 2 a phone
 * contact to invite. Binding happens inside getClickableViewIds, which fills the views and returns
 * the ids the base adapter wires to the item click listener. Heading rows return null, so they get
 * no clickable views. The type that getItemType reports is read back through the fragment's
 * adapter field while binding.
 */
package app.order.ui.fragment;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.AddressBookInfo;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.ImageDisplayer;
import va.order.util.StringUtils;

class AddressBookAdapter extends BaseRecyclerViewAdapter<AddressBookInfo> {

    final FriendAddressListFragment fragment;

    AddressBookAdapter(FriendAddressListFragment fragment, List<AddressBookInfo> items,
                       OnItemClickListener<AddressBookInfo> onItemClickListener, ArrayList<Integer> clickIds) {
        super(items, onItemClickListener, clickIds);

        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(VH holder, int position, AddressBookInfo item) {

        ArrayList<Integer> ids = null;

        // The type is read through fragment.adapter rather than this instance, so that field has
        // to be set before rows bind; its values come from getItemType below.
        switch (fragment.adapter.getItemViewType(position)) {

            case 0:
                TextView head_name = (TextView) holder.findViewById(R.id.head_name);
                head_name.setText(item.UserName);
                break;

            case 1:
                ImageView iv_icon = (ImageView) holder.findViewById(R.id.user_icon);
                TextView tv_name = (TextView) holder.findViewById(R.id.user_name);
                TextView tv_attate = (TextView) holder.findViewById(R.id.btn_right);

                // Without an image URL no display call is made, so the ImageView keeps its current
                // drawable.
                if (StringUtils.isNotEmpty(item.CustomerImage)) {
                    ImageDisplayer.displayImageWithOptions(item.CustomerImage.trim(), iv_icon,
                            ImageDisplayer.buildDisplayOptions(R.drawable.default_icon_list, true, 360));
                }

                tv_name.setText(item.UserName);
                // The button label reads "follow".
                tv_attate.setText("关注");

                ids = new ArrayList<>();
                ids.add(R.id.user_icon);
                ids.add(R.id.user_name);
                ids.add(R.id.btn_right);

                break;

            case 2:
                Bitmap bitmap = null;
                // A contact photo is read only when photoid is positive and contactid is set; for
                // example, photoid 0 falls back to the default icon resource.
                if (item.photoid != null && item.photoid > 0 && item.contactid != null) {
                    // openContactPhotoInputStream gives null when the contact has no photo,
                    // decodeStream then returns null, and the image is left unchanged below.
                    bitmap = BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(
                            fragment.mActivity.getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, item.contactid)
                    ));
                } else {
                    bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.default_icon_list);
                }

                ImageView iv_contact = (ImageView) holder.findViewById(R.id.user_icon);
                TextView tv_contact_name = (TextView) holder.findViewById(R.id.user_name);
                TextView tv_invite = (TextView) holder.findViewById(R.id.btn_right);

                if (bitmap != null) {
                    iv_contact.setImageBitmap(bitmap);
                }

                tv_contact_name.setText(item.UserName);
                // The button label reads "invite".
                tv_invite.setText("邀请");

                // These are the same three ids as type 1, so the icon, name and button each reach
                // AddressItemClickListener.
                ids = new ArrayList<>();
                ids.add(R.id.user_icon);
                ids.add(R.id.user_name);
                ids.add(R.id.btn_right);

                break;
        }

        return ids;
    }

    @Override
    public int getItemType(int position, AddressBookInfo item) {
        // This field doubles as the view type, so its values must match cases 0, 1 and 2 above.
        return item.UnAttentionOrInviteOrHead;
    }

}
