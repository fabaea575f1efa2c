/*
 * Shows the user's saved food posts or saved shops in one pull-to-refresh list, picked by the
 * "PostType" argument (1 for posts, 2 for shops). Posts are fetched through VolleyClient in
 * onResume and read in onFinish. Shops are fetched through VolleyHttpClient as task 154 and read
 * in OnFinished, which also handles task 48, the unfavorite call made by setShopFavorite. Both
 * reply paths share page, hasMoreData and adapter: a first page builds a new adapter, a later page
 * appends rows and notifies them, and a failed later page lowers page by one.
 */
package app.order.ui.fragment;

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
import va.dish.mesage.ClientIndexListRequest;
import va.dish.mesage.ClientIndexListResponse;
import va.dish.mesage.CollectionFoodPostRequest;
import va.dish.mesage.CollectionFoodPostResponse;
import va.dish.mesage.VAUserSetFavoriteShopRequest;
import va.dish.mesage.VAUserSetFavoriteShopResponse;
import va.dish.procimg.CollectionFoodPostDetail;
import va.dish.procimg.VAIndexList;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyHttpClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;
import va.order.util.CollectionUtil;

/**
 * 菜品收藏帖子,店铺收藏列表
 */
public class CollectionListFragment extends BaseFragment implements VAResponseListener,
   VolleyListener {
   PullToRefreshRecyclerView pullRefreshView;
   private static final int TYPE_POST = 1;
   private static final int TYPE_SHOP = 2;
   private List<CollectionFoodPostDetail> foodPosts;
   private List<VAIndexList> shops;
   private RecyclerView recyclerView;
   DisplayImageOptions imageOptions;
   /**
    * Stays TYPE_POST until readPostType overwrites it from the arguments.
    */
   int postType = TYPE_POST;
   /**
    * One-based page number sent in each request; set back to 1 when the last shop is removed.
    */
   int page = 1;
   /**
    * For posts, true while the server's rowsCount exceeds the loaded count; for shops, copied from
    * isHaveMoreData.
    */
   boolean hasMoreData;
   /**
    * Replaced each time a first page arrives; later pages and removals notify whichever adapter is
    * current.
    */
   private BaseRecyclerViewAdapter adapter;

   /**
    * If "PostType" is missing, getInt returns its default 0, which matches neither type, so
    * neither this path nor onResume loads anything.
    */
   @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      readPostType();
   }

   private void readPostType() {
      postType = this.getArguments().getInt("PostType");
      // Only the shop type loads here, once per activity creation; posts are left to onResume.
      if (postType != TYPE_POST && postType == TYPE_SHOP) {
         requestShops();
      }
   }

   /**
    * The fragment lifecycle runs this after onActivityCreated, so for posts this is also the first
    * load, sent with whatever page holds at that moment.
    */
   @Override public void onResume() {
      super.onResume();
      // 帖子收藏每次回到页面时刷新
      if (postType == TYPE_POST) {
         requestFoodPosts();
      }
   }

   @Override public int getLayoutResource() {
      return R.layout.fragment_collection_list;
   }

   @Override public void initView(LayoutInflater inflater) {
      mContentView.hideActionBar();
      pullRefreshView = (PullToRefreshRecyclerView) findView(R.id.prv_list);
      recyclerView = pullRefreshView.getRecyclerView();
      // PULL_FROM_START enables only the pull-down refresh; further pages come through the
      // last-item-visible listener.
      pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      pullRefreshView.setOnLastItemVisibleListener(new CollectionLoadMoreListener(this));
      pullRefreshView.setOnRefreshListener(new CollectionRefreshListener(this));
      recyclerView.setHasFixedSize(true);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
      recyclerView.setLayoutManager(linearLayoutManager);
      // One food_def placeholder covers loading, a missing URI and a failed load; images are
      // cached in memory and on disk and decoded as RGB_565, which uses two bytes per pixel
      // instead of four.
      imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.food_def)
         .showImageForEmptyUri(R.drawable.food_def)
         .showImageOnFail(R.drawable.food_def)
         .cacheInMemory(true)
         .cacheOnDisk(true)
         .considerExifParams(false)
         .bitmapConfig(Bitmap.Config.RGB_565)
         .displayer(new SimpleBitmapDisplayer())
         .build();
      mHintView.showLoading();
   }

   /**
    * Asks for ten posts of the current page; the reply comes back to this fragment and is read in
    * onFinish's task-126 branch as a CollectionFoodPostResponse.
    */
   final void requestFoodPosts() {
      CollectionFoodPostRequest request = new CollectionFoodPostRequest();
      request.pageNumber = page;
      request.pageSize = 10;
      VolleyClient.post(request, this);
   }

   /**
    * Sends fixed data type, zero coordinates and tag 0, ten shops per page; task id 154 is the
    * case OnFinished switches on to read a ClientIndexListResponse.
    */
   final void requestShops() {
      ClientIndexListRequest request = new ClientIndexListRequest();
      request.setDataType(12);
      request.setLocateLatitude(0.0);
      request.setLocateLongitude(0.0);
      request.setPageIndex(page);
      request.setPageSize(10);
      request.setTagId(0);

      VolleyHttpClient.httpPost(154,
         request,
         ClientIndexListResponse.class,
         this,
         0);
   }

   /**
    * The shop and its list position travel as extras with task 48, so on success the case-48
    * branch can remove that exact object and notify that row.
    */
   final void setShopFavorite(boolean favorite, VAIndexList shop, final int pos) {
      mHintView.showLoading();
      VAUserSetFavoriteShopRequest request = new VAUserSetFavoriteShopRequest();
      request.setFavorite(favorite);
      request.setShopId(shop.shopId);
      VolleyHttpClient.httpPost(48,
         request,
         VAUserSetFavoriteShopResponse.class, this, shop, pos);
   }

   /**
    * Called for each first page, empty and failed ones included, before any hint is shown.
    */
   private void setupFoodAdapter(List<CollectionFoodPostDetail> posts) {
      adapter = new CollectionPostAdapter(this, posts, createFoodBinder(),
         R.layout.item_collection_food);
      pullRefreshView.setAdapter(adapter);
   }

   public BaseRecyclerViewAdapter.OnItemClickListener<CollectionFoodPostDetail> createFoodBinder() {
      return new CollectionPostClickListener(this);
   }

   private void setupShopAdapter(List<VAIndexList> shops) {
      adapter =
         new ShopListAdapter(this, shops, createShopBinder(), R.layout.item_collection_shop);
      pullRefreshView.setAdapter(adapter);
   }

   public BaseRecyclerViewAdapter.OnItemClickListener<VAIndexList> createShopBinder() {
      return new ShopItemClickListener2(this);
   }

   /**
    * Success here means the reply worked but held nothing, so a button prompts the user to start
    * collecting; NotConnected and every other result show a retry text with no button. Each case
    * passes showEmpty its own retry listener.
    */
   private void showEmptyHint(Results result) {
      switch (result) {
         case Success:
            mHintView.showEmpty(new CollectionHintRetryListener(this));
            mHintView.setEmptyImageResource(R.drawable.collection_empty);
            mHintView.setEmptyText("暂时还没有收藏");
            mHintView.setEmptyBtnText("赶快去收藏吧");
            mHintView.setEmptyBtnVisibility(View.VISIBLE, new CollectionTabSwitchListener(this));
            break;
         case NotConnected:
            mHintView.showEmpty(new CollectionRetryListener(this));
            mHintView.setEmptyBtnVisibility(View.GONE, null);
            mHintView.setEmptyImageResource(R.drawable.def_net);
            mHintView.setEmptyText("请连接网络后再尝试！");
            break;
         default:
            mHintView.showEmpty(new CollectionRetryClickListener(this));
            mHintView.setEmptyBtnVisibility(View.GONE, null);
            mHintView.setEmptyImageResource(R.drawable.collection_empty);
            mHintView.setEmptyText("数据加载失败！");
            break;
      }
   }

   /**
    * The context check comes after hideLoading, so the spinner is cleared even when the reply is
    * otherwise dropped.
    */
   @Override public void onFinish(BaseResponse response) {
      mHintView.hideLoading();
      if (!isContextEnable()) return;
      switch (response.taskType) {
         case 126: {
            pullRefreshView.onRefreshComplete();
            pullRefreshView.setBottomLoadingViewVisibility(View.GONE);
            if (response.result == Results.Success && response.content != null) {
               CollectionFoodPostResponse res = (CollectionFoodPostResponse) response.content;
               if (page == 1) {
                  // A missing detail block and an empty list are treated alike: an empty adapter
                  // plus the "nothing collected" hint.
                  if (res.collectionFoodPostDetails == null || !CollectionUtil.isNotEmpty(
                     res.collectionFoodPostDetails.list)) {
                     foodPosts = new ArrayList<>();
                     setupFoodAdapter(foodPosts);
                     showEmptyHint(response.result);
                  } else {
                     foodPosts = res.collectionFoodPostDetails.list;
                     setupFoodAdapter(foodPosts);
                  }
               } else {
                  // The size is taken before addAll, so it marks where the new rows start: with 10
                  // posts, 1 header and 10 new posts, rows 11 to 20 are reported.
                  int pos = foodPosts.size();
                  int size = res.collectionFoodPostDetails.list.size();
                  foodPosts.addAll(res.collectionFoodPostDetails.list);
                  // Inserted positions are shifted by the header count so they line up with
                  // adapter rows; the count passed is the number of items added.
                  adapter.notifyItemRangeInserted(pos + adapter.getHeaderCount(), size);
               }
               // Example: rowsCount 25 gives true after pages 1 and 2 (10 and 20 loaded) and false
               // after page 3 (25 loaded); a missing detail block ends paging.
               hasMoreData = res.collectionFoodPostDetails != null
                  && res.collectionFoodPostDetails.rowsCount > foodPosts.size();
            } else {
               // A failed first page clears the existing list in place, rebuilds the adapter, then
               // shows the hint for that result.
               if (page == 1) {
                  if (foodPosts == null) {
                     foodPosts = new ArrayList<>();
                  }
                  foodPosts.clear();
                  setupFoodAdapter(foodPosts);
                  showEmptyHint(response.result);
               } else {
                  // Loaded rows stay and only page goes back by one; a Success with null content
                  // also lands here and shows no toast.
                  page--;
                  switch (response.result) {
                     case Success:
                        break;
                     case NotConnected:
                        ToastUtil.showToast(mActivity, "网络异常,请重试");
                        break;
                     default:
                        ToastUtil.showToast(mActivity, "数据加载失败,请重试");
                  }
               }
            }
            break;
         }
      }
   }

   @Override public void OnFinished(MsgState state) {
      mHintView.hideLoading();
      // Replies that arrive while the fragment is being removed are dropped as well, after the
      // spinner is hidden.
      if (!isContextEnable() || isRemoving()) return;
      switch (state.mTaskType) {
         case 154: {
            pullRefreshView.onRefreshComplete();
            pullRefreshView.setBottomLoadingViewVisibility(View.GONE);
            // mResult 1 is the success code here; a null body then changes neither page nor
            // hasMoreData.
            if (state.mResult == 1) {
               ClientIndexListResponse response = (ClientIndexListResponse) state.mData;
               if (response != null) {
                  if (page == 1) {
                     if (!CollectionUtil.isNotEmpty(response.indexList)) {
                        shops = new ArrayList<>();
                        setupShopAdapter(shops);
                        // Passing Success makes the empty state show the collect prompt rather
                        // than an error.
                        showEmptyHint(Results.Success);
                     } else {
                        shops = response.indexList;
                        setupShopAdapter(shops);
                     }
                  } else {
                     int pos = shops.size();
                     int size = response.indexList.size();
                     shops.addAll(response.indexList);
                     adapter.notifyItemRangeInserted(pos + adapter.getHeaderCount(),
                        size);
                  }
                  // Shop paging follows the server's flag instead of a count comparison.
                  hasMoreData = response.isHaveMoreData;
               }
            } else {
               // Every non-success result on the first page shows the generic load-failure hint,
               // because Failed falls to the default case.
               if (page == 1) {
                  if (shops == null) {
                     shops = new ArrayList<>();
                  }
                  shops.clear();
                  setupShopAdapter(shops);
                  showEmptyHint(Results.Failed);
               } else {
                  page--;
                  ToastUtil.showToast(mActivity, "数据加载失败,请重试");
               }
            }
            break;
         }
         case 48:
            if (state.mResult == 1) {
               // Removes the shop object sent as an extra, then animates the position sent with
               // it.
               shops.remove(state.mExtras);
               if (shops.size() > 0) {
                  adapter.notifyItemRemoved(state.pos);
               } else {
                  // When the last shop goes, the list reloads from page 1, which ends in the empty
                  // hint.
                  page = 1;
                  requestShops();
               }
               ToastUtil.showToast(mActivity, "店铺删除成功");
            } else {
               ToastUtil.showToast(mActivity, "店铺删除失败");
            }
            break;
      }
   }
}
