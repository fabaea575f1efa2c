/*
 * Shows a shop list with one tab per first-level advert category fetched from the server, one
 * child page per tab in a ViewPager, and two filter buttons that hold that category's second-level
 * entries. onActivityCreated restores the cache if needed, installs a single default tab and posts
 * an AdvertShopRequest for the cached city. onFinish then rebuilds the tabs from the returned
 * AdvertShopInfo list, or falls back to the default tab. A filter tap recolours the buttons and
 * passes the current category with filter index 0 or 1 to the child page at currentIndex.
 * shopInfos, currentIndex and autoSelect link these steps.
 */
package app.order.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.Results;
import va.dish.mesage.AdvertShopRequest;
import va.dish.mesage.AdvertShopResponse;
import va.dish.mesage.BaseResponse;
import va.dish.procimg.AdvertSecondInfo;
import va.dish.procimg.AdvertShopInfo;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.NetChecker;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.ShopTabAdapter;
import app.order.ui.MainContentTabActivity;
import app.order.ui.SearchShopActivity;
import va.order.ui.uikit.material_tabs.MaterialTabs;
import va.order.event.SignalEpsilon;
import va.order.util.CacheStorage;
import va.order.util.CollectionUtil;
import va.order.util.CityLocator;
import com.nineoldandroids.view.ViewHelper;

public class ShopListFragment extends BaseFragment implements View.OnClickListener, VolleyListener
{
    public MaterialTabs tabs;
    ViewPager viewPager;
    ArrayList<String> tabTitles;
    ShopTabAdapter tabAdapter;
    TextView filterBtnOne, filterBtnTwo;//选择过滤条件

    //获取到的所有二级商家，此列表大小等于详情fragment个数
    List<AdvertShopInfo> shopInfos;
    LinearLayout netErrorLayout;//断网提示
    private MainContentTabActivity activity;
    private int filterOneColor = 0, filterTwoColor = 0;
    private int pendingPosition = 0;
    private boolean loading = false;
    private boolean refreshing = false;

    /**
     * Reset to 0 each time the tabs are rebuilt. dispatchShopInfo and refreshCurrentPage use it to
     * find the child page, and updateFilterStyle uses it to index shopInfos.
     */
    int currentIndex = 0;//当前子tab标号
    /**
     * When false, updateFilterStyle only recolours the buttons and does not notify the child page.
     */
    volatile boolean autoSelect = true;//是否在切换筛选时通知子fragment
    boolean hasNetError = false;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_shop_list;
    }

    @Override
    public void initView(LayoutInflater inflater)
    {
        mActionBarView.showTabs();

        ShopListActionListener actionListener = new ShopListActionListener(this, R.drawable.selector_shop_search);
        mActionBarView.addAction(actionListener);
        mActionBarView.setTabsMarginLeft(0);
        tabs = mActionBarView.getTabs();

        netErrorLayout = (LinearLayout) findViewById(R.id.ll_net_error);//错误提示布局

        viewPager = (ViewPager) findViewById(R.id.vp_shop_list);
        // Keeps up to four pages on each side of the current one alive, so switching to a nearby
        // tab does not recreate its list.
        viewPager.setOffscreenPageLimit(4);//预加载4个页面

        // styleTabs creates tabTitles, and both tab setup methods call clear() on it, so it must
        // run before either of them.
        styleTabs();
        initFilterButtons();
    }


    public
    void styleTabs()
    {
        tabTitles = new ArrayList<String>();
        tabs.setTextColorUnselected(getResources().getColor(R.color.white));
        tabs.setTextColorSelected(getResources().getColor(R.color.white));
        tabs.setTextSize(getResources().getDimensionPixelOffset(R.dimen.DIMEN_28PX));
        tabs.setSameWeightTabs(false);
        tabs.setIndicatorColor(getResources().getColor(R.color.white));
        tabs.setUnderlineColor(getResources().getColor(R.color.divider_red));
        tabs.setUnderlineHeight(DensityUtil.dip2px(2.0F));
        tabs.setIndicatorHeight(DensityUtil.dip2px(4.0F));
    }


    //初始化筛选器布局
    private void initFilterButtons()
    {
        filterBtnOne = (TextView) findViewById(R.id.tv_filter_btn_one);
        filterBtnOne.setOnClickListener(this);

        filterBtnTwo = (TextView) findViewById(R.id.tv_filter_btn_two);
        filterBtnTwo.setOnClickListener(this);

        // Button one starts highlighted. shopInfos is still null at this point, so nothing is
        // dispatched.
        updateFilterStyle(true, false);
    }

    /**
     * The selected button gets the highlight colour and the other gets grey. For example, tapping
     * button two calls (false, true): button one turns grey, button two turns red, and
     * dispatchShopInfo(shopInfos.get(currentIndex), 1) runs if categories are loaded. Callers pass
     * exactly one true.
     */
    private void updateFilterStyle(boolean one, boolean two)
    {
        if (one)
        {
            filterBtnOne.setTextColor(getResources().getColor(R.color.ff4b4b));
            if (autoSelect &&
                CollectionUtil.isNotEmpty(shopInfos))
            {
                // Assumes currentIndex lies within shopInfos whenever shopInfos is non-empty.
                dispatchShopInfo(shopInfos.get(currentIndex), 0);
            }
        }
        else
        {
            filterBtnOne.setTextColor(getResources().getColor(R.color.text_999));
        }

        if (two)
        {
            filterBtnTwo.setTextColor(getResources().getColor(R.color.ff4b4b));
            if (autoSelect &&
                CollectionUtil.isNotEmpty(shopInfos))
            {
                dispatchShopInfo(shopInfos.get(currentIndex), 1);
            }
        }
        else
        {
            filterBtnTwo.setTextColor(getResources().getColor(R.color.text_999));
        }
    }




    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // This listener is attached only when the fragment starts offline. A tap retries only
            // if a connection exists now; otherwise the error layout stays visible.
            case R.id.ll_net_error://查看网络
                if (NetChecker.isConnected(activity))
                {
                    netErrorLayout.setVisibility(View.GONE);
                    requestShopList();
                }
                break;

            case R.id.tv_filter_btn_one:
                updateFilterStyle(true, false);
                break;

            case R.id.tv_filter_btn_two:
                updateFilterStyle(false, true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        // The host must be a MainContentTabActivity, or this cast throws ClassCastException.
        this.activity = (MainContentTabActivity) activity;
        super.onAttach(activity);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        activity = (MainContentTabActivity) getActivity();
        //获取缓存
        if (VAAppAplication.mCacheData == null ||
            TextUtils.isEmpty(VAAppAplication.mCacheData.getCookie()))
        {
            CacheStorage.restoreCacheInfo(activity);
        }

        // Gives the pager an adapter while the request is in flight; onFinish replaces it.
        setupDefaultTabs();
        // The error layout is shown when offline, but the request below is still sent.
        if (!NetChecker.isConnected(activity))
        {
            netErrorLayout.setOnClickListener(this);
            netErrorLayout.setVisibility(View.VISIBLE);
        }

        requestShopList();
    }

    final void openSearch()
    {
        Intent intent = new Intent(activity, SearchShopActivity.class);
        // REORDER_TO_FRONT brings an existing search activity forward instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onDestroy()
    {
        // Stops location updates and saves the cache before the fragment goes away.
        CityLocator.getInstance().stopLocating();
        CacheStorage.saveCacheInfo(activity);

        super.onDestroy();
    }

    //收到事件时重新请求
    public
    void onEventMainThread(SignalEpsilon event)
    {
        // Every SignalEpsilon event triggers a fresh request, which rebuilds the tabs in onFinish.
        requestShopList();
    }

    //请求二级
    private void requestShopList()
    {
        // The response comes back to onFinish because this fragment is passed as the listener.
        AdvertShopRequest request = new AdvertShopRequest();
        request.CityId = VAAppAplication.mCacheData.getCityId();
        VolleyClient.post(request, this);
    }

    //通知子fragment选中的分类
    private void dispatchShopInfo(AdvertShopInfo shopInfo, int second)
    {
        // Asks the adapter for the page at currentIndex. If that page is not attached yet, the
        // selection is dropped rather than queued.
        SingleShopListFragment shopListFragment = (SingleShopListFragment)
            tabAdapter.instantiateItem(viewPager, currentIndex);
        if (shopListFragment != null &&
            shopListFragment.isAdded())
        {
            shopListFragment.selectAdvert(shopInfo, second);
        }
    }

    //刷新当前tab内容
    final void refreshCurrentPage()
    {
        // Uses the same lookup as dispatchShopInfo, and only scrolls a page that is attached.
        SingleShopListFragment shopListFragment = (SingleShopListFragment)
            tabAdapter.instantiateItem(viewPager, currentIndex);
        if (shopListFragment != null &&
            shopListFragment.isAdded())
        {
            shopListFragment.scrollToTop();
        }
    }

    public void selectTab(int index)
    {
        autoSelect = false;
        autoSelect = true;

        // Resets the filter to button one, which dispatches filter 0 for currentIndex, not for
        // index. The labels, however, come from index.
        updateFilterStyle(true, false);
        updateFilterLabels(index);

        View tabLayout = activity.getTabLayout();
        // Moves the activity's tab layout back to its resting position, but only when that layout
        // is activated.
        if (tabLayout != null && tabLayout.isActivated())
        {
            ViewHelper.setTranslationY(tabLayout, 0.0F);
        }
    }

    private void setupTabsWithShops()
    {
        // A null or empty list falls back to the single default tab.
        if (!CollectionUtil.isNotEmpty(shopInfos))
        {
            //warning go default
            setupDefaultTabs();
        }
        else
        {
            tabTitles.clear();

            // Builds one title per category, in order. For example, three categories give three
            // tabs titled by their advertFirstName values.
            for (int i = 0; i < shopInfos.size(); ++i)
            {
                tabTitles.add(shopInfos.get(i).advertFirstName);
            }

            // 初始化布局
            tabAdapter = new ShopTabAdapter(getActivity(), getChildFragmentManager(), shopInfos, tabTitles, tabTitles.size());
            viewPager.setAdapter(tabAdapter);
            // Filter labels come from the first category, matching the page selected just below.
            updateFilterLabels(0);

            currentIndex = 0;
            viewPager.setCurrentItem(currentIndex);
            tabs.setViewPager(viewPager);
            // This path adds a reselect listener, which the default setup does not register.
            tabs.setOnTabReselectedListener(new ShopListTabListener(this));
            tabs.setOnPageChangeListener(new ShopListPageChangeListener(this));
        }
    }

    //加载默认的“全部”tab
    private void setupDefaultTabs()
    {
        // The single default tab gets a null shop list and its own page-change listener class.
        tabTitles.clear();
        tabTitles.add("全部");
        // 初始化布局
        tabAdapter = new ShopTabAdapter(getActivity(), getChildFragmentManager(), null, tabTitles, tabTitles.size());
        viewPager.setAdapter(tabAdapter);
        updateFilterLabels(0);

        currentIndex = 0;
        viewPager.setCurrentItem(currentIndex);
        tabs.setViewPager(viewPager);
        tabs.setOnPageChangeListener(new ShopListPageChangeListener2(this));
    }

    private void locateAuto(boolean startService)
    {
        // Switches the shared CityLocator to automatic locating.
        CityLocator.getInstance().setLocateMode(CityLocator.LocateMode.auto);
    }



    //动态更新筛选器内容
    private void updateFilterLabels(int shopIndex)
    {
        // With no categories, both buttons show fixed default labels and their visibility is left
        // unchanged.
        if (!CollectionUtil.isNotEmpty(shopInfos))
        {
            filterBtnOne.setText("全城");
            filterBtnTwo.setText("附近");
        }
        else
        {
            List<AdvertSecondInfo> seconds = shopInfos.get(shopIndex).advertSecondInfoList;
            // With one second-level entry, only button one is shown with its name. With three
            // entries, only the first two names are used. An empty list leaves the labels and
            // visibility as they were.
            if (CollectionUtil.isNotEmpty(seconds))
            {
                if (seconds.size() == 1)
                {
                    filterBtnOne.setVisibility(View.VISIBLE);
                    filterBtnTwo.setVisibility(View.GONE);
                    filterBtnOne.setText(seconds.get(0).advertSecondName);
                }
                else if (seconds.size() > 1)
                {
                    filterBtnOne.setVisibility(View.VISIBLE);
                    filterBtnTwo.setVisibility(View.VISIBLE);
                    filterBtnOne.setText(seconds.get(0).advertSecondName);
                    filterBtnTwo.setText(seconds.get(1).advertSecondName);
                }
            }
        }
    }



    @Override
    public void onStart()
    {
        super.onStart();
    }


    @Override
    public void onFinish(BaseResponse response)
    {
        // The response is handled only while isContextEnable() returns true.
        if (isContextEnable())
        {
            hideProgressBar();
            // Only responses with taskType 102 change the tabs. For any other type, the progress
            // bar is still hidden.
            if(response.taskType == 102)
            {
                if(response.result == Results.Success)
                {
                    // On success the new category list replaces shopInfos before the tabs are
                    // rebuilt from it.
                    shopInfos = ((AdvertShopResponse) response.content).advertShopInfoList;
                    setupTabsWithShops();
                }
                else
                {
                    setupDefaultTabs();
                }
            }
        }
    }


}
