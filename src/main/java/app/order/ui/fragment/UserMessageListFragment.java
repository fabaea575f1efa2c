/*
 * Shows a paged list of messages, user or system as chosen by the "message" argument, and handles
 * every server reply for it in onFinish, which dispatches on response.taskType. The first page
 * binds a new adapter of the matching kind over the messages list. Later pages append to that list
 * and notify the inserted range, and a footer appears once rowsCount is reached. Mark-as-read and
 * delete replies edit the same list in place and refresh MessageCenterActivity's page actions. The
 * event handlers compare their payload with startTime before they mark all messages read or clear
 * them.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import va.dish.enums.MessageTypes;
import va.dish.enums.MessagesDelTypes;
import va.dish.enums.MessagesUpdateTypes;
import va.dish.enums.PostMessageTypes;
import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.FoodPostMessagesDelRequest;
import va.dish.mesage.FoodPostMessagesDelResponse;
import va.dish.mesage.FoodPostMessagesRequest;
import va.dish.mesage.FoodPostMessagesResponse;
import va.dish.mesage.FoodPostMessagesUpdateRequest;
import va.dish.mesage.FoodPostMessagesUpdateResponse;
import va.dish.procimg.FoodPostMessage;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.event.DurationHolder;
import va.order.event.TimeHolder;
import app.order.ui.MainContentTabActivity;
import app.order.ui.MessageCenterActivity;
import app.order.ui.OtherUserActivity;
import app.order.ui.PostListActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;
import va.order.util.CollectionUtil;
import va.order.util.MainTabController;

public class UserMessageListFragment extends BaseFragment implements VolleyListener {
    /**
     * Set in onActivityCreated from System.currentTimeMillis(); it is the value the event handlers
     * match their payload against.
     */
    public long startTime;
    /**
     * Stays null when the argument matches neither type. Otherwise it picks the request in
     * reloadMessages and the adapter bound for a first page, and it is copied into mark and delete
     * requests.
     */
    public MessageTypes messageType;

    // UI
    PullToRefreshRecyclerView listView;
    private BaseRecyclerViewAdapter<FoodPostMessage> adapter;
    private RecyclerView recyclerView;
    DisplayImageOptions postImageOptions, userIconOptions;
    private View footerView;

    // data
    public List<FoodPostMessage> messages;
    /**
     * 1-based page sent with each list request; the value 1 tells onFinish to rebuild the list
     * instead of appending to it.
     */
    int pageNumber = 1;
    /**
     * Recomputed after every successful page as rowsCount greater than the number of loaded
     * messages.
     */
    boolean hasMore;
    /**
     * Set only for user messages: the screen width minus a fixed dimension, and an UNSPECIFIED
     * measure spec with size 0.
     */
    int itemWidth, itemMeasureSpec;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContentView.hideActionBar();
        startTime = System.currentTimeMillis();
        // getArguments must not be null here. When the "message" int matches neither type, no
        // request is sent and the loading hint stays up.
        Bundle bundle = getArguments();
        mHintView.showLoading();
        if (bundle.getInt("message", -1) == PostMessageTypes.NoDefine.getValue()) {
            requestUserMessages();
            messageType = MessageTypes.User;
            itemWidth = DensityUtil.getWidth() - mActivity.getResources().getDimensionPixelOffset(R.dimen.VDP_150);
            itemMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        } else if (bundle.getInt("message", -1) == PostMessageTypes.System.getValue()) {
            requestSystemMessages();
            messageType = MessageTypes.System;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_user_messages;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        listView = (PullToRefreshRecyclerView) findView(R.id.prv_common);
        recyclerView = listView.getRecyclerView();
        // Reaching the last item loads more pages through MessageLoadMoreListener, while pulling
        // from the start triggers a refresh.
        listView.setOnLastItemVisibleListener(new MessageLoadMoreListener(this));
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new MessageRefreshListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Post images use one placeholder while loading, for an empty URI and on failure. They are
        // cached in memory and on disk and decoded as RGB_565.
        postImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.food_def)
                .showImageForEmptyUri(R.drawable.food_def).showImageOnFail(R.drawable.food_def)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
        userIconOptions = ((BaseActivity) getActivity()).getDisplayImageOptions(R.drawable.user_icon_def, true,
                360);
        mHintView.showLoading();
    }

    /**
     * Sends a delete request with no messageId and delType DelByUser, only when
     * CollectionUtil.isNotEmpty passes for the list; the reply is handled in onFinish.
     */
    public void clearUserMessages() {
        if (CollectionUtil.isNotEmpty(messages)) {
            mHintView.showLoading();
            FoodPostMessagesDelRequest request = new FoodPostMessagesDelRequest();
            request.messageType = messageType;
            request.delType = MessagesDelTypes.DelByUser;
            VolleyClient.post(request, this);
        }
    }

    /**
     * The list position goes as the last argument to VolleyClient.post, and on a successful delete
     * onFinish removes the row at response.mPositon.
     */
    public void deleteMessage(UUID messageId, MessagesDelTypes delType, int position) {
        FoodPostMessagesDelRequest request = new FoodPostMessagesDelRequest();
        request.messageId = messageId;
        request.messageType = messageType;
        request.delType = delType;
        VolleyClient.post(request, this, 0, null, position);
    }

    /**
     * True when every loaded message has isShow set, and also for an empty list.
     */
    public boolean isAllShown() {
        for (FoodPostMessage message : messages) {
            if (!message.isShow) {
                return false;
            }
        }
        return true;
    }

    private void bindMyMessageAdapter(List<FoodPostMessage> list) {
        adapter = new MessageListAdapter(this, list, createItemListener(),
                R.layout.item_my_message);
        listView.setAdapter(adapter);
    }

    private void bindSystemMessageAdapter(List<FoodPostMessage> list) {
        adapter = new MessageSimpleAdapter(this, list, createItemListener(),
                R.layout.item_system_message);
        listView.setAdapter(adapter);
    }

    private void removeFooter() {
        // Does nothing until the footer has been inflated once.
        if (footerView != null) adapter.removeFooterView(footerView);
    }

    private void addFooter() {
        // The footer is inflated lazily and then reused. It is inserted at index 0, then
        // notifyDataSetChanged redraws the whole list.
        if (footerView == null)
            footerView = LayoutInflater.from(mActivity).inflate(R.layout.foot_more_data, recyclerView, false);
        adapter.insertFooterView(footerView, 0);
        adapter.notifyDataSetChanged();
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<FoodPostMessage> createItemListener() {
        return new UserMessageItemClickListener(this);
    }

    /**
     * Success here means a load worked but returned nothing, so the empty-message image is shown.
     * NotConnected and every other result show their own image, text and retry listener.
     */
    private void showHint(Results results) {
        switch (results) {
            case Success:
                mHintView.showEmpty(new UserMessageRetryClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.message_empty);
                mHintView.setEmptyText("暂时还没有消息");
                break;
            case NotConnected:
                mHintView.showEmpty(new UserMessageReloadClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.def_net);
                mHintView.setEmptyText("请连接网络后再尝试！");
                break;
            default:
                mHintView.showEmpty(new UserMessageRefreshClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.message_empty);
                mHintView.setEmptyText("数据加载失败！");
                break;
        }
    }

    @Override
    public void onFinish(BaseResponse response) {
        // Replies that arrive when the fragment's context is no longer enabled are dropped before
        // any view is touched.
        if (!isContextEnable()) {
            return;
        }
        // The loading hint is hidden for every reply type, including read and delete replies.
        mHintView.hideLoading();
        switch (response.taskType) {
            case 124:
                // The refresh spinner and the bottom loader are reset whatever the result, which
                // opens load-more again.
                listView.onRefreshComplete();
                listView.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    FoodPostMessagesResponse msgResponse = (FoodPostMessagesResponse) response.content;
                    // A first page replaces messages with the server's list and binds a new
                    // adapter of the current type.
                    if (pageNumber == 1) {//first load
                        messages = msgResponse.foodPostMessageResponses.list;
                        switch (messageType) {
                            case User:
                                bindMyMessageAdapter(messages);
                                break;
                            case System:
                                bindSystemMessageAdapter(messages);
                                break;
                            default:
                                break;
                        }
                        if (!CollectionUtil.isNotEmpty(messages)) {
                            showHint(response.result);
                        }
                    } else {
                        // Example: 10 loaded rows, one header and 5 new rows give
                        // notifyItemRangeInserted(11, 5). before is read ahead of addAll so that
                        // it marks the old end.
                        int before = messages.size();
                        int after = msgResponse.foodPostMessageResponses.list.size();
                        messages.addAll(msgResponse.foodPostMessageResponses.list);
                        adapter.notifyItemRangeInserted(before + adapter.getHeaderCount(), after);
                    }
                    // Example: rowsCount 23 with 20 loaded keeps hasMore true and removes the
                    // footer; 20 of 20 sets it false and adds the end-of-data footer.
                    hasMore = msgResponse.foodPostMessageResponses.rowsCount > messages.size();
                    if (hasMore) {
                        removeFooter();
                    } else {
                        addFooter();
                    }
                    ((MessageCenterActivity) mActivity).updatePageActions(
                            messageType.equals(MessageTypes.User) ? 0 : 1);
                } else {
                    // A failed first page binds an empty list so that old rows disappear, then
                    // shows the hint for that result.
                    if (pageNumber == 1) {
                        if (messages == null) {
                            messages = new ArrayList<FoodPostMessage>();
                        }
                        messages.clear();
                        bindMyMessageAdapter(messages);
                        showHint(response.result);
                    } else {
                        // A failed later page steps pageNumber back by one and keeps the rows
                        // already shown; Success without content shows no toast.
                        --pageNumber;
                        switch (response.result) {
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
                break;
            case 137:
                if (response.result == Results.Success) {
                    // ById marks only the first message with the matching id; any other update
                    // type marks every loaded message as shown.
                    FoodPostMessagesUpdateResponse updateResponse = (FoodPostMessagesUpdateResponse) response.content;
                    if (updateResponse.updateType.equals(MessagesUpdateTypes.ById)) {
                        for (FoodPostMessage message : messages) {
                            if (message.messageId.equals(updateResponse.messageId)) {
                                message.isShow = true;
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        for (FoodPostMessage message : messages) {
                            message.isShow = true;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 153:
                if (response.result == Results.Success) {
                    FoodPostMessagesDelResponse delResponse = (FoodPostMessagesDelResponse) response.content;
                    // an all-zero id means every message was deleted
                    if (delResponse.messageId.toString().equals(
                            "00000000-0000-0000-0000-000000000000")) {
                        messages = new ArrayList<FoodPostMessage>();
                        bindMyMessageAdapter(messages);
                        if (!CollectionUtil.isNotEmpty(messages)) {
                            showHint(Results.Success);
                        }
                    } else {
                        // For a single delete, the position that comes back with the response is
                        // used directly as both the list index and the adapter position.
                        messages.remove(response.mPositon);
                        adapter.notifyItemRemoved(response.mPositon);
                        if (!CollectionUtil.isNotEmpty(messages)) {
                            showHint(Results.Success);
                        }
                    }
                    ((MessageCenterActivity) mActivity).updatePageActions(
                            messageType.equals(MessageTypes.User) ? 0 : 1);
                    ToastUtil.showToast(mActivity, "消息删除成功");
                } else {
                    ToastUtil.showToast(mActivity, "消息删除失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both list requests ask for 10 messages at the current pageNumber and differ only in
     * messageType.
     */
    private void requestUserMessages() {
        FoodPostMessagesRequest request = new FoodPostMessagesRequest();
        request.PageNumber = pageNumber;
        request.PageSize = 10;
        request.messageType = MessageTypes.User;
        VolleyClient.post(request, this);
    }

    private void requestSystemMessages() {
        FoodPostMessagesRequest request = new FoodPostMessagesRequest();
        request.PageNumber = pageNumber;
        request.PageSize = 10;
        request.messageType = MessageTypes.System;
        VolleyClient.post(request, this);
    }

    /**
     * Sends the list request again for the current pageNumber and messageType.
     */
    final void reloadMessages() {
        switch (messageType) {
            case User:
                requestUserMessages();
                break;
            case System:
                requestSystemMessages();
                break;
            default:
                break;
        }
    }

    /**
     * No messageId is set, and a reply whose updateType is not ById sets isShow on every loaded
     * message.
     */
    public void markAllAsRead() {
        FoodPostMessagesUpdateRequest request = new FoodPostMessagesUpdateRequest();
        request.messageType = messageType;
        request.updateType = MessagesUpdateTypes.ByUser;
        VolleyClient.post(request, this, 3);
    }

    /**
     * onFinish matches the reply to a row by messageId, not by position.
     */
    public void markAsRead(UUID messageId) {
        FoodPostMessagesUpdateRequest request = new FoodPostMessagesUpdateRequest();
        request.messageId = messageId;
        request.messageType = messageType;
        request.updateType = MessagesUpdateTypes.ById;
        VolleyClient.post(request, this, 3);
    }

    /**
     * Opens the post in PostListActivity with PostType 9 and the message's foodPostID.
     */
    void openPost(FoodPostMessage message) {
        Intent intent = new Intent(getActivity(), PostListActivity.class);
        intent.putExtra("PostType", 9);
        intent.putExtra("foodPostID", message.foodPostID);
        startActivity(intent, BaseActivity.AnimDirection.Left);
    }

    void openUserProfile(UUID userId) {
        // The current user's own id brings MainContentTabActivity forward with REORDER_TO_FRONT
        // after setting MainTabController.pendingTab to userSettingFragmentName. Any other id
        // opens OtherUserActivity with PostType 8.
        if (VAAppAplication.mCacheData.getUserId().equals(userId)) {
            Intent intent = new Intent(getActivity(), MainContentTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            MainTabController.pendingTab = MainTabController.userSettingFragmentName;
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), OtherUserActivity.class);
            intent.putExtra("PostType", 8);
            intent.putExtra("user_id", userId);
            startActivity(intent, BaseActivity.AnimDirection.Left);
        }
    }

    // only react to events addressed to this instance
    public void onEventMainThread(DurationHolder durationHolder) {
        if (startTime == durationHolder.duration) {
            markAllAsRead();
        }
    }

    public void onEventMainThread(TimeHolder timeHolder) {
        // A TimeHolder whose time equals startTime clears this fragment's messages, in the same
        // way that a matching DurationHolder marks them all as read.
        if (startTime == timeHolder.time) {
            clearUserMessages();
        }
    }
}
