/*
 * Shows the user's coupon history as a paged, pull-to-refresh list loaded from the server.
 * onActivityCreated sends the request for page one, and every reply comes back through OnFinished.
 * OnFinished either rebuilds the adapter for page one or appends a later page to the shared
 * coupons list. pageIndex and hasMore are package-visible, so the listener classes created with
 * this fragment can reach the paging state. openShop switches to a shop screen and closes the
 * host.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.Results;
import va.dish.mesage.VAClientHistoryCouponDetailRequest;
import va.dish.mesage.VAClientHistoryCouponDetailResponse;
import va.dish.procimg.ClientHistoryCouponPacketDetail;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.ShopActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;
import va.order.util.CollectionUtil;

public class CouponHistoryFragment extends BaseFragment implements VAResponseListener {
    PullToRefreshRecyclerView pullList;
    /**
     * The 1-based page number sent with each request. Page 1 means replace the whole list; any
     * higher value means append to it.
     */
    int pageIndex = 1;
    /**
     * Copied from the isHaveMore flag of the last successful reply.
     */
    boolean hasMore;
    private RecyclerView recyclerView;
    /**
     * The backing list handed to the adapter. Later pages are added to this same instance, so the
     * adapter sees them without being rebuilt.
     */
    private List<ClientHistoryCouponPacketDetail> coupons = new ArrayList<>();
    private BaseRecyclerViewAdapter<ClientHistoryCouponPacketDetail> adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCoupons();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_history_coupon;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();

        pullList = (PullToRefreshRecyclerView) findViewById(R.id.rv_comments);
        recyclerView = pullList.getRecyclerView();
        // Only pull-down refresh is enabled. Further pages come through the last-item-visible
        // listener instead.
        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullList.setOnLastItemVisibleListener(new CouponLoadMoreListener(this));
        pullList.setOnRefreshListener(new CouponHistoryRefreshListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mHintView.showLoading();
    }

    final void loadCoupons() {
        VAClientHistoryCouponDetailRequest req = new VAClientHistoryCouponDetailRequest();
        req.pageIndex = pageIndex;
        // Pages are requested 10 items at a time.
        req.pageSize = 10;
        // The first argument is the task type. OnFinished drops any reply whose mTaskType is not
        // 85, and this fragment is passed as the listener that receives the reply.
        VolleyHttpClient.httpPost(85,req, VAClientHistoryCouponDetailResponse.class,this, 3);
    }


    private void setupAdapter(List<ClientHistoryCouponPacketDetail> coupons){
        // A new adapter is built on every call, replacing the old one and its item positions.
        adapter = new CouponHistoryAdapter(this,coupons,createItemCallback(), R.layout.item_coupon_larger);
        pullList.setAdapter(adapter);
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<ClientHistoryCouponPacketDetail> createItemCallback(){
        return new CouponHistoryItemClickListener(this);
    }

    private void updateHintView(Results result ){
        switch (result){
            // Success here means the request worked but returned no coupons, so the empty-coupon
            // picture and text are shown.
            case Success:
                mHintView.showEmpty(new CouponHistoryHintRetryListener(this));
                mHintView.setEmptyImageResource(R.drawable.coupon_empty);
                mHintView.setEmptyText("暂无卷包");
                break;
            case NotConnected:
                mHintView.showEmpty(new CouponHistoryNetErrorRetryListener(this));
                mHintView.setEmptyImageResource(R.drawable.def_net);
                mHintView.setEmptyText("请连接网络后再尝试！");
                break;
            // Any other result, including Failed from OnFinished, shows the load-failure text with
            // its own retry listener.
            default:
                mHintView.showEmpty(new CouponHistoryEmptyRetryListener(this));
                mHintView.setEmptyImageResource(R.drawable.coupon_empty);
                mHintView.setEmptyText("数据加载失败！");

        }
    }

    public void OnFinished(MsgState msg){
        // Loading is hidden before the task-type check, so a null reply or a reply for another
        // task also clears it.
        mHintView.hideLoading();
        if(msg == null || msg.mTaskType != 85)
            return;

        // Both the refresh indicator and the bottom loading view are reset for every reply of this
        // task, whether it succeeded or failed.
        pullList.onRefreshComplete();
        pullList.setBottomLoadingViewVisibility(View.GONE);

        if(msg.mResult == 1){
            VAClientHistoryCouponDetailResponse response = (VAClientHistoryCouponDetailResponse)msg.mData;
            if(response == null)
                return;
            // Page one replaces the whole list, so a pull-to-refresh starts over from fresh data.
            if(pageIndex == 1){

                if(!CollectionUtil.isNotEmpty(response.couponPacketListDetails)){
                    coupons = new ArrayList<>();
                    setupAdapter(coupons);
                    updateHintView(Results.Success);
                }else {
                    // The response list itself becomes the backing list, so later pages are
                    // appended into it.
                    coupons = response.couponPacketListDetails;
                    setupAdapter(coupons);
                }
            }else{

                // Example: with 10 coupons shown, a header count of 1 and 4 new items, rows are
                // inserted at adapter position 11 for 4 items. The header offset keeps the header
                // rows out of the insert.
                final int positionStart = coupons.size();
                final int itemCount = response.couponPacketListDetails.size();

                coupons.addAll(response.couponPacketListDetails);
                adapter.notifyItemRangeInserted(positionStart + adapter.getHeaderCount(),itemCount );
            }
            hasMore = response.isHaveMore;
        }else{
            // A failed first page empties the list in place, builds the adapter over the empty
            // list and shows the load-failure hint.
            if(pageIndex == 1){
                if (coupons == null) {
                    coupons = new ArrayList<>();
                }
                coupons.clear();
                setupAdapter(coupons);
                updateHintView(Results.Failed);
            }else{
                // A failed later page keeps the rows already shown, moves pageIndex back by one
                // and only shows a toast.
                pageIndex --;
                ToastUtil.showToast(mActivity, "数据加载失败,请重试");
            }

        }
    }

    /**
     * Opens the shop screen for the given restaurant id and marks the intent as coming from the
     * coupon screen. It then finishes the host with the opposite slide direction.
     */
    void openShop(int id) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);
        intent.putExtra("restaurantId", id);
        intent.putExtra("fromCouponActivity", "fromCouponActivity");
        startActivity(intent, BaseActivity.AnimDirection.Left);
        finish(BaseActivity.AnimDirection.Right);
    }
}
