/*
 * Shows a paged, pull-to-refresh list of shops for one advert category picked by the parent
 * fragment, with two tab states that each keep their own adapter, items, paging and more-data
 * flag. onActivityCreated reads the arguments, wires the listeners, then loadInitialData selects
 * the first tab state, configures it in setupAdvertMode and calls requestShopList. Replies arrive
 * in onFinish (task 101), which caches each shop globally and hands the page to applyShopList only
 * when the reply's second ID matches the current tab. selectAdvert switches tabs, reusing a filled
 * adapter or resetting paging and requesting again. A separate lookup, searchShopById, posts task
 * 58, and OnFinished opens the detail screen for the first match.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.order.adapters.BaseListAdapter;
import app.order.ui.MainContentTabActivity;
import app.order.ui.ShopActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshListView;
import va.dish.enums.FirstAdvertType;
import va.dish.enums.HomeShopErrorCodes;
import va.dish.enums.Results;
import va.dish.enums.SecondAdvertRuleType;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.ClientIndexListRequestV2;
import va.dish.mesage.ClientIndexListResponseV2;
import va.dish.mesage.UserConfigCahceUtil;
import va.dish.mesage.VAClientSearchShopListReponse;
import va.dish.mesage.VAClientSearchShopListRequest;
import va.dish.procimg.AdvertSecondInfo;
import va.dish.procimg.AdvertShopInfo;
import va.dish.procimg.VAIndexList;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.NetChecker;
import va.dish.utility.UmengEventUtil;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyHttpClient;
import va.dish.utility.http.VolleyListener;
import va.order.util.CityLocator;
import va.order.util.CollectionUtil;
import va.order.util.ImageSizeResolver;

/**
 * 单个店铺集合列表
 */
public class SingleShopListFragment extends BaseFragment implements VAResponseListener, VolleyListener {

    /**
     * Assigned in onCreate by casting the parent fragment, so a parent of any other type makes
     * onCreate throw ClassCastException.
     */
    ShopListFragment shopListFragment;

    /**
     * Modes for ensureNetwork when offline: MODE_TOAST ends the refresh and toasts,
     * MODE_TOAST_HIDE also hides the load-more footer, MODE_RETRY shows the empty hint with a
     * retry click.
     */
    private static final int MODE_TOAST = 1;
    private static final int MODE_TOAST_HIDE = 2;
    private static final int MODE_RETRY = 3;

    PullToRefreshListView refreshListView;
    ListView listView;
    AdvertShopInfo advertShop;
    DisplayImageOptions displayOptions;
    /**
     * Shared singleton loader; it is not created per fragment.
     */
    final ImageLoader imageLoader = ImageLoader.getInstance();
    AdvertSecondInfo advertSecond;

    /**
     * Keeps the most recent successful task 101 reply.
     */
    private ClientIndexListResponseV2 indexListResponse;
    private int pageIndexA = 0;
    private int pageIndexB = 0;
    /**
     * firstTabState serves second-advert index 0 and secondTabState serves every other index;
     * after loadInitialData or selectAdvert, currentTabState points at one of them, so the initial
     * separate instance is replaced.
     */
    private final ShopListState firstTabState = new ShopListState();
    private final ShopListState secondTabState = new ShopListState();
    ShopListState currentTabState = new ShopListState();
    /**
     * Filled by setupAdvertMode from ImageSizeResolver keys 19 or 18, depending on the advert
     * type.
     */
    String emptyHint = "";
    /**
     * True when the arguments hold "DummyFlag"; requestShopList then shows a city-status layout
     * instead of sending a request.
     */
    boolean isDummy = false;
    boolean isPending = false;
    private RelativeLayout topBar;
    /**
     * 60dp converted to pixels in initView.
     */
    private int loadMoreHeight;
    private LinearLayout footerLayout;
    private int itemPadding;
    /**
     * Kept so that it can be removed later; the code treats a header count of 2 as this header
     * being present.
     */
    private View guideHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isRetainInstance = false;
        super.onCreate(savedInstanceState);
        shopListFragment = (ShopListFragment) getParentFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saved) {
        super.onActivityCreated(saved);
        // advertShop comes from the arguments; the first second-level advert is selected and its
        // ID stored in firstTabState so that replies for tab 0 pass the homeSecondID check in
        // onFinish. With an empty second list advertSecond stays null, and requestShopList sends
        // nothing.
        if (getArguments() != null) {
            if (getArguments().containsKey("advertShop")) {
                advertShop = (AdvertShopInfo) getArguments().getSerializable("advertShop");
                if (CollectionUtil.isNotEmpty(advertShop.advertSecondInfoList)) {
                    advertSecond = advertShop.advertSecondInfoList.get(0);
                    firstTabState.advertSecondId = advertSecond.advertSecondID;
                }
            }
        }
        // Read independently of advertShop, so a dummy instance can also carry an advert.
        isDummy = getArguments() != null && getArguments().containsKey("DummyFlag");
        // Listeners go first because initListeners shows the progress bar, which the dummy path of
        // requestShopList then hides.
        initListeners();
        loadInitialData();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_shop_single_type;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.showContent();
        // refreshListView and listView are set here and used without null checks by initListeners
        // and loadInitialData.
        refreshListView = (PullToRefreshListView) findViewById(R.id.infomation_tab_list);
        listView = refreshListView.getRefreshableView();

        itemPadding = getResources().getDimensionPixelOffset(R.dimen.VDP_40);
        loadMoreHeight = DensityUtil.dip2px(getApplicationContext(), 60);

        // Casting the parent's activity means any host other than MainContentTabActivity throws
        // ClassCastException.
        topBar = ((MainContentTabActivity) getParentFragment().getActivity()).getTabLayout();
        resetRefreshState();
    }

    /**
     * Creates the rating adapter only when the current tab has none, so returning to a tab keeps
     * its adapter and loaded items.
     */
    private void ensureMainAdapter() {
        if (currentTabState.adapter == null) {
            currentTabState.adapter = new SingleShopRatingAdapter(this, getParentFragment().getActivity(), new ArrayList<VAIndexList>(), R.layout.item_activity_main);
        }
    }

    /**
     * Same as ensureMainAdapter but with the address adapter and the advert item layout, used for
     * Advert-type categories.
     */
    private void ensureAdvertAdapter() {
        if (currentTabState.adapter == null) {
            currentTabState.adapter = new SingleShopAddressAdapter(this, getParentFragment().getActivity(), new ArrayList<VAIndexList>(), 
                R.layout.item_activity_shop_list_ad);
        }
    }

    /**
     * The request takes paging from the current tab, position from the cached location, and type
     * and IDs from both advert levels; passing this routes the reply to onFinish.
     */
    public void requestShopList() {
        if (advertShop != null && advertSecond != null) {
            ClientIndexListRequestV2 request = new ClientIndexListRequestV2();
            request.PageNumber = currentTabState.pageNumber;
            request.PageSize = currentTabState.pageSize;
            request.locateLongitude = VAAppAplication.mCacheData.getLongtitude();
            request.locateLatitude = VAAppAplication.mCacheData.getLatitude();
            request.firstTitleType = advertShop.type;
            request.secondRuleType = advertSecond.ruleType;
            request.homeFirstID = advertShop.advertFirstID;
            request.homeSecondID = advertSecond.advertSecondID;
            VolleyClient.post(request, this);
        } else if (isDummy) {
            hideProgressBar();
            if (CityLocator.getInstance().currentCity.cityID == 0) {
                refreshListView.setErrorLayout(R.layout.layout_shop_all_nation, new SingleShopCityBtnListener(this));
            } else if (!CityLocator.getInstance().currentCity.isEnter) {
                refreshListView.setErrorLayout(R.layout.layout_shop_offline, new SingleShopCityTextListener(this));
            } else {
                refreshListView.setErrorLayout(R.layout.layout_emptyview);
            }
        }
    }

    private void initListeners() {
        // Only pull-from-start refresh is enabled; further pages are driven by the
        // last-item-visible listener.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnLastItemVisibleListener(new LoadMoreListener2(this));
        showProgressBar();
        refreshListView.setOnRefreshListener(new RefreshListener2(this));
        listView.setOnItemClickListener(new ShopItemClickListener(this));
        bindScrollListener();
    }

    @Override
    public void OnFinished(MsgState msg) {
        // Ignores replies that arrive after the fragment has left its parent or activity.
        if (getParentFragment() == null || getParentFragment().getActivity() == null) {
            return;
        }
        // Only a null message returns here; a failed result still reaches the switch so that case
        // 58 can react to -2040.
        if (msg == null || msg.mResult != 1) {
            if (msg == null) {
                return;
            }
        }
        switch (msg.mTaskType) {
        // Task 58 is the single-shop lookup from searchShopById: the first hit gets a fresh
        // distance, is cached in mIndexListMap by shopId and opened; an empty result does nothing.
        case 58: {
            if (msg.mResult == 1) {
                VAClientSearchShopListReponse Response = (VAClientSearchShopListReponse) msg.mData;
                if (Response == null || Response.indexList == null || Response.indexList.isEmpty()) {

                } else {
                    VAIndexList indexShop = Response.indexList.get(0);
                    refreshDistance(indexShop);
                    VAAppAplication.mIndexListMap.put(indexShop.shopId, indexShop);
                    openShopDetail(indexShop.shopId);
                }

            } else if (msg.mResult == -2040) {
                ToastUtil.showToast(getActivity(), "该门店已下线");
            }
            break;
        }
        default:

        }

    }

    /**
     * Mutates the shop in place with the distance from the cached latitude and longitude.
     */
    public void refreshDistance(VAIndexList shop) {
        double locationlat;
        double locationlon;
        locationlat = VAAppAplication.mCacheData.getLatitude();
        locationlon = VAAppAplication.mCacheData.getLongtitude();
        shop.updateDistance(locationlat, locationlon);
    }

    /**
     * Logs the Umeng shop-entry event and passes the shop ID as "restaurantId", plus the
     * first-level advert ID as "fristId" when an advert is set.
     */
    void openShopDetail(int shopId) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);

        UmengEventUtil.umengEvent(getActivity(), "shop_event", "shop_enter_p");
        intent.putExtra("restaurantId", shopId);

        if (advertShop != null) {
            intent.putExtra("fristId", advertShop.advertFirstID);
        }
        startActivity(intent);
    }

    private void applyShopList(List<VAIndexList> shops) {
        // Page 1 replaces the list; an empty first page shows the empty hint and returns before
        // the adapter or headers are touched.
        if (currentTabState.pageNumber == 1) {
            currentTabState.items.clear();
            if (!CollectionUtil.isNotEmpty(shops)) {
                mContentView.getHintView().showEmpty(null);
                return;
            }
        }
        if (CollectionUtil.isNotEmpty(shops)) {
            // For the nearby rule only the incoming page is sorted, then appended, so the ordering
            // holds within each page; its distances were already refreshed in onFinish.
            if (advertSecond != null && advertSecond.ruleType == SecondAdvertRuleType.RuleNearby.getValue()) {
                Collections.sort(shops, new DistanceComparator());
            }
            currentTabState.items.addAll(shops);
        }
        // Recomputes distances for every loaded item, not just the new page.
        if (CollectionUtil.isNotEmpty(currentTabState.items)) {
            for (VAIndexList shop : currentTabState.items) {
                refreshDistance(shop);
            }
        }
        // The location guide header is added when the city is entered but auto-locate is off; a
        // header count of 1 is read as no guide header yet, 2 as the guide header present and
        // removable.
        if (CityLocator.getInstance().currentCity.isEnter && !UserConfigCahceUtil.isAutoLocate()) {
            if (listView.getHeaderViewsCount() == 1) {
                guideHeader = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_guide_, listView, false);
                ImageView iv = (ImageView) guideHeader.findViewById(R.id.iv_guide_icon);
                TextView hint = (TextView) guideHeader.findViewById(R.id.tv_guide_hint);
                hint.setText("为了更好的为您服务，请开启自动定位功能");
                iv.setImageResource(R.drawable.icon_guide_location);
                guideHeader.setOnClickListener(new SingleShopCityIconListener(this));
                listView.addHeaderView(guideHeader);
            }
        } else if (listView.getHeaderViewsCount() == 2)
            listView.removeHeaderView(guideHeader);
        currentTabState.adapter.setItems(currentTabState.items);
        // When the list already has an adapter it is passed to onLoadFinished; on first use it is
        // attached here and null is passed instead.
        if (listView.getAdapter() != null) {
            mContentView.getHintView().hide();
            refreshListView.onLoadFinished(currentTabState.adapter, currentTabState.hasMore);
        }
        else {
            listView.setAdapter(currentTabState.adapter);
            mContentView.getHintView().hide();
            refreshListView.onLoadFinished(null, currentTabState.hasMore);
        }
    }

    /**
     * Sorts by nearDistance ascending and, on equal distances, by shopId descending: distances
     * equal with IDs 3 and 7 gives compare(3, 7) = 1, so 7 comes first.
     */
    class DistanceComparator implements Comparator {

        @Override
        public int compare(Object arg0, Object arg1) {
            VAIndexList indexListOne = (VAIndexList) arg0;
            VAIndexList indexListTwo = (VAIndexList) arg1;
            if (indexListOne.nearDistance < indexListTwo.nearDistance) {
                return -1;
            }
            if (indexListOne.nearDistance > indexListTwo.nearDistance) {
                return 1;
            }
            if (indexListOne.shopId <= indexListTwo.shopId) {
                return 1;
            }
            return -1;
        }
    }

    private void finishRefresh() {
        refreshListView.onRefreshComplete();
    }

    /**
     * Looks up one shop by ID with page size 1 and an empty keyword; the reply comes back through
     * OnFinished as task 58.
     */
    final void searchShopById(int restId) {
        VAClientSearchShopListRequest Request = new VAClientSearchShopListRequest();
        Request.shopId = restId;
        Request.pageSize = 1;
        Request.searchKeyWord = "";
        VolleyHttpClient.httpPost(58, Request, VAClientSearchShopListReponse.class, this);
    }

    private void bindScrollListener() {
        if (listView != null) {
            refreshListView.setOnScrollListener(scrollListener);
        }
    }

    private final AbsListView.OnScrollListener scrollListener = new ScrollStateListener(this);

    /**
     * OnRefreshListener
     */
    private final PullToRefreshBase.OnRefreshListener refreshListener = new PullScrollListener(this);

    /**
     * An index of 0 uses firstTabState and any other index uses secondTabState. A null info, list
     * or element shows the retry hint; an index beyond the list size throws from get.
     */
    public void selectAdvert(AdvertShopInfo shopInfo, int secondtionZ) {
        if (shopInfo == null || shopInfo.advertSecondInfoList == null || shopInfo.advertSecondInfoList.get(secondtionZ) == null) {
            ensureNetwork(MODE_RETRY);
            return;
        }
        advertShop = shopInfo;
        advertSecond = shopInfo.advertSecondInfoList.get(secondtionZ);
        if (secondtionZ == 0) {
            firstTabState.advertSecondId = advertSecond.advertSecondID;
            currentTabState = firstTabState;
        } else {
            secondTabState.advertSecondId = advertSecond.advertSecondID;
            currentTabState = secondTabState;
        }
        // Cached path: a tab that already has items is shown again without a request, reapplying
        // the same guide-header rule as applyShopList.
        if (currentTabState.adapter != null && CollectionUtil.isNotEmpty(currentTabState.items)) {
            mContentView.getHintView().hide();
            if (CityLocator.getInstance().currentCity.isEnter && !UserConfigCahceUtil.isAutoLocate()) {
                if (listView.getHeaderViewsCount() == 1) {
                    guideHeader = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_guide_, listView, false);
                    ImageView iv = (ImageView) guideHeader.findViewById(R.id.iv_guide_icon);
                    TextView hint = (TextView) guideHeader.findViewById(R.id.tv_guide_hint);
                    hint.setText("为了更好的为您服务，请开启自动定位功能");
                    iv.setImageResource(R.drawable.icon_guide_location);
                    guideHeader.setOnClickListener(new SingleShopCityClickListener(this));
                    listView.addHeaderView(guideHeader);
                }
            } else if (listView.getHeaderViewsCount() == 2)
                listView.removeHeaderView(guideHeader);
            listView.setAdapter(currentTabState.adapter);
        } else {
            // Fresh path: paging resets to page 1 with hasMore true so that applyShopList replaces
            // rather than appends, then the adapter is configured and a request is sent when
            // online.
            currentTabState.items.clear();
            currentTabState.pageNumber = 1;
            currentTabState.hasMore = true;
            showProgressBar();
            setupAdvertMode();
            if (ensureNetwork(MODE_RETRY)) {
                requestShopList();
            }
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    private void resetRefreshState() {
        refreshListView.onRefreshComplete();
    }

    /**
     * Advert type uses page size 5, the advert placeholder, hint key 19 and the address adapter;
     * Normal uses 10, the shop placeholder, key 18 and the rating adapter. Any other type leaves
     * the page size and adapter as they were.
     */
    private void setupAdvertMode() {
        if (advertShop != null) {
            if (advertShop.type == FirstAdvertType.Advert.getValue()) {
                currentTabState.pageSize = 5;
                buildDisplayOptions(R.drawable.shop_empty_bg_advert, true, 0);
                emptyHint = ImageSizeResolver.getImageSizeValue(19);
                ensureAdvertAdapter();
            } else if (advertShop.type == FirstAdvertType.Normal.getValue()) {
                currentTabState.pageSize = 10;
                buildDisplayOptions(R.drawable.shop_empty_bg, true, 0);
                emptyHint = ImageSizeResolver.getImageSizeValue(18);
                ensureMainAdapter();
            }
            if (currentTabState.adapter != null) {
                listView.setAdapter(currentTabState.adapter);
            }
        }
    }

    @Override
    public void onFinish(BaseResponse response) {
        // Drops the reply when the context is no longer usable.
        if (!isContextEnable()) {
            return;
        }
        switch (response.taskType) {
        case 101:
            if (response.result == Results.Success) {
                indexListResponse = (ClientIndexListResponseV2) response.content;

                if (indexListResponse == null) {
                    return;
                }

                ShopListFragment parent = (ShopListFragment) getParentFragment();
                // City taken down: the parent's hasNetError flag makes the toast show once until a
                // normal reply clears it, and the footer, refresh indicator and empty hint are
                // reset before returning.
                if (indexListResponse.errorString != null && indexListResponse.errorString.equals(HomeShopErrorCodes.CityHasDown)) {

                    if (parent != null && !parent.hasNetError) {
                        ToastUtil.showToast(getActivity(), "城市已下线");
                        ((ShopListFragment) getParentFragment()).hasNetError = true;
                    }
                    if (refreshListView.loadMoreFooter.isShown()) {
                        refreshListView.loadMoreFooter.setVisibility(View.GONE);
                    }
                    refreshListView.onRefreshComplete();
                    mContentView.getHintView().showEmpty(null);
                    return;
                }
                if (parent != null && parent.hasNetError) {
                    parent.hasNetError = false;
                }
                // Page 1 without more data hides the footer and a later page with more data shows
                // it; other combinations leave it as it is.
                if (currentTabState.pageNumber == 1 && indexListResponse.isHaveMore == false)
                    refreshListView.loadMoreFooter.setVisibility(View.GONE);
                else if (currentTabState.pageNumber > 1 && indexListResponse.isHaveMore) {
                    refreshListView.loadMoreFooter.setVisibility(View.VISIBLE);
                }
                if (indexListResponse.indexList != null && indexListResponse.indexList.size() > 0) {
                    // Every shop is cached globally, even when the reply belongs to another tab.
                    for (VAIndexList indexList : indexListResponse.indexList) {
                        refreshDistance(indexList);
                        VAAppAplication.mIndexListMap.put(indexList.shopId, indexList);
                    }
                }
                // Stale replies are dropped: if the user switched tabs before the reply arrived,
                // its homeSecondID differs from the current tab's advertSecondId and the list is
                // left unchanged.
                if (indexListResponse.homeSecondID == currentTabState.advertSecondId) {
                    currentTabState.hasMore = indexListResponse.isHaveMore;
                    applyShopList(indexListResponse.indexList);
                }

            } else {
                ToastUtil.showToast(getActivity(), "网络故障，请稍后重试！");
                finishRefresh();
                // Keeps hasMore true after a failure so that loading more can try again.
                currentTabState.hasMore = true;
            }
            break;
        default:
            break;
        }

    }

    /**
     * Returns true when connected; otherwise it applies the mode's offline UI and returns false.
     */
    final boolean ensureNetwork(int mode) {
        boolean isOnline = NetChecker.isConnected(getApplicationContext());
        if (!isOnline) {
            if (mode == MODE_RETRY) {
                mContentView.getHintView().showEmpty(new RefreshClickListener(this));
            } else if (mode == MODE_TOAST) {
                refreshListView.onRefreshComplete();
                ToastUtil.showToast(getActivity(), "网络不给力");
            } else if (mode == MODE_TOAST_HIDE) {
                refreshListView.onRefreshComplete();
                refreshListView.loadMoreFooter.setVisibility(View.GONE);
                ToastUtil.showToast(getActivity(), "网络不给力");

            }
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadInitialData() {
        // Always starts on the first tab state, whatever tab was current before.
        currentTabState = firstTabState;
        setupAdvertMode();
        // The else branch runs when items are already loaded or when the device is offline; it
        // hides the hint and reports the current adapter to the list.
        if (currentTabState.items.size() == 0 && ensureNetwork(MODE_RETRY)) {
            showProgressBar();
            if (ensureNetwork(MODE_RETRY)) {
                requestShopList();
            }
        } else {
            mContentView.getHintView().hide();
            refreshListView.onLoadFinished(currentTabState.adapter, currentTabState.hasMore);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        ToastUtil.showToast(getActivity(), "hidden:" + String.valueOf(hidden));
    }

    /**
     * One placeholder serves loading, empty URI and failure; images are always cached in memory,
     * on disk per flag, decoded as RGB_565 and drawn with corners of the given radius.
     */
    public DisplayImageOptions buildDisplayOptions(int defaultResId, boolean cacheOnDisk, int distance) {
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId)
            .showImageOnFail(defaultResId).cacheInMemory(true).cacheOnDisk(cacheOnDisk).considerExifParams(false)
            .bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(distance)).build();
        return displayOptions;
    }

    /**
     * State for one tab. pageSize starts at 5 until setupAdvertMode sets it, pageNumber 1 means
     * the next reply replaces items, and advertSecondId 0 stays until a second-level advert is
     * selected.
     */
    class ShopListState {
        BaseListAdapter<VAIndexList> adapter;
        int advertSecondId = 0;
        final List<VAIndexList> items = new ArrayList<VAIndexList>();
        int pageSize = 5;
        int pageNumber = 1;
        boolean hasMore = true;
    }
}
