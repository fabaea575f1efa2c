/*
 * Exercises the restaurant screens at a 360×780 dp configuration: the 餐厅 tab's paged shop list,
 * recovery after a failed pull-to-refresh, shop search, and the shop page's tabs, favourite and
 * report actions. Before each test, setUp starts a fresh DishServer and publishes its address and
 * a fixed location naming 上海 through system properties. It also saves two cities in the database
 * and puts a new server user's cookie and city 1 into the app's cache data. Tests either start
 * from the icon through FoodPostFeedTest.startAs and tap with Phone, or build an activity directly
 * with Robolectric. Both kinds then poll with waitFor, and what reached the server is checked on
 * the user's JSON node.
 */
package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.order.ui.fragment.EvaluateFragment;
import app.order.ui.fragment.FoodPostFeedTest;
import app.order.ui.fragment.ShopDetailFrag;
import app.order.ui.fragment.ShopListFragment;
import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.VACacheData;
import va.dish.procimg.VAIndexList;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshListView;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.database.CityBrief;
import va.order.database.DatabaseManager;

/** The restaurants tab, the shop search and the shop page, against the server stand-in, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class ShopScreensTest {
    private DishServer server;
    private ObjectNode user;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        // Fixed location for the app, cleared in tearDown together with the server address.
        System.setProperty("dish.location", "31.2304,121.4737,上海");
        // Saves 上海 and 北京 so the city list that restaurantsTab opens has 上海 to tap.
        DatabaseManager.getInstance().saveCities(Arrays.asList(new CityBrief(null, "上海", 1, true), new CityBrief(null, "北京", 2, true)));
        user = server.newUser();
        VAAppAplication.mCacheData = new VACacheData();
        VAAppAplication.mCacheData.setCookie(user.path("cookie").getTextValue());
        VAAppAplication.mCacheData.setCityId(1);
        VAAppAplication.getInstance().setRunningFlag(true);
        VAAppAplication.isActive = false;
        // Initialised once and then kept across tests, unlike SecondSettingActivityTest, which
        // destroys and re-creates it each time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(VAAppAplication.getInstance()));
        }
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.closeAll();
        server.stop();
        System.clearProperty("dish.server");
        System.clearProperty("dish.location");
    }

    /** From the icon, a stored start of the user, to the restaurants tab; it asks for a city, and the user chooses 上海. */
    private MainContentTabActivity restaurantsTab() throws Exception {
        MainContentTabActivity main = FoodPostFeedTest.startAs(phone, user);
        phone.tap("餐厅");
        // The tab asks for a city first; runUntil with a condition runs the app until a view with
        // the text 选择城市 appears in the main window.
        assertTrue(phone.runUntil(() -> Phone.find(main.getWindow().getDecorView(), "选择城市") != null, 10));
        assertTrue(phone.tap("选择城市"));
        CityListActivity cities = phone.runUntil(CityListActivity.class, 10);
        assertTrue(phone.runUntil(() -> Phone.find(cities.getWindow().getDecorView(), "上海") != null, 10));
        phone.tap("上海");
        // Choosing a city returns to the same main activity, which is what this method hands back.
        phone.runUntil(MainContentTabActivity.class, 10);
        return main;
    }

    @Test
    public void restaurantsTabListsTheCitysShopsByDistanceAndPages() throws Exception {
        final MainContentTabActivity main = restaurantsTab();
        // Pages hold 5 shops: the sixth comes with the next page, asked for once the last row shows.
        ListView list = waitFor(() -> {
            // Shop pages are child fragments of ShopListFragment, so each poll scans the children
            // of every ShopListFragment whose view exists.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : f instanceof ShopListFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    ListView l = page.getView() == null ? null
                            : ((PullToRefreshListView) page.getView().findViewById(R.id.infomation_tab_list)).getRefreshableView();
                    // At 5 shops the first page is in; each poll moves the selection to the last
                    // shop until the sixth arrives, because the next page is only asked for once
                    // the last row shows.
                    if (l != null && shopNames(l.getAdapter()).size() == 5) {
                        // scrolled to the last shop: the load-more footer row below it shows
                        l.setSelection(l.getCount() - 1 - l.getFooterViewsCount());
                    }
                    if (l != null && shopNames(l.getAdapter()).size() == 6) {
                        return l;
                    }
                }
            }
            return null;
        });
        // The six names in the order the list shows them across both pages.
        assertEquals(Arrays.asList("本帮菜馆", "面馆", "小南国", "火锅店", "粤菜馆", "咖啡馆"), shopNames(list.getAdapter()));
    }

    @Test
    public void aPullThatFailsEndsSoTheNextPullLoadsTheShopsAgain() throws Exception {
        final MainContentTabActivity main = restaurantsTab();
        PullToRefreshListView refresh = waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : f instanceof ShopListFragment ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    PullToRefreshListView r = page.getView() == null ? null : (PullToRefreshListView) page.getView().findViewById(R.id.infomation_tab_list);
                    if (r != null && shopNames(r.getRefreshableView().getAdapter()).size() == 5) {
                        return r;
                    }
                }
            }
            return null;
        });
        // Keeps the normal handler so the replacement below can fall back to it.
        DishServer.Handler shops = server.api("api/Shop/ShopInfoList");
        // A one-element array so the lambda can count the requests.
        int[] asked = {0};
        // The first request gets 网络故障 instead of shop data, which the app must treat as a failed
        // refresh; every later request gets the normal answer.
        server.api("api/Shop/ShopInfoList", (request, content) -> ++asked[0] == 1 ? "网络故障" : shops.answer(request, content));
        pull(refresh);
        // The failed pull must end with the network-error toast while exactly one request has been
        // made.
        waitFor(() -> asked[0] == 1 && "网络故障，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // A second pull reaches the server only if the failed refresh was ended, so the counter
        // reaching 2 proves the list left its refreshing state.
        pull(refresh);
        waitFor(() -> asked[0] == 2 ? true : null);
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(View refresh) {
        // All four events share one down time and x of 100; y goes 10, 100, 900 and lifts at 900,
        // an 890 px drag downward.
        long t = SystemClock.uptimeMillis();
        // Each step packs an action code and a y coordinate as floats; the action is cast back to
        // int when the event is built.
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 900},
                {MotionEvent.ACTION_UP, 900}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], 100, step[1], 0));
        }
    }

    @Test
    public void searchFindsShopsByNameAndShowsEmptyStateOtherwise() throws Exception {
        // Built directly rather than reached from the icon; its search box and result views live
        // in the root fragment's view.
        SearchShopActivity activity = Robolectric.buildActivity(SearchShopActivity.class).setup().get();
        View root = activity.getRootFragment().getView();
        EditText input = root.findViewById(R.id.actionbar_search_edit);
        final TextView empty = root.findViewById(R.id.tv_emptyResult);
        final android.support.v7.widget.RecyclerView results = root.findViewById(R.id.search_shop_recyclerview);

        // Only text is typed, no submit is tapped: setting 面 alone must start the search.
        input.setText("面");
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0 ? true : null);
        // Exactly one shop matches 面, and the first row shows its name.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("面馆", text(results, R.id.shop_name_tx));

        input.setText("不存在的店");
        waitFor(() -> empty.getVisibility() == View.VISIBLE ? true : null);
        // The empty hint quotes the query with two spaces on each side.
        assertEquals("没有找到  \"不存在的店\"  相关结果", empty.getText().toString());
    }

    @Test
    public void shopPageShowsItsFourTabsAndTappingReviewsShowsThem() throws Exception {
        MainContentTabActivity main = restaurantsTab();
        // Waits until 小南国 is on screen, then taps it to open its ShopActivity.
        waitFor(() -> Phone.find(main.getWindow().getDecorView(), "小南国"));
        assertTrue(phone.tap("小南国"));
        ShopActivity activity = phone.runUntil(ShopActivity.class, 10);
        // 商户 is the tab waited for; after that all four titles must be present in the window.
        waitFor(() -> Phone.find(activity.getWindow().getDecorView(), "商户"));
        for (String tab : Arrays.asList("活动", "点菜", "评价", "商户")) {
            assertNotNull(Phone.find(activity.getWindow().getDecorView(), tab));
        }
        phone.tap("评价");
        // Half a second lets the pager settle on the tapped page before its current item is read.
        phone.run(500);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals("评价", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        final EvaluateFragment reviews = fragment(activity, EvaluateFragment.class);
        // Waits until the reviews fragment shows 50.0% as its positive ratio, then checks the view
        // is actually visible.
        waitFor(() -> "50.0%".equals(((TextView) reviews.getView().findViewById(R.id.positive_comments)).getText().toString()) ? true : null);
        assertTrue(reviews.getView().findViewById(R.id.positive_comments).isShown());
    }

    @Test
    public void favouriteIsKeptByTheServerWhenLoggedIn() throws Exception {
        // Gives the user a phone number both on the server and in the cache data; the logged-out
        // test below keeps the same cookie but sets no phone.
        user.put("mobilePhone", "13900000009");
        VAAppAplication.mCacheData.setPhone("13900000009");
        ShopActivity activity = openShop(101);
        final ShopDetailFrag detail = fragment(activity, ShopDetailFrag.class);
        waitFor(() -> "小南国".equals(((TextView) detail.getView().findViewById(R.id.shop_Name)).getText().toString()) ? true : null);
        // btn_right_2 on the shop detail page is the favourite button.
        detail.getView().findViewById(R.id.btn_right_2).performClick();
        // The server records favourites on the user node; the one id stored must be the opened
        // shop, 101.
        waitFor(() -> user.path("favoriteShops").size() == 1 ? true : null);
        assertEquals(101, user.path("favoriteShops").get(0).getIntValue());
    }

    @Test
    public void favouriteWhenLoggedOutOpensLogin() throws Exception {
        // With a cookie but no phone in the cache data, the favourite tap must open LoginActivity
        // and send nothing to the server.
        ShopActivity activity = openShop(101);
        ShopDetailFrag detail = fragment(activity, ShopDetailFrag.class);
        detail.getView().findViewById(R.id.btn_right_2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // isMissingNode means the server never created the favourites field for this user.
        assertTrue(user.path("favoriteShops").isMissingNode());
    }

    @Test
    public void reportReachesTheServer() throws Exception {
        ShopActivity activity = openShop(101);
        final ShopDetailFrag detail = fragment(activity, ShopDetailFrag.class);
        waitFor(() -> "小南国".equals(((TextView) detail.getView().findViewById(R.id.shop_Name)).getText().toString()) ? true : null);
        detail.getView().findViewById(R.id.report_tv).performClick();
        // The report tap shows a dialog whose dialog_container holds the options as TextViews; the
        // one reading 地址电话有误 is clicked.
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_container);
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            if (option instanceof TextView && "地址电话有误".equals(((TextView) option).getText().toString())) {
                option.performClick();
            }
        }
        waitFor(() -> user.path("shopReports").size() == 1 ? true : null);
        JsonNode report = user.path("shopReports").get(0);
        assertEquals(101, report.path("shopId").getIntValue());
        // 地址电话有误 reaches the server as report value 2.
        assertEquals(2, report.path("reportValue").getIntValue());
    }

    /**
     * Opens ShopActivity for the shop id through the restaurantId extra and waits until its pager
     * has an adapter, so the tab fragments exist for the callers.
     */
    private ShopActivity openShop(int shopId) throws Exception {
        Intent intent = new Intent(VAAppAplication.getInstance(), ShopActivity.class).putExtra("restaurantId", shopId);
        final ShopActivity activity = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null ? true : null);
        return activity;
    }

    /**
     * Returns the first fragment of that type that already has a view; the test fails if there is
     * none.
     */
    private static <F extends Fragment> F fragment(ShopActivity activity, Class<F> type) throws Exception {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Collects the names of the adapter's VAIndexList items in order and skips other rows; a null
     * adapter gives an empty list.
     */
    private static List<String> shopNames(ListAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof VAIndexList) {
                names.add(((VAIndexList) adapter.getItem(i)).shopName);
            }
        }
        return names;
    }

    /**
     * The RecyclerView gets no layout pass of its own here, so it is measured and laid out at
     * 480×800 before its first child is read.
     */
    private static String text(android.support.v7.widget.RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Runs the main looper (and its clock) until the condition gives a value, at most 10 s. */
    private static <T> T waitFor(Callable<T> condition) throws Exception {
        // The deadline is wall-clock time while each round advances the looper by 50 ms, so the
        // app's clock can move well over 10 s before the timeout.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = condition.call();
            if (value != null) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The pause gives background threads, such as the server and the app's requests, time
            // to answer.
            Thread.sleep(20);
        }
    }
}
