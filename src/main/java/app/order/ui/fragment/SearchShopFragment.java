/*
 * Runs a shop search screen whose list shows either the saved history of shops or keyword search
 * results. On start, loadHistory reads the saved shops from preferences and shows them newest
 * first, with a clear footer below them. searchShops posts a keyword search, and searchShopById
 * posts a lookup of one shop. Both responses come back to OnFinished, which picks its branch by
 * task type: 49 lists the shops sorted by distance, and 58 caches the shops and opens the first
 * one. saveRecord appends a shop to the saved history unless its shopId is already there.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import va.dish.mesage.VAClientSearchShopListReponse;
import va.dish.mesage.VAClientSearchShopListRequest;
import va.dish.procimg.VAIndexList;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.JsonParse;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.ShopActivity;
import app.order.ui.uikit.DividerDecoration;
import app.order.ui.uikit.ToastUtil;
import va.order.util.CollectionUtil;
import va.order.util.PrefsUtil;

public class SearchShopFragment extends BaseFragment implements VAResponseListener {
	
	TextView emptyView;
	
	RecyclerView resultList;
	
	EditText searchEditText;
	/**
	 * Reused across searches: showSearchResults clears it and refills it, and the adapter is built
	 * on this same list.
	 */
	private List<VAIndexList> searchResults;
	private List<String> historyKeywords;
	View footerView;

    /**
     * Replaced on every readHistory call; loadHistory reverses it in place, so its order depends
     * on which method touched it last.
     */
    List<VAIndexList> historyShops;

    /**
     * True while the saved history is on screen; showSearchResults sets it back to false.
     */
    boolean showingHistory;
	BaseRecyclerViewAdapter<VAIndexList> adapter;
	
	@Override
	public int getLayoutResource() {
		return R.layout.fragment_search_shop;
	}

	/**
	 * OnFinished makes the list visible again at the start of every response, so this hidden state
	 * lasts only until the next reply.
	 */
	private void showEmptyState() {
		emptyView.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.GONE);
	}
	
	@Override
	public void initView(LayoutInflater inflater) {
		emptyView = (TextView) findView(R.id.tv_emptyResult);
		emptyView.setVisibility(View.GONE);
		// The search field belongs to the action bar, not to this fragment's layout.
		searchEditText = mContentView.getActionBar().getEditText();
		resultList = (RecyclerView) findView(R.id.search_shop_recyclerview);
		resultList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		
		DividerDecoration decoration = new DividerDecoration(mActivity, 1);
		decoration.setDividerHeight(DensityUtil.dip2px(mActivity, 1.0F));
		resultList.addItemDecoration(decoration);
		
		searchEditText.addTextChangedListener(new SearchShopTextWatcher(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		loadHistory();
	}

	private void updateAdapter(List<VAIndexList> data) {
		// Each call builds a new adapter instead of updating the old one, so showFooter has to run
		// after this call to put the footer on the new adapter.
		adapter = new SearchShopAdapter(this, data, createItemListener(), R.layout.item_search_shop);
		resultList.setAdapter(adapter);
	}

	private BaseRecyclerViewAdapter.OnItemClickListener<VAIndexList> createItemListener() {
		return new SearchShopItemClickListener(this);
	}
	
	void openShop(VAIndexList result) {
		Intent intent = new Intent(mActivity, ShopActivity.class);
		intent.putExtra("restaurantId", result.shopId);
		intent.putExtra("restaurant_info", result);
		// REORDER_TO_FRONT brings an existing ShopActivity forward instead of stacking a new one;
		// this screen then finishes, so Back skips the search.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		
		startActivity(intent, BaseActivity.AnimDirection.Left);
		finish(BaseActivity.AnimDirection.Right);
	}
	
	public void showSearchResults(List<VAIndexList> shops) {
		showingHistory = false;
		if (searchResults == null) {
			searchResults = new ArrayList<VAIndexList>();
		}
		searchResults.clear();
		// A null or empty list leaves the results cleared, and the screen gets an empty adapter.
		if (shops != null && shops.size() > 0) {
			for (VAIndexList result : shops) {
				// Distances are recomputed from the cached location before sorting, so the order
				// follows the current position.
				refreshDistance(result);
				searchResults.add(result);
			}
		}
		
		// Sorts ascending by nearDistance; for example, shops at 3.2, 0.5 and 1.0 are shown as
		// 0.5, 1.0, 3.2.
		if (searchResults.size() >= 2) {
			Collections.sort(searchResults, new DistanceComparator());
		}
		
		updateAdapter(searchResults);
	}

	public void refreshDistance(VAIndexList result) {
		result.updateDistance(VAAppAplication.mCacheData.getLatitude(), VAAppAplication.mCacheData.getLongtitude());
	}
	
	private void showFooter() {
		// Inflated once and then reused on later calls.
		if (footerView == null) {
			footerView = LayoutInflater.from(mActivity).inflate(R.layout.footer_search_shop, resultList, false);
			footerView.setOnClickListener(new SearchShopClearClickListener(this));
		}
		// With no adapter the footer is not attached; loadHistory calls updateAdapter first so
		// that one exists.
		if (adapter != null) {
			adapter.addFooterView(footerView);
			adapter.notifyDataSetChanged();
		}
	}
	
	private void loadHistory(){
        readHistory();
		if (CollectionUtil.isNotEmpty(historyShops)) {
            showingHistory = true;

			// saveRecord appends at the end, so reversing puts the latest saved shop first: saving
			// A then B shows B, A. Only the in-memory list is reversed.
			Collections.reverse(historyShops);
			for (VAIndexList shop : historyShops) {
				refreshDistance(shop);
			}
			updateAdapter(historyShops);
			showFooter();
		}
	}

    private void readHistory() {
        // When nothing is stored, or parsing gives null, the field becomes an empty list.
        String search = PrefsUtil.getStringPrefFromContext(mActivity, "SearchRecords", "records", "");
        historyShops = JsonParse.getInstance().parseList(search, VAIndexList.class);
        if (historyShops == null) {
            historyShops = new ArrayList<>();
        }
    }

    final void saveRecord(VAIndexList record) {
        readHistory();
        if (historyShops == null) {
            historyShops = new ArrayList<>();
        }

        // Both branches append and persist the whole list as a JSON array. A shopId already
        // present returns before anything is written, so that shop keeps its old position.
        if (CollectionUtil.isNotEmpty(historyShops)) {
            for (VAIndexList item : historyShops) {
                if (item.shopId == record.shopId) {
                    return;
                }
            }

            historyShops.add(record);

            String array = JsonParse.getInstance().listToJsonArray(historyShops);
            PrefsUtil.putStringPref(mActivity, "SearchRecords", "records", array);
        } else {
            historyShops.add(record);
            String array = JsonParse.getInstance().listToJsonArray(historyShops);
            PrefsUtil.putStringPref(mActivity, "SearchRecords", "records", array);
        }
    }

	/**
	 * Asks for one page of size 1 by id with no keyword; the reply is handled under case 58 in
	 * OnFinished.
	 */
	void searchShopById(int shopId) {
		VAClientSearchShopListRequest req = new VAClientSearchShopListRequest();
		req.shopId = shopId;
		req.pageSize = 1;
		req.searchKeyWord = "";
		VolleyHttpClient.httpPost(58, req, VAClientSearchShopListReponse.class, this);
		mHintView.showLoading();
	}
	
	/**
	 * Asks for up to 1000 shops in a single page; the reply is handled under case 49.
	 */
	void searchShops(String keyword) {
        VAClientSearchShopListRequest req = new VAClientSearchShopListRequest();
        req.setPageSize(1000);
        req.setSearchKeyWord(keyword);
        VolleyHttpClient.httpPost(49, req, VAClientSearchShopListReponse.class, this);
		mHintView.showLoading();
		mHintView.showLoading();
	}
	
	@Override
	public void OnFinished(MsgState msgState) {
		// Drops replies that arrive after the fragment has lost its context.
		if (!isContextEnable()) {
			return;
		}
		
		hideProgressBar();
		
		int taskType = msgState.mTaskType;
		
		emptyView.setVisibility(View.GONE);
    	resultList.setVisibility(View.VISIBLE);
    	
    	VAClientSearchShopListReponse shopListReponse;
    	
		switch (taskType) {
		case 58:
			// Only a result of 1 reads the data. Any other result shows a toast, with its own text
			// for -2040.
			if (msgState.mResult == 1) {
				shopListReponse = (VAClientSearchShopListReponse) msgState.mData;
		        if (shopListReponse != null) {
					List<VAIndexList> results =  shopListReponse.indexList;
					if (results != null && results.size() > 0) {
						// Every returned shop is cached in mIndexListMap by shopId with a fresh
						// distance, but only the first one is opened.
						for(VAIndexList shop : results){
							refreshDistance(shop);
                            VAAppAplication.mIndexListMap.put(shop.shopId, shop);
						}
						openShop(results.get(0));
						emptyView.setVisibility(View.GONE);
					}else{
						showEmptyState();
					}
				}
			}else{
				if (msgState.mResult == -2040) {
					ToastUtil.showToast(getActivity(), "该门店已下线");
				}else{
					ToastUtil.showToast(getActivity(), "查询失败");
				}
			}
			break;
		case 49:
			// A null response leaves the current list as it is. An empty result hides the list and
			// still installs an empty adapter through showSearchResults.
			shopListReponse = (VAClientSearchShopListReponse) msgState.mData;
			if (shopListReponse != null) {
				List<VAIndexList> results =  shopListReponse.getIndexList();
				if (!CollectionUtil.isNotEmpty(results)) {
					showEmptyState();
				}
				showSearchResults(results);
			}
			break;
		}
	}

	/**
	 * Orders shops nearest first. Explicit comparisons return only -1, 0 or 1, so small gaps such
	 * as 0.3 are not lost as a cast difference would lose them.
	 */
	class DistanceComparator implements Comparator<Object> {

		@Override
		public int compare(Object lhs, Object rhs) {
			VAIndexList shops_1 = (VAIndexList) lhs;
			VAIndexList shops_2 = (VAIndexList) rhs;
			return compareDistance(shops_1.nearDistance, shops_2.nearDistance);
		}

		private int compareDistance(double lhs, double rhs) {
			if (lhs > rhs) {
				return 1;
			} else if (lhs < rhs) {
				return -1;
			} else {
				return 0;
			}
		}

	}

}
