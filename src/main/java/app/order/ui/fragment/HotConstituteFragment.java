/*
 * Shows a paged list of hot items for one food post, with pull-to-refresh, a last-item-visible
 * listener and a hint view for loading, empty and error states. onActivityCreated reads the post
 * id from the arguments and requests page pageNumber with 10 items per page. onFinish takes the
 * reply, replaces the list on page 1 or appends on later pages, and updates hasMore. A failed
 * later page steps pageNumber back; a failed first page clears the list and shows an empty state.
 * Refresh, load-more, retry and item-click listeners are all built with this fragment.
 */
package app.order.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.HotConstituteItemsRequest;
import va.dish.mesage.HotConstituteItemsResponse;
import va.dish.procimg.HotItemDetail;
import va.dish.sys.R;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;
import va.order.util.CollectionUtil;

public class HotConstituteFragment extends BaseFragment implements VolleyListener {
    private TextView headerText;
    /**
     * Null when the arguments lack FoodPostID; then requestHotItems sends nothing.
     */
    private UUID foodPostId;
    /**
     * Page to request, starting at 1; page 1 replaces the list, higher pages append to it.
     */
    int pageNumber = 1;
    PullToRefreshRecyclerView pullToRefreshList;
    private RecyclerView recyclerView;
    private BaseRecyclerViewAdapter<HotItemDetail> adapter;
    private List<HotItemDetail> hotItems = new ArrayList<>();
    DisplayImageOptions displayImageOptions;
    /**
     * True while the server reports more rows than are held, e.g. rowsCount 25 with 20 items
     * loaded.
     */
    boolean hasMore;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read before the request, since requestHotItems depends on foodPostId.
        loadArguments();
        requestHotItems();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("FoodPostID")) {
            // The stored value must be a UUID, or this cast throws ClassCastException.
            foodPostId = (UUID) bundle.get("FoodPostID");
        } else {
            foodPostId = null;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_heat;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();

        pullToRefreshList = (PullToRefreshRecyclerView) this.findViewById(R.id.head_list);
        recyclerView = pullToRefreshList.getRecyclerView();
        // Pull only from the top; further pages are driven by the last-item-visible listener.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshList.setOnLastItemVisibleListener(new HotLoadMoreListener(this));
        pullToRefreshList.setOnRefreshListener(new HotRefreshListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_icon_list)
                .showImageForEmptyUri(R.drawable.default_icon_list)
                .showImageOnFail(R.drawable.default_icon_list)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(360))
                .build();

        // The loading hint stays until onFinish hides it.
        mHintView.showLoading();
    }


    final void requestHotItems() {
        // With no post id nothing is sent, and onFinish is not called for this request.
        if (foodPostId != null) {
            HotConstituteItemsRequest hotRequest = new HotConstituteItemsRequest();
            hotRequest.foodPostID = foodPostId;
            // Pages of 10 items; the page number is read from pageNumber at call time.
            hotRequest.pageSize = 10;
            hotRequest.pageNumber = pageNumber;
            VolleyClient.post(hotRequest, this);
        }
    }

    private void setAdapterData(List<HotItemDetail> items) {
        // A new adapter is built each time a first page loads or fails.
        adapter = new HotItemAdapter(this, items, createItemListener(), R.layout.item_heat);
        pullToRefreshList.setAdapter(adapter);
    }

    public BaseRecyclerViewAdapter.OnItemClickListener<HotItemDetail> createItemListener() {
        return new HotItemClickListener(this);
    }

    /**
     * Picks the empty state: Success here means the reply held no items, NotConnected asks for a
     * network, and every other result reports a load failure, each with its own click listener.
     */
    private void updateHintView(Results results) {
        switch (results) {
            case Success:
                mHintView.showEmpty(new HotReloadClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.default_empty);
                mHintView.setEmptyText("暂无数据！");
                break;
            case NotConnected:
                mHintView.showEmpty(new HotRetryClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.def_net);
                mHintView.setEmptyText("请连接网络后再尝试！");
                break;
            default:
                mHintView.showEmpty(new HotRefreshClickListener(this));
                mHintView.setEmptyImageResource(R.drawable.default_empty);
                mHintView.setEmptyText("数据加载失败！");
                break;
        }
    }

    @Override
    public void onFinish(BaseResponse response) {
        mHintView.hideLoading();
        // Loading is hidden first, then replies that arrive after the fragment lost its context
        // are dropped.
        if (!isContextEnable())
            return;
        // Only this task type is handled; other responses have no effect beyond hiding the loading
        // hint.
        switch (response.taskType) {
            case 139:
                // Ends the refresh spinner and hides the bottom loading view whatever the outcome.
                pullToRefreshList.onRefreshComplete();
                pullToRefreshList.setBottomLoadingViewVisibility(View.GONE);
                if (response.result == Results.Success && response.content != null) {
                    HotConstituteItemsResponse hotResponse = (HotConstituteItemsResponse) response.content;
                    // A successful reply without a list leaves items, adapter and hasMore
                    // unchanged.
                    if (hotResponse.hotItemList == null) {
                        break;

                    }
                    if (pageNumber == 1) {
                        hotItems = hotResponse.hotItemList.list;
                        setAdapterData(hotItems);
                        // An empty first page shows the Success empty state.
                        if (!CollectionUtil.isNotEmpty(hotItems)) {
                            updateHintView(response.result);
                        }
                    } else {
                        // The insert position counts header rows: with 10 items held and 1 header,
                        // 10 new items are inserted at positions 11 to 20.
                        int num = hotItems.size();
                        int itemNum = hotResponse.hotItemList.list.size();
                        // Requires that an earlier first page already created adapter.
                        hotItems.addAll(hotResponse.hotItemList.list);
                        adapter.notifyItemRangeInserted(num + adapter.getHeaderCount(), itemNum);
                    }
                    // Compares the server's total with the items held after this page.
                    hasMore = hotResponse.hotItemList.rowsCount > hotItems.size();
                } else {
                    // Reached when the result is not Success or when Success arrives without
                    // content.
                    if (pageNumber == 1) {
                        // A first-page failure empties the list and shows the matching empty state
                        // instead of stale items.
                        if (hotItems == null) {
                            hotItems = new ArrayList<>();
                        }
                        hotItems.clear();
                        setAdapterData(hotItems);
                        updateHintView(response.result);
                    } else {
                        // Steps back one page so a later request asks for the failed page again; a
                        // Success without content does only this, with no toast.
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
                    }
                }
                break;
        }
    }
}
