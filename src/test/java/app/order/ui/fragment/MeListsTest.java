/*
 * Robolectric tests that open the app's "me"-area screens against a DishServer created fresh for
 * each test, seed data into the logged-in user's session node or the server's collections, and
 * check list rows, started intents and what the server holds afterwards. startServer publishes the
 * server's url in the "dish.server" property before any screen opens, and stopServer tears down
 * every screen recorded in the static opened list before stopping the server. logIn must run
 * before anything writes to me, because me stays null until then. await is the single waiting
 * point: it advances the main looper while giving server threads real time to answer.
 */
package app.order.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.order.base.activity.BaseActivity;
import app.order.ui.AdActivity;
import app.order.ui.CollectionListActivity;
import app.order.ui.CouponActivity;
import app.order.ui.FoodStampActivity;
import app.order.ui.IntegralActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.FindFriendActivity;
import app.order.ui.MessageCenterActivity;
import app.order.ui.PushSettingActivity;
import app.order.ui.SelectYearActivity;
import app.order.ui.ShopActivity;
import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.enums.NewUserTaskTypes;
import va.dish.mesage.MessageTitleResponse;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.UMengPushHandler;
import va.order.ui.dialog.PushGuideDialog;
import va.order.ui.popup.NewUserTaskHelper;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;
import va.order.util.PrefsUtil;

/**
 * The "me" tab's lists with the server stand-in: coupons and the welfare tab's coupon gifts,
 * the food-stamp ledger, favourites, messages and the push categories.
 */
@RunWith(RobolectricTestRunner.class)
public class MeListsTest {
    /**
     * WANG, LI and KAOYA are matched against the seeded users' userID by logIn or used as user ids
     * in follows and collections; HONGSHAOROU is matched against the posts' foodPostId.
     */
    static final String WANG = "a0000000-0000-4000-8000-000000000001";
    static final String LI = "a0000000-0000-4000-8000-000000000002";
    static final String KAOYA = "a0000000-0000-4000-8000-000000000003";
    static final String HONGSHAOROU = "b0000000-0000-4000-8000-000000000001";

    private DishServer server;
    /**
     * The session node returned by newSession; tests add coupons, food stamps and favourites to it
     * directly and later read it back to see what the app changed on the server, such as the
     * coupons count or pushFrequencies.
     */
    private ObjectNode me;
    private Phone phone;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so data seeded or changed by one test cannot leak into the next.
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        VAAppAplication.getInstance().setRunningFlag(true);
        // City 1 is the cityId that coupon() gives every seeded coupon.
        VAAppAplication.mCacheData.setCityId(1);
        // The guard lets the shared ImageLoader be set up by the first test in the process and
        // reused by later ones.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(VAAppAplication.getInstance()));
        }
        phone = new Phone();
    }

    @After
    public void stopServer() {
        // The phone is closed first, and the recorded controllers are then walked through pause,
        // stop and destroy.
        phone.closeAll();
        // Screens left alive would go on receiving the next test's events.
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            try {
                // A failure while tearing down one screen is swallowed so the remaining screens
                // and the server are still shut down.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
        // The list is static, so it must be emptied here or the next test would tear down these
        // controllers a second time.
        opened.clear();
        System.clearProperty("dish.server");
        server.stop();
    }

    /**
     * open() adds each controller before calling setup, so a screen whose setup throws is still
     * torn down in stopServer.
     */
    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Waits up to 1000 rounds; each round advances the main looper by 20 ms of virtual time and
     * sleeps 10 ms of real time so replies from the server thread can arrive. The final check runs
     * once more after the loop, so a condition that turns true on the last round still passes;
     * otherwise the test fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Logs in as the seeded user with this id. */
    private void logIn(String userId) {
        // There is no break, so the last user with a matching id wins; if none matches, me stays
        // null in this fresh test instance and the cookie line below throws NullPointerException.
        for (ObjectNode user : server.users) {
            if (userId.equals(user.path("userID").getTextValue())) {
                me = server.newSession(user);
            }
        }
        // Cookie, phone and user id go into the app's cache so the screens' requests are made as
        // this user.
        VAAppAplication.mCacheData.setCookie(me.path("cookie").getTextValue());
        VAAppAplication.mCacheData.setPhone(me.path("mobilePhone").getTextValue());
        VAAppAplication.mCacheData.setUserId(UUID.fromString(me.path("userID").getTextValue()));
    }

    /**
     * Robolectric's setup drives the activity through create, start, resume and visible, so the
     * returned controller's activity already has its fragments attached.
     */
    private static <A extends BaseActivity> ActivityController<A> open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(VAAppAplication.getInstance(), screen);
    }

    /**
     * Only fragments currently held by the support FragmentManager are returned; callers take
     * get(0), which throws IndexOutOfBoundsException if none of the type is attached.
     */
    private static <F extends Fragment> List<F> fragments(FragmentActivity activity, Class<F> type) {
        List<F> found = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                found.add(type.cast(fragment));
            }
        }
        return found;
    }

    /** The texts of the view with this id in each row of the list, once it has rows. */
    private static List<String> texts(RecyclerView list, int id) throws InterruptedException {
        // First waits for an adapter with items and at least one laid-out child. It then reads
        // every adapter item rather than only the visible children, because row scrolls each
        // position into view before reading it. The view with the id must be a TextView or the
        // cast fails.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling only requests the position; its view holder exists after a later layout pass,
        // hence the wait.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(PullToRefreshRecyclerView view) {
        return view.getRecyclerView();
    }

    /**
     * Reuses the field if present, otherwise creates it as an empty array on the node; a present
     * field that is not an array fails the cast.
     */
    private static ArrayNode array(ObjectNode node, String field) {
        return node.has(field) ? (ArrayNode) node.get(field) : node.putArray(field);
    }

    /**
     * Appends a coupon to the logged-in user's coupons, so logIn must have run. Status 1 lands on
     * the valid page and 2 on the history page, as the first test checks. shopId 101 is what the
     * coupon row passes on as restaurantId.
     */
    private ObjectNode coupon(int couponId, String shopName, int status) {
        ObjectNode coupon = array(me, "coupons").addObject();
        coupon.put("couponId", couponId);
        coupon.put("shopId", 101);
        coupon.put("shopName", shopName);
        coupon.put("cityId", 1);
        coupon.put("couponDeductibleAmount", 10);
        coupon.put("couponValidityEnd", 1893427200L);
        coupon.put("usePrompt", "满100元可用");
        coupon.put("couponSatatus", status);
        return coupon;
    }

    private static void confirmDialog() {
        // Idling after the click lets the confirm handler run before the caller starts waiting on
        // the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void couponPagesShowTheValidAndTheUsedCoupons() throws Exception {
        logIn(LI);
        coupon(701, "可用的店", 1);
        coupon(702, "用过的店", 2);
        CouponActivity screen = open(CouponActivity.class, intent(CouponActivity.class)).get();
        CouponValidFragment valid = fragments(screen, CouponValidFragment.class).get(0);
        CouponHistoryFragment history = fragments(screen, CouponHistoryFragment.class).get(0);
        assertEquals(List.of("可用的店"), texts(list(valid.pullList), R.id.tv_shop_name));
        assertEquals(List.of("用过的店"), texts(list(history.pullList), R.id.tv_shop_name));

        // Clicking the valid coupon must open ShopActivity with restaurantId 101, the shopId every
        // seeded coupon carries.
        row(list(valid.pullList), 0).findViewById(R.id.layout_item_coupon_parent).performClick();
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(101, shop.getIntExtra("restaurantId", 0));
    }

    /** From the icon, started as the logged-in user, to the "me" tab, once the user info has come. */
    private MainContentTabActivity meTab() throws InterruptedException {
        // The local named me is the fragment, which hides the field inside this method only. The
        // wait ends once the fragment is visible and the user info response has been stored in
        // PrefsUtil, so clicks on the tab's rows have data behind them.
        MainContentTabActivity main = FoodPostFeedTest.startAs(phone, me);
        phone.tap("我的");
        phone.run(500);
        UserSettingFragment me = fragments(main, UserSettingFragment.class).get(0);
        await(() -> me.isVisible() && PrefsUtil.getObject(VAClientUserInfoResponse.class) != null);
        return main;
    }

    @Test
    public void pointsOpenTheIntegralPageOfTheUserInfo() throws Exception {
        logIn(LI);
        MainContentTabActivity main = meTab();
        // The page url is built from the server base, so the expected value is the server url
        // followed by the page path.
        main.findViewById(R.id.layout_integral).performClick();
        IntegralActivity page = phone.runUntil(IntegralActivity.class, 10);
        assertEquals(server.url() + "Integral/Index",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void redEnvelopeOpensItsPageWithThePhoneAndOnlyTheWeChatShares() throws Exception {
        logIn(LI);
        MainContentTabActivity main = meTab();
        main.findViewById(R.id.rl_red_envelope).performClick();
        AdActivity page = phone.runUntil(AdActivity.class, 10);
        // The phone query parameter is the logged-in user's phone; the page hides its action bar
        // and the QQ share row and keeps the WeChat row.
        assertEquals(server.url() + "AppPages/redEnvelope.html?phone=13900000002",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.GONE, page.mRootView.getActionBar().getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.qq_check_rl).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.wx_check_rl).getVisibility());
    }

    /** The main screen's welfare tab, on its own, with the message titles the start stored. */
    public static class WelfareTab extends BaseActivity {
        @Override
        public Fragment getNewFragment() {
            return new ActivityPushFragment();
        }
    }

    @Test
    public void claimingACouponOnTheWelfareTabAddsItToTheValidOnes() throws Exception {
        logIn(LI);
        // Titles are stored under the response class's name as a JSON object holding the seed's
        // messageTitles array, before the tab is opened, so the welfare fragment finds them when
        // it builds its pages.
        VAAppAplication.getInstance().getSharedPreferences(MessageTitleResponse.class.getName(), 0).edit()
                .putString(MessageTitleResponse.class.getName(), "{\"messageTitles\":" + server.seed.path("messageTitles") + "}")
                .commit();
        WelfareTab tab = open(WelfareTab.class, intent(WelfareTab.class)).get();
        ActivityPushFragment welfare = fragments(tab, ActivityPushFragment.class).get(0);
        // Page 1 of the welfare pager is the offers page; its fragment is only filled in once the
        // pager creates it.
        await(() -> welfare.pagerAdapter.fragments.get(1) != null);
        PaterfomPushFragment offers = (PaterfomPushFragment) welfare.pagerAdapter.fragments.get(1);
        RecyclerView list = offers.refreshView.getRecyclerView();
        assertEquals("小南国满100减10", texts(list, R.id.item_title).get(0));
        TextView claim = row(list, 0).findViewById(R.id.item_ivbutton);
        assertEquals("领  取", claim.getText().toString());

        claim.performClick();
        // The claim is done when the server has added one coupon to the user, and the row's button
        // then reads 已领取 instead of 领  取.
        await(() -> me.path("coupons").size() == 1);
        await(() -> "已领取".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_ivbutton)).getText().toString()));

        // A fresh coupon screen asks the server again, so the claimed coupon appears among the
        // valid ones under shop 小南国.
        CouponActivity coupons = open(CouponActivity.class, intent(CouponActivity.class)).get();
        CouponValidFragment valid = fragments(coupons, CouponValidFragment.class).get(0);
        assertEquals(List.of("小南国"), texts(list(valid.pullList), R.id.tv_shop_name));
    }

    @Test
    public void foodStampLedgerShowsTheChosenYear() throws Exception {
        logIn(LI);
        // One income entry is seeded for this year and one for the year before, each with
        // exchangeTime in epoch seconds.
        int year = ZonedDateTime.now().getYear();
        for (int y : new int[] {year, year - 1}) {
            ObjectNode entry = array(me, "foodStamps").addObject();
            entry.put("inoutcomeType", "Income");
            entry.put("name", "打赏" + y);
            entry.put("operatorContent", "收入");
            entry.put("amount", 2);
            entry.put("exchangeTime", ZonedDateTime.now().withYear(y).toEpochSecond());
        }
        FoodStampActivity ledger = open(FoodStampActivity.class, intent(FoodStampActivity.class)).get();
        FoodStampListFragment income = fragments(ledger, FoodStampListFragment.class).get(0);
        // The ledger starts on the current year and shows only that entry; a row's text is the
        // name, " - ", then operatorContent.
        assertEquals(List.of("打赏" + year + " - 收入"), texts(list(income.listView), R.id.tv_operator));

        // initYear and regYear bound the years the picker offers; the button labelled with last
        // year is checked and tv_ok confirms it, after which the open ledger reloads.
        SelectYearActivity picker = open(SelectYearActivity.class, intent(SelectYearActivity.class)
                .putExtra("initYear", year).putExtra("regYear", year - 1)).get();
        RadioGroup years = (RadioGroup) picker.findViewById(R.id.radioGroup);
        for (int i = 0; i < years.getChildCount(); i++) {
            RadioButton button = (RadioButton) years.getChildAt(i);
            if (button.getText().toString().equals(String.valueOf(year - 1))) {
                button.setChecked(true);
            }
        }
        picker.findViewById(R.id.tv_ok).performClick();
        await(() -> list(income.listView).getChildCount() > 0 && ((TextView) list(income.listView).getChildAt(0)
                .findViewById(R.id.tv_operator)).getText().toString().equals("打赏" + (year - 1) + " - 收入"));
        // After the switch only last year's entry is listed, so the count is exactly one.
        assertEquals(1, list(income.listView).getAdapter().getItemCount());
    }

    @Test
    public void favouritesListTheShopsAndPostsAndUnfavouritingRemovesOne() throws Exception {
        logIn(LI);
        // Shops 101 and 102 are favourited; a post favourite is stored as a collection on the
        // post, carrying the user's id.
        array(me, "favoriteShops").add(101);
        array(me, "favoriteShops").add(102);
        for (ObjectNode post : server.posts) {
            if (HONGSHAOROU.equals(post.path("foodPostId").getTextValue())) {
                ObjectNode collection = array(post, "collections").addObject();
                collection.put("userID", LI);
                collection.put("collectionId", UUID.randomUUID().toString());
                collection.put("time", System.currentTimeMillis());
            }
        }
        CollectionListActivity screen = open(CollectionListActivity.class, intent(CollectionListActivity.class)).get();
        CollectionListFragment posts = null;
        CollectionListFragment shops = null;
        // postType 1 is the posts page and 2 the shops page; if either page is absent its variable
        // stays null and the texts call throws.
        for (CollectionListFragment page : fragments(screen, CollectionListFragment.class)) {
            posts = page.postType == 1 ? page : posts;
            shops = page.postType == 2 ? page : shops;
        }
        assertEquals(List.of("小南国"), texts(list(posts.pullRefreshView), R.id.tv_collection_tag));
        RecyclerView shopList = list(shops.pullRefreshView);
        assertEquals(List.of("面馆", "小南国"), texts(shopList, R.id.tv_collection_post_name));

        // Long-pressing the first row and confirming removes it; favoriteShops then holds only
        // 101, so the first row, 面馆, was shop 102.
        row(shopList, 0).findViewById(R.id.iv_post_layout).performLongClick();
        confirmDialog();
        await(() -> me.path("favoriteShops").size() == 1);
        assertEquals(101, me.path("favoriteShops").get(0).getIntValue());
        await(() -> shopList.getAdapter().getItemCount() == 1);
    }

    /**
     * Each call opens a new MessageCenterActivity, so repeated calls show what the server kept
     * rather than the state held by an earlier screen.
     */
    private UserMessageListFragment myMessages() throws InterruptedException {
        MessageCenterActivity screen = open(MessageCenterActivity.class, intent(MessageCenterActivity.class)).get();
        for (UserMessageListFragment page : fragments(screen, UserMessageListFragment.class)) {
            if (page.messageType == va.dish.enums.MessageTypes.User) {
                await(() -> page.messages != null);
                return page;
            }
        }
        throw new AssertionError("no user messages page");
    }

    @Test
    public void messagesLoadAndOneReadStaysReadAndOneDeletedIsGone() throws Exception {
        logIn(WANG);
        // LI praises the post and KAOYA follows WANG, which gives WANG two messages with the
        // praise listed first.
        for (ObjectNode post : server.posts) {
            if (HONGSHAOROU.equals(post.path("foodPostId").getTextValue())) {
                array(post, "praises").add(LI);
            }
        }
        ObjectNode follow = DishServer.JSON.createObjectNode();
        follow.put("foodUserID", KAOYA);
        follow.put("attentionUserID", WANG);
        server.follows.add(follow);

        UserMessageListFragment page = myMessages();
        assertEquals(2, page.messages.size());
        assertEquals(va.dish.enums.PostMessageTypes.Praise, page.messages.get(0).postMessageType);
        assertFalse(page.messages.get(0).isShow);
        row(list(page.listView), 0).findViewById(R.id.post_layout).performClick();
        // The click marks the message read; reopening the centre then checks the read state came
        // back from the server.
        await(() -> page.messages.get(0).isShow);
        assertTrue(myMessages().messages.get(0).isShow);

        UserMessageListFragment again = myMessages();
        // Row 1 is the follow message; deleting it leaves only the praise, both on the open page
        // and after reopening.
        row(list(again.listView), 1).findViewById(R.id.post_layout).performLongClick();
        confirmDialog();
        await(() -> again.messages.size() == 1);
        UserMessageListFragment reopened = myMessages();
        assertEquals(1, reopened.messages.size());
        assertEquals(va.dish.enums.PostMessageTypes.Praise, reopened.messages.get(0).postMessageType);
    }

    @Test
    public void aFirstPraiseWithPushOffShowsThePushGuideWhichTurnsPushOn() throws Exception {
        // No login is needed; the coupon screen only serves as a context for the push handler and
        // the popup.
        CouponActivity screen = open(CouponActivity.class, intent(CouponActivity.class)).get();
        UMengPushHandler push = UMengPushHandler.getInstance(screen);
        push.setPushModePreferences(screen, false);
        // With push off, the first praise popup is shown, and it is a PushGuideDialog.
        assertTrue(NewUserTaskHelper.showTaskPopup(screen, NewUserTaskTypes.Praise));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PushGuideDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_move).performClick();
        assertTrue(push.getPushModePreferences(screen));
        // Once tv_move has turned push on, the same popup is no longer shown.
        assertFalse(NewUserTaskHelper.showTaskPopup(screen, NewUserTaskTypes.Praise));
    }

    /** 福利 → 设置: the push categories' screen. */
    private PushSettingFragment pushSettings() throws InterruptedException {
        phone.tap("福利");
        phone.run(500);
        // The tap on 设置 must find its target, otherwise the settings screen would never start.
        assertTrue(phone.tap("设置"));
        return fragments(phone.runUntil(PushSettingActivity.class, 10), PushSettingFragment.class).get(0);
    }

    @Test
    public void aPushCategorySwitchedOffIsKeptByTheServer() throws Exception {
        logIn(LI);
        FoodPostFeedTest.startAs(phone, me);
        PushSettingFragment settings = pushSettings();
        assertEquals(List.of("优惠活动", "新品推荐"), texts(settings.recyclerView, R.id.item_title));
        // Tapping 新品推荐 switches the second category off; leaving with back is what sends the
        // change, stored by the server under key "2" of pushFrequencies.
        phone.tap("新品推荐");
        phone.back();
        phone.runUntil(MainContentTabActivity.class, 5);
        await(() -> me.path("pushFrequencies").path("2").isBoolean());
        assertFalse(me.path("pushFrequencies").path("2").getBooleanValue());

        PushSettingFragment reopened = pushSettings();
        // Called only to wait until the reopened list has rows before their checkboxes are read.
        texts(reopened.recyclerView, R.id.item_title);
        // The first category stays on and the second comes back off, as the server kept it.
        assertTrue(PushSettingFragment.isChecked((ImageView) row(reopened.recyclerView, 0).findViewById(R.id.item_checkbox)));
        assertFalse(PushSettingFragment.isChecked((ImageView) row(reopened.recyclerView, 1).findViewById(R.id.item_checkbox)));
    }

    @Test
    public void recommendedFriendsListTheVUsersThenTheUsersTheServerRecommends() throws Exception {
        logIn(LI);
        meTab();
        phone.tap("找朋友");
        FindFriendActivity friends = phone.runUntil(FindFriendActivity.class, 10);
        phone.tap("推荐");
        phone.run(500);
        FriendRecommendListFragment recommended = fragments(friends, FriendRecommendListFragment.class).get(0);
        RecyclerView list = (RecyclerView) recommended.getView().findViewById(R.id.recommend_recyclerview);
        // 吃货小王 is a V user; the recommended are those with posts whom LI doesn't follow
        assertEquals(List.of("吃货小王", "吃货小王", "烤鸭迷"), texts(list, R.id.user_name));
        // The loading hint is hidden once the recommendations have arrived.
        assertEquals(View.GONE, recommended.mHintView.findViewById(R.id.hint_loading).getVisibility());
    }
}
