/*
 * Lists the user's pre-orders in a pull-to-refresh list, ten per page, and handles deleting an
 * order and updating rows from returned results. requestOrderList posts a request for the current
 * pageNumber. onFinish handles the reply: page 1 replaces orders and the adapter, while later
 * pages are appended, and hasMore is recomputed from the server's row count. Deleting goes through
 * a confirm activity whose result code starts a delete request for selectedOrder. OnFinished then
 * removes that order, or reloads page 1 when none remain. Listener objects built with this
 * fragment are attached for bottom loading, pull refresh, item clicks and hint buttons.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.VAClientPreorderDeleteRequest;
import va.dish.mesage.VAClientPreorderDeleteResponse;
import va.dish.mesage.VAClientPreorderListRequest;
import va.dish.mesage.VAClientPreorderListResponse;
import va.dish.procimg.PreorderItemState;
import va.dish.procimg.VAPreorderDetail;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyHttpClient;
import va.dish.utility.http.VolleyListener;
import va.order.event.CountedFlag;
import va.order.util.CollectionUtil;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.FoodDiariesActivity;
import app.order.ui.OrderDeleteConfirmActivity;
import app.order.ui.ShopActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;

/**
 * Two response interfaces are used: onFinish serves the paged list request and OnFinished serves
 * the delete request.
 */
public class MyOrderListFragment extends BaseFragment implements
        VAResponseListener, VolleyListener {

    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<VAPreorderDetail> orderAdapter;
    DisplayImageOptions imageOptions;

    PullToRefreshRecyclerView refreshView;
    /**
     * The list passed to setupAdapter. onFinish, OnFinished and onEventMainThread change it in
     * place and then notify orderAdapter.
     */
    public List<VAPreorderDetail> orders;

    /**
     * One-based number of the page to request; 1 means a full reload that replaces the list.
     */
    int pageNumber = 1;
    /**
     * Set after each successful page, e.g. rowsCount 25 with 20 orders loaded gives true, and 25
     * loaded gives false.
     */
    boolean hasMore;

    /**
     * The order that deletion and returned results apply to; it must be set before the confirm or
     * detail activity returns.
     */
    VAPreorderDetail selectedOrder;
    /**
     * Fallback values for the isUsed and isNotEvaluated extras when result 1306 comes back without
     * them.
     */
    int defaultUsed;
    boolean defaultNotEvaluated;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested as soon as the activity exists; pageNumber starts at 1.
        requestOrderList();
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.getActionBar().setTitle("订单");

        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.my_order_list);

        recyclerView = refreshView.getRecyclerView();

        refreshView.setOnLastItemVisibleListener(new MyOrderBottomLoadListener(this));

        // Pulling only works from the top; further pages are loaded through the last-item-visible
        // listener.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new MyOrderRefreshListener(this));

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.def_shop)
                .showImageForEmptyUri(R.drawable.def_shop)
                .showImageOnFail(R.drawable.def_shop).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).build();
        // The loading hint stays up until a response arrives; both response callbacks hide it
        // first.
        mHintView.showLoading();
    }

    final void requestOrderList() {
        VAClientPreorderListRequest listRequest = new VAClientPreorderListRequest();
        // Callers set pageNumber before calling, e.g. 1 for a refresh; the page size is fixed at
        // 10.
        listRequest.pageNumber = pageNumber;
        listRequest.pageSize = 10;
        VolleyClient.post(listRequest, this);
    }

    private void cancelOrder() {
        VAClientPreorderDeleteRequest delRequest = new VAClientPreorderDeleteRequest();
        List<Long> ids = new ArrayList<>();
        // Only the one selected order's id is sent. Task type 16 here matches the case handled in
        // OnFinished.
        ids.add(selectedOrder.preorderId);
        delRequest.setPreorderIds(ids);
        VolleyHttpClient.httpPost(16, delRequest,
                VAClientPreorderDeleteResponse.class, MyOrderListFragment.this);
    }

    private void openShop(VAPreorderDetail aOrder) {
        if (aOrder != null) {
            Intent intent = new Intent(mActivity, ShopActivity.class);
            // Opens the order's restaurant in ShopActivity with tab extra 2, bringing an existing
            // instance to the front; a null order is ignored.
            intent.putExtra(
                    "SHOP_ACTIVITY_TAB",
                    2);
            intent.putExtra("restaurantId", aOrder.restaurantId);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent, BaseActivity.AnimDirection.Left);
        }
    }

    /** The shop logo of a row: orders again at that shop. */
    final void onIVClick(VAPreorderDetail aOrder) {
        openShop(aOrder);
    }

    final void openDeleteConfirm() {
        Intent intent = new Intent(mActivity,
                OrderDeleteConfirmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The request code is 730, but onActivityResult decides by result code only.
        startActivityForResult(intent, 730);
        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    private void setupAdapter(List<VAPreorderDetail> list) {
        // A fresh adapter is built and bound on every call, holding this fragment, the given list
        // and the row click listener.
        orderAdapter = new MyOrderAdapter(this,
                list, createItemViewCreator(),
                R.layout.item_my_order_list_item);
        refreshView.setAdapter(orderAdapter);
    }

    /**
     * Returns the row click listener passed to each new adapter.
     */
    public BaseRecyclerViewAdapter.OnItemClickListener<VAPreorderDetail> createItemViewCreator() {
        return new MyOrderItemClickListener(this);
    }

    private void showHintForResult(Results type) {
        switch (type) {
            // Success here means the load worked but the list is empty, so an empty-orders image
            // and a button to go order are shown.
            case Success:
                mHintView.showEmpty(new MyOrderRetryListener(this));
                mHintView.setEmptyImageResource(R.drawable.order_empty);
                mHintView.setEmptyText("暂时还没有订单");
                mHintView.setEmptyBtnVisibility(View.VISIBLE,
                        new MyOrderGoHomeListener(this));
                mHintView.setEmptyBtnText("赶快去下单吧");
                break;
            // The no-network case shows the network image and no extra button.
            case NotConnected:
                mHintView.showEmpty(new MyOrderReloadListener(this));
                mHintView.setEmptyBtnVisibility(View.GONE,
                        null);
                mHintView.setEmptyImageResource(R.drawable.def_net);
                mHintView.setEmptyText("请连接网络后再尝试！");
                break;
            // Any other result shows a load-failed text without a button.
            default:
                mHintView.showEmpty(new MyOrderErrorRetryListener(this));
                mHintView.setEmptyBtnVisibility(View.GONE,
                        null);
                mHintView.setEmptyImageResource(R.drawable.order_empty);
                mHintView.setEmptyText("数据加载失败！");
                break;
        }
    }

    @Override
    public void onFinish(BaseResponse response) {
        // The hint is hidden before the context check, so it is cleared even when the rest is
        // skipped.
        mHintView.hide();
        if (!isContextEnable())
            return;
        switch (response.taskType) {
            case 11:
                // The refresh spinner and bottom loader are reset whatever the outcome.
                refreshView.onRefreshComplete();
                refreshView.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    VAClientPreorderListResponse orderResp = (VAClientPreorderListResponse) response.content;
                    if (orderResp.preorders != null) {
                        // Page 1 replaces orders and rebuilds the adapter; an empty first page
                        // shows the empty-orders hint.
                        if (pageNumber == 1) {
                            orders = orderResp.preorders.list;
                            setupAdapter(orders);
                            if (!CollectionUtil.isNotEmpty(orders)) {
                                showHintForResult(Results.Success);
                            }
                        } else {
                            // The insert position is shifted by the adapter's header rows, e.g. 10
                            // orders, 1 header and 10 new rows give notifyItemRangeInserted(11,
                            // 10).
                            int start = orders.size();
                            int count = orderResp.preorders.list.size();
                            orders.addAll(orderResp.preorders.list);
                            orderAdapter.notifyItemRangeInserted(start + orderAdapter.getHeaderCount(),
                                    count);
                        }
                        hasMore = orderResp.preorders.rowsCount > orders.size();
                    }
                } else {
                    // A failed first page still builds an adapter, over an emptied list that is
                    // created if needed, so the adapter never gets null, and then shows the hint
                    // for the result.
                    if (pageNumber == 1) {
                        if (orders == null) {
                            orders = new ArrayList<>();
                        }
                        orders.clear();
                        setupAdapter(orders);
                        showHintForResult(response.result);
                    } else {
                        // For a failed later page, pageNumber steps back by one and a toast
                        // reports the error. A Success result with no content shows no toast.
                        --pageNumber;
                        switch (response.result) {
                            case Success:
                                break;
                            case NotConnected:
                                ToastUtil
                                        .showToast(mActivity, "网络异常,请重试");
                                break;
                            default:
                                ToastUtil
                                        .showToast(mActivity, "数据加载失败,请重试");
                                break;
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void OnFinished(MsgState msgState) {
        // Same hiding and context check as onFinish.
        mHintView.hide();
        if (!isContextEnable())
            return;
        if (msgState != null) {
            switch (msgState.mTaskType) {
                case 16:
                    // Only an mResult of 1 counts as success, and only when selectedOrder is still
                    // set.
                    if (msgState.mResult == 1) {
                        if (selectedOrder != null) {
                            ToastUtil.showToast(getActivity(), "删除成功！");
                            // For an unpaid order, the restaurant's id key is removed from the
                            // order_not_pay preferences; commit writes them synchronously.
                            if(selectedOrder.state == PreorderItemState.NotPay){
                                SharedPreferences sp = getActivity().getSharedPreferences("order_not_pay", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.remove(String.valueOf(selectedOrder.restaurantId));
                                editor.commit();
                            }
                            // If other orders remain, the list is just redrawn. If the last one
                            // was removed, page 1 is reloaded so the empty hint or any further
                            // rows appear.
                            orders.remove(selectedOrder);
                            if (orders.size() > 0) {
                                orderAdapter.notifyDataSetChanged();
                            } else {
                                pageNumber = 1;
                                requestOrderList();
                            }
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "删除失败！");
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. For 1306, selectedOrder and data must both
        // be non-null.
        if (resultCode == -108) {
            if (selectedOrder != null) {
                cancelOrder();
            }
        } else if (resultCode == 1306) {
            // The returned flags update the selected row in place, falling back to the stored
            // defaults when an extra is missing.
            selectedOrder.isUsed = data
                    .getIntExtra("isUsed", defaultUsed);
            selectedOrder.isNotEvaluated = data
                    .getBooleanExtra("isNotEvaluated", defaultNotEvaluated);
            orderAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(CountedFlag event) {
        if (event != null) {
            // Rows are matched by preorderId against event.time. count becomes isUsed and is also
            // used as an index into PreorderItemState, so it must be a valid ordinal, e.g. 0 picks
            // the first constant.
            for (VAPreorderDetail order : orders) {
                if (order.preorderId == event.time) {
                    order.isUsed = event.count;
                    order.state = PreorderItemState.values()[event.count];
                }
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is cleared before the reload, so one request to refresh triggers exactly
        // one page 1 load.
        if (VAAppAplication.isNeedRefreshOrderList) {
            VAAppAplication.isNeedRefreshOrderList = false;
            pageNumber = 1;
            requestOrderList();
        }
    }


    private void openFoodDiaries(final VAPreorderDetail aDat) {
        if (aDat != null) {
            Intent intent = new Intent(mActivity, FoodDiariesActivity.class);
            intent.putExtra("foodDiariesUrl", aDat.foodDiariesUrl);
            intent.putExtra("foodDiariesAfterShareUrl",
                    "http://api.foodapp.example/AppPages/FoodDiariesShow.aspx?id={0}");
            intent.putIntegerArrayListExtra("haveSharedType",
                    aDat.haveSharedType);
            intent.putExtra("shopLogoUrl", aDat.shopLogoUrl);
            intent.putExtra("shareTitle", aDat.snsMessageJson);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, 870);
            getActivity().overridePendingTransition(R.anim.fooddiaries_push_bottom_in, 0);
        }
    }
}
