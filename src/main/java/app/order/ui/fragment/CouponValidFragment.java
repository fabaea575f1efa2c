/*
 * Lists the user's currently valid coupons in a paged, pull-to-refresh list, with its own request
 * type, task type 84 and listener classes. The first request goes out from onActivityCreated.
 * OnFinished handles every reply: it rebuilds the adapter for page one or appends later pages to
 * the shared coupons list. On success it also posts two flag events on the default EventBus.
 * openShop sends the user to a shop screen on its first tab and closes the host.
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
import va.dish.mesage.VAClientValidCouponDetailRequest;
import va.dish.mesage.VAClientValidCouponDetailResponse;
import va.dish.procimg.ClientValidCouponPacketDetail;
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
import va.order.event.ActiveFlag;
import va.order.event.VisibleFlag;
import va.order.util.CollectionUtil;

public class CouponValidFragment extends BaseFragment implements VAResponseListener{
    PullToRefreshRecyclerView pullList;
    /**
     * The page sent with the next request, starting at 1. OnFinished treats page 1 as a full
     * reload.
     */
    int pageIndex = 1;
    boolean hasMore;
    private RecyclerView recyclerView;
    /**
     * The list the adapter renders. Appended pages go into this same object, while a page-one
     * reply swaps in a new one.
     */
    private List<ClientValidCouponPacketDetail> coupons = new ArrayList<>();
    private BaseRecyclerViewAdapter<ClientValidCouponPacketDetail> adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCoupons();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_valid_coupon;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();
        pullList = (PullToRefreshRecyclerView) findViewById(R.id.list);
        recyclerView = pullList.getRecyclerView();
        // Pull-down refresh only. Loading the next page is triggered when the last item becomes
        // visible.
        pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullList.setOnLastItemVisibleListener(new CouponValidLoadMoreListener(this));
        pullList.setOnRefreshListener(new CouponValidRefreshListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mHintView.showLoading();
    }

    final void loadCoupons() {
        VAClientValidCouponDetailRequest req = new VAClientValidCouponDetailRequest();
        req.pageIndex = pageIndex;
        req.pageSize = 10;
        // 84 is matched against msg.mTaskType in OnFinished, so replies for other tasks are
        // ignored. Pages are 10 items long.
        VolleyHttpClient.httpPost(84,req, VAClientValidCouponDetailResponse.class,this, 3);
    }

    private void setupAdapter(List<ClientValidCouponPacketDetail> coupons){
        // Each call creates a fresh adapter, so any adapter state is lost on a page-one reload.
        adapter = new CouponValidAdapter(this,coupons,createItemCallback(), R.layout.item_coupon_larger);
        pullList.setAdapter(adapter);
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<ClientValidCouponPacketDetail> createItemCallback(){
        return new CouponValidItemClickListener(this);
    }

    private void updateHintView(Results result ){
        switch (result){
            // Reached when the server answered but the list of coupons is empty.
            case Success:
                mHintView.showEmpty(new CouponValidHintRetryListener(this));
                mHintView.setEmptyImageResource(R.drawable.coupon_empty);
                mHintView.setEmptyText("暂无卷包");
                break;
            case NotConnected:
                mHintView.showEmpty(new CouponValidNetErrorRetryListener(this));
                mHintView.setEmptyImageResource(R.drawable.def_net);
                mHintView.setEmptyText("请连接网络后再尝试！");
                break;
            // OnFinished passes Failed for a first-page error, which lands in this branch.
            default:
                mHintView.showEmpty(new CouponValidEmptyRetryListener(this));
                mHintView.setEmptyImageResource(R.drawable.coupon_empty);
                mHintView.setEmptyText("数据加载失败！");

        }
    }

    public void OnFinished(MsgState msg){
        // This runs before the null and task checks, so any reply, even a null one or one for
        // another task, hides the loading hint.
        mHintView.hideLoading();
        if(msg == null || msg.mTaskType != 84)
            return;

        pullList.onRefreshComplete();
        pullList.setBottomLoadingViewVisibility(View.GONE);

        if(msg.mResult == 1){
            // Posted on every successful reply of this task, before the response is checked for
            // null. Subscribers receive both flags set to false.
            de.greenrobot.event.EventBus.getDefault().post(new ActiveFlag(false));
            de.greenrobot.event.EventBus.getDefault().post(new VisibleFlag(false));

            VAClientValidCouponDetailResponse response = (VAClientValidCouponDetailResponse)msg.mData;
            if(response == null)
                return;
            if(pageIndex == 1){

                // A null or empty first page gives an empty backing list plus the no-coupon hint.
                if(!CollectionUtil.isNotEmpty(response.couponPacketListDetails)){
                    coupons = new ArrayList<>();
                    setupAdapter(coupons);
                    updateHintView(Results.Success);
                }else {
                    coupons = response.couponPacketListDetails;
                    setupAdapter(coupons);
                }
            }else{

                // Positions are taken before addAll. Example: with 20 rows, 2 header rows and 10
                // new items, rows are inserted at positions 22 through 31.
                final int positionStart = coupons.size();
                final int itemCount = response.couponPacketListDetails.size();

                coupons.addAll(response.couponPacketListDetails);
                adapter.notifyItemRangeInserted(positionStart + adapter.getHeaderCount(),itemCount );
            }
            // Only set on success, so a failed load keeps the previous value.
            hasMore = response.isHaveMore;
        }else{
            // The null check guards the clear. After it, the adapter is rebuilt over an empty list
            // and the failure hint is shown.
            if(pageIndex == 1){
                if (coupons == null) {
                    coupons = new ArrayList<>();
                }
                coupons.clear();
                setupAdapter(coupons);
                updateHintView(Results.Failed);
            }else{
                // On a later-page failure, the shown rows stay, pageIndex steps back by one and a
                // toast reports the failure.
                pageIndex --;
                ToastUtil.showToast(mActivity, "数据加载失败");
            }

        }
    }

    /**
     * Works like the history screen's jump to a shop, but also asks the shop screen for tab 0
     * through SHOP_ACTIVITY_TAB.
     */
    public void openShop(int id) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);
        intent.putExtra("restaurantId", id);
        intent.putExtra("SHOP_ACTIVITY_TAB", 0);
        intent.putExtra("fromCouponActivity", "fromCouponActivity");
        startActivity(intent, BaseActivity.AnimDirection.Left);
        finish(BaseActivity.AnimDirection.Right);
    }
}
