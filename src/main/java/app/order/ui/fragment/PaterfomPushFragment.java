/*
 * Shows the push messages for a single message title, chosen by the "position" argument as an
 * index into the titles of the "data" argument. Messages are fetched ten per page through
 * VolleyClient, and onFinish tells message pages and coupon-claim replies apart by taskType.
 * pageNumber and messages hold the paging state shared by reload, loadMessages and onFinish: page
 * 1 rebuilds the adapter and later pages append to it. Coupons are claimed through getCoupon, and
 * couponMessage and pendingCouponMessage are cleared when the claim reply arrives.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.CustomerGetCouponRequest;
import va.dish.mesage.CustomerGetCouponResponse;
import va.dish.mesage.MessageContentRequest;
import va.dish.mesage.MessageContentResponse;
import va.dish.mesage.MessageTitleResponse;
import va.dish.procimg.CouponStateOfMessage;
import va.dish.procimg.MessageContent;
import va.dish.procimg.MessageType;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.NetChecker;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.AdActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PtrRecyclerView;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.util.CityLocator;
import va.order.util.CollectionUtil;
import va.order.util.LoggerHolder;

public class PaterfomPushFragment extends BaseFragment implements VolleyListener {

    PtrRecyclerView refreshView;
    RecyclerView recyclerView;

    /**
     * Page last requested. onFinish reads this field to choose between replacing and appending,
     * and steps it back after a failed later page.
     */
    int pageNumber = 1;
    /**
     * True while the server's rowCount exceeds the number of messages loaded so far.
     */
    boolean hasMore;

    private List<MessageContent> messages;

    BaseRecyclerViewAdapter<MessageContent> adapter;
    /**
     * Message whose coupon state is updated when the claim reply arrives; it is cleared after
     * every claim reply.
     */
    MessageContent couponMessage;

    private int titleId;

    /**
     * Coupon message waiting to be claimed. onStart claims it only if the user is logged in at
     * that point and otherwise drops it; a claim reply arriving while it is set triggers a reload.
     */
    MessageContent pendingCouponMessage;


    private int position;
    /**
     * Set when the title for position cannot be read; no messages are requested then, and
     * onActivityCreated shows a city-dependent hint instead.
     */
    private boolean titleMissing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isRetainInstance = false;
        super.onCreate(savedInstanceState);
        //获取position在titleId列表中的实际位置
        position = getArguments().getInt("position");
        MessageTitleResponse data = (MessageTitleResponse) this.getArguments().getSerializable("data");
        // The title counts as missing when data or its list is null or empty, or the entry at
        // position is null; titleId then stays 0.
        if (data == null || data.messageTitles == null || !CollectionUtil.isNotEmpty(data.messageTitles) || data.messageTitles.get(position) == null) {
            titleMissing = true;
        } else {
            titleId = data.messageTitles.get(position).titleId;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_recyclerview;
    }

    /**
     * 置顶
     */
    public void scrollToTop() {
        // Only scrolls when the adapter has at least one item, so an empty or unbuilt list is left
        // alone.
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * 页面被选中：还没有内容（未加载完或加载失败）时重新加载
     */
    public void onShown() {
        // Retries only when the title is known and messages is still null or empty, so a page that
        // already loaded keeps its content.
        if (isContextEnable() && !titleMissing && !CollectionUtil.isNotEmpty(messages)) {
            reload();
        }
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();

        refreshView = (PtrRecyclerView) findView(R.id.ptr_recyclerview);
        recyclerView = refreshView.getRecyclerView();
        // Each page's list gets an id that differs by position in steps of 2, so lists at
        // different positions never share an id.
        recyclerView.setId(2131623950 + position * 2);
        refreshView.setDividerHeight(5);
        mHintView.setOnLoadMore(recyclerView, new LoadMoreListener(this));
        // Starts with an empty adapter so the list has one before any reply arrives; a successful
        // page-1 reply replaces it with a new adapter.
        setupAdapter(new ArrayList<MessageContent>());
        mContentView.getHintView().showLoading();
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUserVisibleHint(true);
        if (position == 0) {
            mContentView.getHintView().showLoading();
        }
        if (titleMissing) {
            // Without a title the hint depends on the current city. A city id of 0 and a city
            // whose isEnter is false each get their own layout with a city-change listener; any
            // other city gets a plain empty hint.
            if (CityLocator.getInstance().currentCity.cityID == 0) {
                mContentView.getHintView().showLayout(R.layout.layout_shop_all_nation, new CityChangeClickListener(this));
            } else if (!CityLocator.getInstance().currentCity.isEnter) {
                mContentView.getHintView().showLayout(R.layout.layout_shop_offline, new CityChangeClickListener2(this));
            } else {
                mContentView.getHintView().showEmpty((View.OnClickListener) null);
            }
        } else {
            // Requests the page held in pageNumber, which is 1 for a new instance.
            loadMessages(pageNumber);
        }
    }


    private void setupAdapter(List<MessageContent> messages) {
        ArrayList<Integer> holderTypes = new ArrayList<>();
        holderTypes.add(R.layout.item_paterform_push);
        holderTypes.add(R.layout.item_paterform_push_1);
        holderTypes.add(R.layout.item_paterform_push_2);
        // Each call creates a new adapter over the given list and hands it to the pull-to-refresh
        // view; the three layouts are the holder types MessageAdapter can use.
        adapter = new MessageAdapter(this, messages, createItemListener(), holderTypes);
        refreshView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pendingCouponMessage != null && VAAppAplication.isLogin()) {
            getCoupon(pendingCouponMessage.couponId);
        } else {
            pendingCouponMessage = null;
        }
    }

    public void reload() {
        // The field is reset first because onFinish reads it to know that the reply replaces the
        // list rather than extending it.
        pageNumber = 1;
        loadMessages(pageNumber);
        if (!CollectionUtil.isNotEmpty(messages)) {
            // The loading hint is shown only while nothing is listed, so a pull-to-refresh over
            // existing messages keeps them visible.
            mContentView.getHintView().showLoading();
        }
    }

    public void openH5Ad(MessageContent item) {
        // Fills the URL template: "{1}" becomes the cached cookie, and "{2}" becomes the cached
        // phone, or an empty string when there is none.
        String url = item.h5URL.replace("{1}", VAAppAplication.mCacheData.getCookie()).replace("{2}", (TextUtils.isEmpty(VAAppAplication.mCacheData.getPhone()) ? "" : VAAppAplication.mCacheData.getPhone()) + "");
        // Logs the template, not the filled URL.
        LoggerHolder.logWarn("" + item.h5URL);
        Intent intent = new Intent(mActivity, AdActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("bannerName", "");
        intent.putExtra("RedEnvelopeShare", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<MessageContent> createItemListener() {
        return new MessageItemClickListener(this);
    }

    public void openAd(MessageContent item) {
        Intent intent = new Intent(mActivity, AdActivity.class);
        intent.putExtra("url", item.h5URL);
        intent.putExtra("bannerName", "");
        // Only H5Ad messages open with sharing enabled and a share picture URL built from imageURL
        // with a fixed suffix appended.
        if (item.messageType == MessageType.H5Ad) {
            intent.putExtra("needShare", true);
            intent.putExtra("picUrl", item.imageURL + "@120w_120h_1e_1c");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void loadMessages(int pageNumber) {
        // When offline this shows a toast and sends no request, so onFinish is not called and the
        // refresh and load-more indicators are not finished by it.
        if (!NetChecker.isConnected(mActivity)) {
            ToastUtil.showToast(mActivity, "网络未连接，请检查网络设置~");
            return;
        }
        MessageContentRequest request = new MessageContentRequest();
        request.titleId = titleId;
        // The argument, not the field, goes into the request; onFinish still reads the field, so
        // callers keep the two equal.
        request.PageNumber = pageNumber;
        request.PageSize = 10;
        VolleyClient.post(request, this);
    }

    public void getCoupon(int couponId) {
        if (!NetChecker.isConnected(mActivity)) {
            ToastUtil.showToast(mActivity, "网络未连接，请检查网络设置~");
            return;
        }
        CustomerGetCouponRequest request = new CustomerGetCouponRequest();
        // A claim is sent only when no request of the same type is still running, so a second
        // claim cannot start while one is pending.
        if (!VolleyClient.isTaskRunning(request.type)) {
            request.couponId = couponId;
            request.mobilePhoneNumer = VAAppAplication.mCacheData.getPhone();
            VolleyClient.post(request, this);
            mContentView.getHintView().showLoading();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFinish(BaseResponse response) {
        // Replies that arrive after the fragment has lost its context are dropped.
        if (!isContextEnable()) return;
        mContentView.getHintView().hideLoading();
        switch (response.taskType) {
            case 89:
                // The pull-to-refresh and load-more indicators are finished for every message-page
                // reply, whether it succeeded or not.
                refreshView.onRefreshComplete();
                mHintView.finishLoadMore();
                if (response.result == Results.Success && response.content != null) {
                    MessageContentResponse res = (MessageContentResponse) response.content;
                    if (pageNumber == 1) {
                        // Page 1 adopts the server's list as messages and builds a new adapter
                        // over it, so later pages append to that same list.
                        messages = res.messageContents;
                        setupAdapter(messages);
                        if (!CollectionUtil.isNotEmpty(res.messageContents)) {
                            mContentView.getHintView().showEmpty(new ReloadClickListener22(this));
                        }
                    } else {
                        int start = messages.size();
                        int count = res.messageContents.size();
                        messages.addAll(res.messageContents);
                        // Positions are shifted by the header count. E.g. with 10 messages and 1
                        // header, 10 more are reported as inserted starting at position 11.
                        adapter.notifyItemRangeInserted(start + adapter.getHeaderCount(), count);
                    }
                    // E.g. rowCount 25 with 20 loaded gives hasMore true; once all 25 are loaded
                    // it turns false and load-more is switched off.
                    hasMore = res.rowCount > messages.size();
                    mHintView.setCanLoadMore(hasMore);
                } else {
                    //页数不为1，减1
                    if (pageNumber >= 2) {
                        // Stepping back keeps pageNumber on the last page that did load.
                        pageNumber--;
                        ToastUtil.showToast(mActivity, "网络异常，请检查网络设置");
                    } else if (pageNumber == 1) {
                        //刷新失败，数据加载失败
                        mContentView.getHintView().showEmpty(new ReloadClickListener2(this));
                    }
                }
                break;
            case 90:
                // A successful claim marks couponMessage as got. A Failed reply takes the state
                // from its content: got means the coupon was already claimed, and anything else is
                // stored as gameover.
                if (response.result == Results.Success && couponMessage != null) {
                    ToastUtil.showToast(mActivity, "亲，您的券已成功领取！");
                    couponMessage.couponState = CouponStateOfMessage.got;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (response.result == Results.Failed) {
                    CustomerGetCouponResponse data = (CustomerGetCouponResponse) response.content;
                    if (couponMessage != null) {
                        if (data.couponState == CouponStateOfMessage.got) {
                            ToastUtil.showToast(mActivity, "亲，您的券已经领过啦！");
                            couponMessage.couponState = CouponStateOfMessage.got;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showToast(mActivity, "亲，券已被领完！");
                            couponMessage.couponState = CouponStateOfMessage.gameover;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // A claim started from pendingCouponMessage also reloads the list from page 1.
                // Both coupon fields are then cleared whatever the result.
                if (pendingCouponMessage != null) {
                    reload();
                }
                couponMessage = null;
                pendingCouponMessage = null;
                break;
            default:
                break;
        }
    }
}
