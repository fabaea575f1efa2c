/*
 * Lists food-stamp income or payment records for one year, ten rows per request. onActivityCreated
 * reads the type and year from the arguments and requests page 1, and setPostYear requests page 1
 * again for another year. onFinish handles task type 138: page 1 replaces the list and binds a new
 * adapter, later pages append and notify only the new range, and hasMore is recomputed from the
 * server's total row count. A failure on page 1 shows an empty hint chosen by the result, while a
 * failure on a later page steps pageNumber back by one and shows a toast.
 */
package app.order.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.InoutcomeTypes;
import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.FoodStampSourceRequest;
import va.dish.mesage.FoodStampSourceResponse;
import va.dish.procimg.FoodStampSourceDetail;
import va.dish.sys.R;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;
import va.order.util.CollectionUtil;

/**
 * 功能：显示美食印花列表
 */
public class FoodStampListFragment extends BaseFragment implements VolleyListener {
    /**
     * TYPE_PAY requests payments; any other value, TYPE_INCOME included, requests income.
     */
    public static final int TYPE_PAY = 1;
    public static final int TYPE_INCOME = 2;

    /**
     * 1-based page sent with each request; onFinish treats page 1 as a fresh list.
     */
    int pageNumber = 1;
    /**
     * True while the server's rowsCount exceeds the number of rows loaded so far.
     */
    boolean hasMore;
    PullToRefreshRecyclerView listView;
    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<FoodStampSourceDetail> adapter;
    private List<FoodStampSourceDetail> stampDetails = new ArrayList<>();
    private int postYear;
    int postType = TYPE_INCOME;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read before the first load, which uses postType and postYear; a
        // missing key reads as 0, and a PostType of 0 requests income.
        readArguments();
        loadStamps();
    }

    /**
     * Reloads immediately, from the first page of that year.
     */
    public void setPostYear(int postYear) {
        // The old rows are not cleared here; the page-1 reply replaces them.
        this.postYear = postYear;
        pageNumber = 1;
        loadStamps();
    }

    public void readArguments() {
        Bundle arguments = getArguments();
        postType = arguments.getInt("PostType");
        postYear = arguments.getInt("PostYear");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_foodcoupon_list;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();
        listView = (PullToRefreshRecyclerView) findViewById(R.id.foodcoupon_list);
        recyclerView = listView.getRecyclerView();
        // Pull-to-refresh is off; further pages come only through the last-item listener.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnLastItemVisibleListener(new StampLoadMoreListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The loading hint stays up until the first reply, and onFinish hides it for every reply,
        // even when the context is gone.
        mHintView.showLoading();
    }

    final void loadStamps() {
        FoodStampSourceRequest request = new FoodStampSourceRequest();
        request.pageNumber = pageNumber;
        // Fixed page size: with rowsCount 25, pages 1 to 3 are needed, the third holding 5 rows.
        request.pageSize = 10;
        if (postType == TYPE_PAY) request.inoutcomeType = InoutcomeTypes.Pay;
        else request.inoutcomeType = InoutcomeTypes.Income;
        request.year = postYear;
        VolleyClient.post(request, this);
    }

    private void setupAdapter(List<FoodStampSourceDetail> stampDetails) {
        // A new adapter is bound on every page-1 result, empty or not.
        adapter = new FoodStampAdapter(this, stampDetails, R.layout.item_foodcoupon_post);
        listView.setAdapter(adapter);
    }

    /**
     * Success here means the request worked but returned no rows; each case attaches its own retry
     * listener, image and text.
     */
    private void updateHintView(Results result) {
        switch (result) {
            case Success:
                mHintView.showEmpty(new StampRetryClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.stamp_empty);
                mHintView.setEmptyText("暂无数据！");
                break;
            case NotConnected:
                mHintView.showEmpty(new StampReloadClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.def_net);
                mHintView.setEmptyText("请连接网络后再尝试！");
                break;
            default:
                mHintView.showEmpty(new StampLoadClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.stamp_empty);
                mHintView.setEmptyText("数据加载失败！");
                break;
        }
    }

    @Override
    public void onFinish(BaseResponse response) {
        mHintView.hideLoading();
        if (!isContextEnable()) {
            return;
        }
        switch (response.taskType) {
            case 138:
                // The refresh and bottom-loading indicators are cleared whatever the outcome.
                listView.onRefreshComplete();
                listView.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    FoodStampSourceResponse content = (FoodStampSourceResponse) response.content;
                    if (pageNumber == 1) {
                        if (content.foodStampSourceDetails == null || !CollectionUtil.isNotEmpty(content.foodStampSourceDetails.list)) {
                            //未查询到结果
                            stampDetails = new ArrayList<>();
                            setupAdapter(stampDetails);
                            updateHintView(response.result);
                        } else {
                            stampDetails = content.foodStampSourceDetails.list;
                            setupAdapter(stampDetails);
                        }
                    } else {
                        // insertPos is taken before addAll, so it marks where the new rows begin.
                        int insertPos = stampDetails.size();
                        if (content.foodStampSourceDetails != null && content.foodStampSourceDetails.list != null) {
                            int rangSize = content.foodStampSourceDetails.list.size();
                            stampDetails.addAll(content.foodStampSourceDetails.list);
                            // The insert position is shifted past the header rows. For example, with
                            // 10 items, 1 header and 10 new items, the notification starts at 11 and
                            // covers a count of 10.
                            adapter.notifyItemRangeInserted(insertPos + adapter.getHeaderCount(), rangSize);
                        }
                    }//分页查询加载获取更多
                    // Example: rowsCount 25 with 20 rows loaded gives true; with all 25 loaded it
                    // gives false. Null details also give false.
                    hasMore = content.foodStampSourceDetails != null
                            && content.foodStampSourceDetails.rowsCount > stampDetails.size();
                } else if (pageNumber == 1) {
                    // On a failed first page the list is emptied and the adapter rebuilt, so the
                    // hint appears over an empty list.
                    if (stampDetails == null) stampDetails = new ArrayList<>();
                    stampDetails.clear();
                    setupAdapter(stampDetails);
                    updateHintView(response.result);
                } else {
                    // On a later page the existing rows stay; a Success result reaches this point
                    // only when content is null, and it shows no toast.
                    pageNumber--;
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
                }//分页查询时异常

        }
    }
}
