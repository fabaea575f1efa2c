/*
 * Shows the phone's contacts in two sections: contacts the server matched to existing users, who
 * can be followed, and contacts who were invited but have not installed yet. Follow and invite
 * requests are sent from here too. On start, if a saved copy of the contact book exists, the
 * device contact book is read into localContacts. loadUnAttentionUsers uploads that book only when
 * it differs from the saved copy. Every server reply comes back through onFinish, which keeps the
 * raw list and page counter for each section and rebuilds or extends displayList, the flat list of
 * header and user rows the adapter shows. Each row's UnAttentionOrInviteOrHead marks its kind: 0
 * is a header, 1 a matched user, 2 an invited contact.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import va.dish.enums.Results;
import va.dish.mesage.AddAttentionUserRequest;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.InviteFoodUserRequest;
import va.dish.mesage.InviteFoodUserResponse;
import va.dish.mesage.SendInvitionRequest;
import va.dish.mesage.UnAttentionFoodUserRequest;
import va.dish.mesage.UnAttentionFoodUserResponse;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.procimg.AddressBookAll;
import va.dish.procimg.AddressBookDetail;
import va.dish.procimg.AddressBookInfo;
import va.dish.procimg.InviteFoodUser;
import va.dish.procimg.UnAttentionFoodUser;
import va.dish.sys.R;
import va.dish.utility.JsonParse;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;
import va.order.util.CollectionUtil;
import va.order.util.IteratorUtils;
import va.order.util.PhoneUtils;
import va.order.util.PrefsUtil;

/**
 * Contacts list showing two sections: matched friends ("already attention")
 * and unmatched contacts ("send invite").
 */
public class FriendAddressListFragment extends BaseFragment implements VolleyListener {
    PullToRefreshRecyclerView pullRefreshList;   // 用户体验下拉刷新的刷新列表
    private RecyclerView recyclerView;

    BaseRecyclerViewAdapter<AddressBookInfo> adapter;

    /**
     * Result of the last readContacts call: 0 means rows were read, 1 means the book was empty or
     * could not be read, 2 means the SIM was not ready. checkContactPermission branches on it.
     */
    int contactsState = 0;

    /**
     * Filled by readContacts with one entry per contact that has a usable mobile number. Its order
     * is the display-name sort of the contacts query, and isContactsChanged compares it by
     * position against the saved copy.
     */
    private List<AddressBookAll> localContacts = new ArrayList<>();//通讯录的联系人

    List<AddressBookInfo> displayList = new ArrayList<>();      // 显示的用户列表（包含头）

    //已邀请未下载（基础数据）
    private List<InviteFoodUser> inviteUsers = new ArrayList<>();

    //关注列表（基础数据）
    List<UnAttentionFoodUser> unAttentionUsers = new ArrayList<>();

    //心水数据总个数
    int unAttentionRowsCount = 0;

    //页数
    private int unAttentionPage = 1;
    /**
     * Page 1 marks a fresh load that replaces inviteUsers and rebuilds the list. Any higher page
     * appends to it. handleLoadError steps it back by one when a later page fails.
     */
    int invitePage = 1;
    /**
     * True while the server's reported total is above the number loaded. For example, a total of
     * 25 with 20 loaded gives true.
     */
    boolean hasMoreInvites = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no saved contact copy, the empty view offers a button to scan the contact book
        // instead of reading contacts right away.
        if (!hasCachedContacts()) {
            showEmptyView(true);
        } else {
            checkContactPermission();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_friend_address;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();
        pullRefreshList = (PullToRefreshRecyclerView) findViewById(R.id.enthusiasm_list);
        recyclerView = pullRefreshList.getRecyclerView();
        // Only pull-down refresh is enabled. More rows are requested through the last-item-visible
        // listener.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullRefreshList.setOnLastItemVisibleListener(new AddressLoadMoreListener(this));
        pullRefreshList.setOnRefreshListener(new AddressRefreshListener(this));
        mHintView.showLoading();
    }

    //获取以关注的心水通讯录数据
    final void loadUnAttentionUsers() {
        UnAttentionFoodUserRequest request = new UnAttentionFoodUserRequest();
        // Page size is fixed at 10 for both sections.
        request.pageNumber = unAttentionPage;
        request.pageSize = 10;
        // isContactsChanged also saves the current book as a side effect when it finds a
        // difference, so the next call sends the empty value unless the book changes again.
        if (isContactsChanged()) {
            List<AddressBookDetail> detailList = new ArrayList<>();
            int len = localContacts.size();
            for (int i = 0; i < len; i++) {
                AddressBookDetail addressBookDetail = new AddressBookDetail();
                addressBookDetail.userName = localContacts.get(i).UserName;
                addressBookDetail.mobilePhoneNumber = localContacts.get(i).MobilePhoneNumber;
                detailList.add(addressBookDetail);
            }

            request.addressBookJsonValue = JsonParse.getInstance().listToJsonArray(detailList);
        } else {
            request.addressBookJsonValue = "";
        }

        VolleyClient.post(request, this);
    }

    //获取通讯录已邀请未下载数据
    final void loadInviteUsers() {
        InviteFoodUserRequest request = new InviteFoodUserRequest();
        request.pageNumber = invitePage;
        request.pageSize = 10;
        VolleyClient.post(request, this);
    }

    //加关注
    void addAttention(AddressBookInfo user, int position) {
        AddAttentionUserRequest request = new AddAttentionUserRequest();
        request.attentionUserID = user.UserID;
        // The user and adapter position go along with the request. The add-attention branch of
        // onFinish reads a user from mExtras and a position from mPositon.
        VolleyClient.post(request, this, 0, user, position);
    }

    //邀请
    void sendInvitation(UUID uuid) {
        SendInvitionRequest request = new SendInvitionRequest();
        request.addressBookID = uuid;
        VolleyClient.post(request, this);
    }

    //设置适配列表
    private void setupAdapter(List<AddressBookInfo> list) {
        // The header layout comes first, and the same list layout is given twice.
        ArrayList<Integer> viewTypes = new ArrayList<>();
        viewTypes.add(R.layout.item_address_head);
        viewTypes.add(R.layout.item_address_list);
        viewTypes.add(R.layout.item_address_list);
        adapter = new AddressBookAdapter(this, list, createItemListener(), viewTypes);
        pullRefreshList.setAdapter(adapter);
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<AddressBookInfo> createItemListener() {
        return new AddressItemClickListener(this);
    }

    //接口回调处理
    @Override
    public void onFinish(BaseResponse result) {
        // The loading hint is hidden even when the fragment's context is no longer usable and the
        // reply is otherwise ignored.
        mHintView.hide();
        if (!isContextEnable()) {
            return;
        }
        switch (result.taskType) {
            case 127:                    // 加关注
                if (result.result == Results.Success) {
                    //删除未关注
                    AddressBookInfo addressBookInfo = (AddressBookInfo) result.mExtras;
                    if (addressBookInfo != null) {
                        // The user is dropped from the raw list before the check below, so the
                        // size test sees the count after this follow.
                        removeUnAttentionUser(addressBookInfo.UserID);
                        displayList.remove(addressBookInfo);
                    }
                    // When no matched users remain, the section header at index 0 is removed along
                    // with the row.
                    if (unAttentionUsers.size() == 0) {//剩余未关注数量
                        //刷新头部标题
                        displayList.remove(0);
                        adapter.notifyItemRangeRemoved(0, 2);
                    } else {
                        adapter.notifyItemRemoved(result.mPositon);
                    }
                    ToastUtil.showToast(getActivity(), "成功关注");
                } else {
                    ToastUtil.showToast(getActivity(), "成功失败");
                }
                break;
            case 140:   // 获取未关注用户列表
                pullRefreshList.onRefreshComplete();
                pullRefreshList.setBottomLoadingViewVisibility(View.GONE);
                if (result.result == Results.Success && result.content != null) {
                    UnAttentionFoodUserResponse response = (UnAttentionFoodUserResponse) result.content;

                    // The total is stored on every successful reply, whichever page it belongs to.
                    unAttentionRowsCount = response.unAttentionFoodUsers.rowsCount;
                    if (unAttentionPage == 1) {    // 第一页
                        //无未关注用户时使用空列表
                        if (!CollectionUtil.isNotEmpty(response.unAttentionFoodUsers.list)) {
                            unAttentionUsers = new ArrayList<>();
                        } else {
                            unAttentionUsers = response.unAttentionFoodUsers.list;
                        }
                        refreshUnAttentionList(0);
                    } else {//其他页(后继页)
                        // The old size becomes the raw index of the first new user, which
                        // appendUnAttentionItems uses to place the new rows.
                        int startIndex = unAttentionUsers.size();
                        unAttentionUsers.addAll(response.unAttentionFoodUsers.list);
                        appendUnAttentionItems(startIndex);
                    }
                } else {    // 失败(服务端代码出错或者网络错误)
                    handleLoadError(result.result, 0);
                }
                break;
            case 141:   // 获取已邀请未下载用户列表
                pullRefreshList.onRefreshComplete();
                pullRefreshList.setBottomLoadingViewVisibility(View.GONE);

                if (result.result == Results.Success && result.content != null) {
                    InviteFoodUserResponse response = (InviteFoodUserResponse) result.content;

                    // Same split as the matched section: the first page replaces the list and
                    // rebuilds, and later pages append.
                    if (invitePage == 1) {
                        //邀请未下载成功处理
                        if (!CollectionUtil.isNotEmpty(response.inviteFoodUsers.list)) {
                            inviteUsers = new ArrayList<>();
                        } else {
                            inviteUsers = response.inviteFoodUsers.list;
                        }
                        refreshUnAttentionList(1);
                    } else {
                        int startIndex = inviteUsers.size();
                        inviteUsers.addAll(response.inviteFoodUsers.list);
                        appendInviteItems(startIndex);
                    }
                    // Computed after the replace or append, so it compares the server total with
                    // all invites held so far.
                    hasMoreInvites = response.inviteFoodUsers.rowsCount > inviteUsers.size();
                } else {    // 失败(服务端代码出错或者网络错误)
                    handleLoadError(result.result, 1);
                }
                break;
            case 142:// 邀请用户
                if (result.result == Results.Success) {
                    ToastUtil.showToast(getActivity(), "邀请成功");
                } else {
                    ToastUtil.showToast(getActivity(), "邀请失败");
                }
                break;
            default:
                break;
        }
    }

    // type为0时删除标题和未关注的数据，否则删除标题和已邀请未下载的数据
    private void removeItemsByType(int type) {
        // Row kinds: 0 header, 1 matched user, 2 invited contact. Type 0 removes all headers and
        // matched rows, and any other type removes all headers and invite rows.
        Iterator<AddressBookInfo> it = displayList.iterator();
        if (type == 0) {
            while (it.hasNext()) {
                AddressBookInfo info = it.next();
                if (info.UnAttentionOrInviteOrHead == 0
                        || info.UnAttentionOrInviteOrHead == 1) {
                    it.remove();
                }
            }
        } else {
            while (it.hasNext()) {
                AddressBookInfo info = it.next();
                if (info.UnAttentionOrInviteOrHead == 0
                        || info.UnAttentionOrInviteOrHead == 2) {
                    it.remove();
                }
            }
        }
        displayList = IteratorUtils.toList(it);
    }

    // 去除一个未关注用户
    private void removeUnAttentionUser(UUID userID) {
        // A null id changes nothing, and only the first user whose foodUserId equals it is
        // removed.
        if (userID != null) {
            int count = unAttentionUsers.size();
            for (int i = 0; i < count; i++) {
                if (unAttentionUsers.get(i).foodUserId != null && unAttentionUsers.get(i).foodUserId.equals(userID)) {
                    unAttentionUsers.remove(i);
                    break;
                }
            }
        }
    }

    // 添加未关注标题和列表
    private void addUnAttentionHeader() {
        //已匹配用户
        if (CollectionUtil.isNotEmpty(unAttentionUsers)) {
            AddressBookInfo head = new AddressBookInfo();
            head.UserName = "您的这些好友已经用乐点，先关注ta们吧";
            head.UnAttentionOrInviteOrHead = 0;
            // The header goes to index 0 and user i to index i + 1. With 3 users, the section
            // fills positions 0 to 3 ahead of anything already in displayList.
            displayList.add(0, head);
            int count = unAttentionUsers.size();
            for (int i = 0; i < count; i++) {
                AddressBookInfo item = new AddressBookInfo();
                item.UserName = unAttentionUsers.get(i).userName;
                item.UnAttentionOrInviteOrHead = 1;
                item.UserID = unAttentionUsers.get(i).foodUserId;
                item.CustomerImage = unAttentionUsers.get(i).customerImage;
                displayList.add(i + 1, item);
            }
        }
    }

    private void addInviteItems() {
        if (CollectionUtil.isNotEmpty(inviteUsers)) {
            AddressBookInfo head = new AddressBookInfo();
            head.UserName = "您的这些好友还没下载乐点，邀请ta们吧";
            head.UnAttentionOrInviteOrHead = 0;
            // Unlike the matched section, the invite header and rows are appended at the end of
            // displayList.
            displayList.add(head);

            for (InviteFoodUser item : inviteUsers) {
                AddressBookInfo addressBookInfo = new AddressBookInfo();
                addressBookInfo.UserName = item.userName;
                addressBookInfo.UnAttentionOrInviteOrHead = 2;
                addressBookInfo.UserID = item.addressBookId;
                addressBookInfo.MobilePhoneNumber = item.mobilePhoneNumber;
                // Copies the local contact and photo ids onto the row so it can show the phone's
                // own entry.
                matchContact(addressBookInfo);
                displayList.add(addressBookInfo);
            }
        }
    }

    //匹配联系人
    private void matchContact(AddressBookInfo addressBookInfo) {
        // The first local contact with the same normalized number wins. With no match, contactid
        // and photoid stay unset.
        for (AddressBookAll info : localContacts) {
            if (info.MobilePhoneNumber.equals(addressBookInfo.MobilePhoneNumber)) {
                addressBookInfo.contactid = info.contactid;
                addressBookInfo.photoid = info.photoid;
                break;
            }
        }
    }

    private void handleLoadError(Results result, int type) {
        // A failure while both sections are still on their first page replaces the list with an
        // empty adapter and a full-screen state. A failure on a later page keeps the rows shown
        // and only shows a toast.
        if (unAttentionPage == 1 && invitePage == 1) {
            if (displayList == null) {
                displayList = new ArrayList<>();
            }
            displayList.clear();
            setupAdapter(displayList);
            showEmptyState(result);
        } else {
            // Only the page counter of the failed section is stepped back: type 0 for matched
            // users, type 1 for invites.
            if (type == 0) {
                unAttentionPage--;
            }
            if (type == 1) {
                invitePage--;
            }
            switch (result) {
                case Success:
                    break;
                case NotConnected:
                    ToastUtil.showToast(mActivity, "网络异常,请重试");
                    break;
                default:
                    ToastUtil.showToast(mActivity, "数据加载失败,请重试");
                    break;
            }
        }
    }

    // 显示空数据或加载失败提示
    private void showEmptyState(Results result) {
        switch (result) {
            // Success here means the load worked but there was nothing to show. Every case sets a
            // different retry listener, and all of them hide the empty-view button.
            case Success:
                mHintView.showEmpty(new AddressRetryClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.address_empty);
                mHintView.setEmptyText("暂无数据！");
                mHintView.setEmptyBtnVisibility(View.GONE, null);
                break;
            case NotConnected:
                mHintView.showEmpty(new AddressReloadClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.def_net);
                mHintView.setEmptyText("请连接网络后再尝试！");
                mHintView.setEmptyBtnVisibility(View.GONE, null);
                break;
            default:
                mHintView.showEmpty(new AddressLoadClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.address_empty);
                mHintView.setEmptyText("数据加载失败！");
                mHintView.setEmptyBtnVisibility(View.GONE, null);
                break;
        }
    }

    //重建显示列表
    private void refreshUnAttentionList(int type) {
        // After the rows of one section and all headers are removed, the matched section is
        // inserted at the front, the invite section is appended, and a new adapter is set on
        // displayList.
        removeItemsByType(type);
        addUnAttentionHeader();
        addInviteItems();
        setupAdapter(displayList);
        // The no-data state only appears when both sections come out empty.
        if (!CollectionUtil.isNotEmpty(displayList)) {
            showEmptyState(Results.Success);
        }
    }

    //未关注加载更多数据成功
    private void appendUnAttentionItems(int startIndex) {
        // 刷新显示列表
        int count = unAttentionUsers.size();
        // i runs over the raw indices of the users just appended, so each row lands at i + 1,
        // below the header at 0 and after the matched rows already shown.
        for (int i = startIndex; i < count; i++) {
            AddressBookInfo info = new AddressBookInfo();
            info.UserName = unAttentionUsers.get(i).userName;
            info.UnAttentionOrInviteOrHead = 1;
            info.UserID = unAttentionUsers.get(i).foodUserId;
            info.CustomerImage = unAttentionUsers.get(i).customerImage;
            // Each new row goes after the existing matched users, below the section header at 0.
            displayList.add(i + 1, info);
        }
        // Example: startIndex 10 with a header count of 1 gives a first notified position of 1 +
        // 10 + 1 = 12.
        int insertCount = unAttentionUsers.size() - startIndex;
        // The count reported equals the number of rows added. Example: with startIndex 10 and 20
        // users, 10 rows are added and 10 are reported.
        adapter.notifyItemRangeInserted(adapter.getHeaderCount() + startIndex + 1, insertCount);
    }

    private void appendInviteItems(int startIndex) {
        // 刷新显示列表
        int count = inviteUsers.size();
        for (int i = startIndex; i < count; i++) {
            AddressBookInfo addressBookInfo = new AddressBookInfo();
            addressBookInfo.UserName = inviteUsers.get(i).userName;
            addressBookInfo.UnAttentionOrInviteOrHead = 2;
            addressBookInfo.UserID = inviteUsers.get(i).addressBookId;
            addressBookInfo.MobilePhoneNumber = inviteUsers.get(i).mobilePhoneNumber;
            matchContact(addressBookInfo);
            displayList.add(addressBookInfo);
        }
        int insertCount = inviteUsers.size() - startIndex;
        // The rows were appended at the end of displayList, so the start position is based on it.
        adapter.notifyItemRangeInserted(adapter.getHeaderCount() + displayList.size() - insertCount, insertCount);
    }

    //检测通讯录读取权限
    final void checkContactPermission() {
        // Contacts are read before branching because readContacts is what sets contactsState.
        readContacts();
        switch (contactsState) {
            // State 0, contacts were read, asks the user for permission before anything is sent.
            // State 1 shows the scan-contacts empty view. State 2 only shows a SIM toast.
            case 0:
                //alert
                showReadContactsDialog();
                break;
            case 1:
                showEmptyView(true);
                break;
            case 2:
                ToastUtil.showToast(getActivity(), "请确认sim卡是否插入或者sim卡暂时不可用！");
                break;
            default:
                break;
        }
    }

    //需要读取通信录权限dialog
    private void showReadContactsDialog() {
        CustomDialog dialog = new CustomDialog.Builder(mActivity, R.layout.extra_dialog_two_btn)
                .setMessage("是否允许读取通讯录数据？")
                .setPositiveButton("允许", new AddressAllowListener(this))
                .setNegativeButton("取消", new AddressDenyListener(this))
                .create();
        // Back press and outside taps cannot close the dialog, so the user must choose one of the
        // two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //设置通讯录权限dialog
    final void showContactSettingsDialog() {
        CustomDialog dialog = new CustomDialog.Builder(mActivity, R.layout.extra_dialog_two_btn)
                .setMessage("现在设置获取联系人权限吗？")
                .setPositiveButton("设置", new OpenSettingsClickListener(this))
                .setNegativeButton("取消", new AddressDismissListener(this))
                .create();
        // Same non-dismissable setup as the read-permission dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //无好友数据显示
    void showEmptyView(boolean isContactAvaliable) {
        if (isContactAvaliable) {
            // The true branch shows the empty view whose button starts the contact scan. The false
            // branch just hides the hint view.
            mHintView.showEmpty((View.OnClickListener) null);
            mHintView.setEmptyBtnText("搜罗下通讯录的好友");
            mHintView.setEmptyImageResource(R.drawable.address_empty);
            mHintView.setEmptyText("暂时还没有好友");
            mHintView.setEmptyBtnVisibility(View.VISIBLE, new AddressStateClickListener(this));
        } else {
            mHintView.hide();
        }
    }

    //读取联系人
    private void readContacts() {
        TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // Any SIM state other than ready stops the read, leaving localContacts as it was and
        // contactsState at 2.
        int simState = telephonyManager.getSimState();
        if (simState != TelephonyManager.SIM_STATE_READY) {
            contactsState = 2;
            return;
        }
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "display_name COLLATE LOCALIZED ASC");
        try {
            // The user's own number comes from the cached profile. Without a profile, it stays
            // empty and no contact is excluded as the user's own.
            VAClientUserInfoResponse response = PrefsUtil.getObject(VAClientUserInfoResponse.class);
            String mTelefone = "";
            if (response != null) {
                mTelefone = response.mobilePhoneNumber;
            }
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // A null first column on the first row is treated like an empty book, and
                    // nothing is read.
                    if (cursor.getString(0) != null) {
                        do {
                            String phoneNo = null;
                            Long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                            Long photoId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            // Only contacts that report at least one phone number cause a second
                            // query against the phone data table for that contact id.
                            if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                                Cursor pCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                                // Goes through the contact's numbers in order and keeps the first
                                // one that, once normalized, passes isOtherPhone. Contacts without
                                // such a number are skipped.
                                if (pCursor.moveToFirst()) {
                                    do {
                                        String tempPhoneNo = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                        tempPhoneNo = normalizePhone(tempPhoneNo);
                                        if (isOtherPhone(mTelefone, tempPhoneNo)) {
                                            phoneNo = tempPhoneNo;
                                            break;
                                        }
                                    } while (pCursor.moveToNext());
                                }
                                pCursor.close();
                            }
                            if (phoneNo != null) {
                                AddressBookAll info = new AddressBookAll();
                                info.UserName = name;
                                info.MobilePhoneNumber = phoneNo;
                                info.photoid = photoId;
                                info.contactid = contactId;
                                localContacts.add(info);
                            }
                        } while (cursor.moveToNext());
                        // State 0 is set once the loop finishes, even if no contact had a usable
                        // number.
                        contactsState = 0;
                    } else {
                        contactsState = 1;
                    }
                } else {
                    contactsState = 1;
                }
            } else {
                contactsState = 1;
            }
        } catch (Exception e) {
            contactsState = 1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // 保存联系人本地记录
    private void saveContactRecords() {
        // An empty book is never saved, so an earlier saved copy stays in place.
        if (CollectionUtil.isNotEmpty(localContacts)) {
            String str = JsonParse.getInstance().listToJsonArray(localContacts);
            PrefsUtil.putStringPref(mActivity, "myContactRecords", "myContactRecords", str);
        }
    }

    private boolean hasCachedContacts() {
        String json = PrefsUtil.getStringPrefFromContext(mActivity, "myContactRecords", "myContactRecords", "");
        try {
            List<AddressBookAll> list = JsonParse.getInstance().parseList(json, AddressBookAll.class);
            return CollectionUtil.isNotEmpty(list);
        } catch (Exception ex) {
            return false;
        }
    }

    //通讯录是否变化
    private boolean isContactsChanged() {
        String json = PrefsUtil.getStringPrefFromContext(mActivity, "myContactRecords", "myContactRecords", "");
        try {
            List<AddressBookAll> list = JsonParse.getInstance().parseList(json, AddressBookAll.class);
            // Lists are compared by size first, then position by position with isEquals. Any
            // difference saves the current book and returns true.
            int lenRecord = list.size();
            int len = localContacts.size();
            if (lenRecord == len) {
                for (int i = 0; i < lenRecord; i++) {
                    if (!list.get(i).isEquals(localContacts.get(i))) {
                        saveContactRecords();
                        return true;
                    }
                }
            } else {
                saveContactRecords();
                return true;
            }

        } catch (Exception ex) {
            return true;
        }
        return false;
    }

    private String normalizePhone(String phoneNo) {
        // Removes spaces, hyphens and em dashes, so "123-45 67" becomes "1234567". Other
        // characters, such as a leading plus, stay.
        phoneNo = phoneNo.replace(" ", "");
        phoneNo = phoneNo.replace("-", "");
        phoneNo = phoneNo.replace("—", "");
        return phoneNo;
    }

    private boolean isOtherPhone(String mTelefone, String otherPhoneNo) {
        // A number is accepted only if it is non-empty, passes the mobile-number check, differs
        // from the user's own number and is not already held by another entry in localContacts.
        // This keeps each number once in the uploaded book.
        if(!TextUtils.isEmpty(otherPhoneNo) && PhoneUtils.isMobileNumber(otherPhoneNo)) {
            if(!mTelefone.equals(otherPhoneNo)) {
                for (AddressBookAll it : localContacts) {
                    if (it.MobilePhoneNumber.equals(otherPhoneNo)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;

    }
}
