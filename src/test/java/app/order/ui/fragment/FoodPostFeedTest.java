/*
 * Tests the food-post feeds and the screens they lead to, against a DishServer seeded with users
 * and posts whose JSON nodes the tests read to see what reached the server. Screens are either
 * opened directly through open, which records each ActivityController in the static opened list,
 * or reached from the icon with a Phone through startAs, which ShopScreensTest also uses.
 * startServer clears static app state before each test: the fragment's hotValue, the pay-mode list
 * and the cached phone, cookie and user id. stopServer pauses, stops and destroys every recorded
 * screen. Tests log in through logIn, then poll with await while the main looper runs.
 */
package app.order.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;

import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.CommentListActivity;
import app.order.ui.FansListActivity;
import app.order.ui.HotConstituteActivity;
import app.order.ui.LaunchActivityTest;
import app.order.base.activity.BaseActivity;
import app.order.ui.LoginActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.OtherUserActivity;
import app.order.ui.PayModeActivity;
import app.order.ui.PostCommentActivity;
import app.order.ui.PostListActivity;
import app.order.ui.SearchFoodActivity;
import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.AttentionUsers;
import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.HotItemDetail;
import va.dish.procimg.VACacheData;
import va.dish.procimg.VAPayMode;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.ui.dialog.NewUserTaskDialog;
import va.order.ui.uikit.pulltorefreshlist.PullToRefreshRecyclerView;
import va.order.util.MainTabController;

/**
 * The food-post screens with the server stand-in and its seeded posts: 12 in city 1, newest
 * first 生煎包 (by 美食家老李, ...002) and 清蒸鲈鱼 (by 吃货小王, ...001); three tagged 本帮菜.
 * Nationwide, 正宗烤鸭 (by 烤鸭迷, ...003) comes before them.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodPostFeedTest {
    /**
     * Seeded user ids of 吃货小王 (WANG) and 美食家老李 (LI), as listed in the class comment.
     */
    static final String WANG = "a0000000-0000-4000-8000-000000000001";
    static final String LI = "a0000000-0000-4000-8000-000000000002";
    /**
     * Seeded post ids: SHENGJIAN is 生煎包 and KAOYA 正宗烤鸭; HONGSHAOROU is a post carrying the 本帮菜
     * tag.
     */
    static final String SHENGJIAN = "b0000000-0000-4000-8000-000000000012";
    static final String KAOYA = "b0000000-0000-4000-8000-000000000013";
    static final String HONGSHAOROU = "b0000000-0000-4000-8000-000000000001";

    private DishServer server;
    /**
     * The logged-in user's server node, set by logIn; tests read its id, cookie and phone.
     */
    private ObjectNode me;
    private Phone phone;

    @Before
    public void startServer() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        VAAppAplication.getInstance().setRunningFlag(true);
        // City 1 is where the seeded city posts live, and the feeds ask for that city.
        VAAppAplication.mCacheData.setCityId(1);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(VAAppAplication.getInstance()));
        // hotValue is static on the fragment and is filled by the discover feed's load, so it is
        // reset here; otherwise showFoodTab could see a value from an earlier test.
        FoodPostListFragment.hotValue = null;
        // Reset so the one-entry pay-mode list of the reward test does not carry over.
        VAAppAplication.payModeList = null;
        VAAppAplication.mCacheData.setPhone("");
        VAAppAplication.mCacheData.setCookie(null);
        VAAppAplication.mCacheData.setUserId(null);
        phone = new Phone();
    }

    @After
    public void stopServer() {
        phone.closeAll();
        // Screens left alive would go on receiving the next test's events.
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
        opened.clear();
        System.clearProperty("dish.server");
        server.stop();
    }

    /**
     * Static because open is static; every test's controllers are collected here and emptied after
     * each test.
     */
    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Polls up to 1000 times, each round advancing the main looper by 20 ms and sleeping 10 ms for
     * background threads, so app time moves up to 20 s; afterwards the condition is checked once
     * more and the test fails with timed out.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Taps the icon after a login that left this user's id and token (as LaunchActivityTest.storeToken
     * does), so that the app's own cookie login runs, and lets the app run to its main screen.
     */
    public static MainContentTabActivity startAs(Phone phone, ObjectNode user) throws InterruptedException {
        // A fresh cache with only the user id; the token goes to storage, so the app's own start
        // logs in rather than the test.
        VAAppAplication.mCacheData = new VACacheData();
        VAAppAplication.mCacheData.setUserId(UUID.fromString(user.path("userID").getTextValue()));
        LaunchActivityTest.storeToken(user.path("cookie").getTextValue());
        // Clears any tab left pending from an earlier test before the icon is tapped.
        MainTabController.pendingTab = "";
        phone.tapIcon();
        MainContentTabActivity main = phone.runUntil(MainContentTabActivity.class, 20);
        assertNotNull(main);
        // One more second lets the first tab load before callers look for its pages.
        phone.run(1000);
        return main;
    }

    /** The main screen's food tab page of this post type. */
    private static FoodPostListFragment feed(MainContentTabActivity main, int postType) {
        // Searches only the activity's top-level fragments and returns the first
        // FoodPostListFragment with that postType; otherwise the test fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FoodPostListFragment && ((FoodPostListFragment) fragment).postType == postType) {
                return (FoodPostListFragment) fragment;
            }
        }
        throw new AssertionError("no page " + postType);
    }

    /** Logs in as the seeded user, or as a new one for null. */
    private void logIn(String userId) {
        // A new user gets a fixed phone and display name; the phone is the number the
        // following-feed test types at login, so a follow added before that login belongs to this
        // user.
        if (userId == null) {
            me = server.newUser();
            me.put("mobilePhone", "13800000009");
            me.put("displayName", "测试");
        } else {
            // A seeded user gets a new server session, whose node supplies the cookie read below.
            for (ObjectNode user : server.users) {
                if (userId.equals(user.path("userID").getTextValue())) {
                    me = server.newSession(user);
                }
            }
        }
        // Copies cookie, phone and id into the app's cache data, so screens opened directly act as
        // this user.
        VAAppAplication.mCacheData.setCookie(me.path("cookie").getTextValue());
        VAAppAplication.mCacheData.setPhone(me.path("mobilePhone").getTextValue());
        VAAppAplication.mCacheData.setUserId(UUID.fromString(me.path("userID").getTextValue()));
    }

    /**
     * Finds the seeded post node by id, or null; tests read its praises, comments, shares and
     * other server-side fields from it.
     */
    private ObjectNode post(String id) {
        for (ObjectNode post : server.posts) {
            if (id.equals(post.path("foodPostId").getTextValue())) {
                return post;
            }
        }
        return null;
    }

    /**
     * Builds the activity through setup and records its controller so stopServer can tear it down.
     */
    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<A> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(VAAppAplication.getInstance(), screen);
    }

    /** The first post list of the screen, once it shows posts (or the empty hint). */
    private static FoodPostListFragment list(FragmentActivity activity) throws InterruptedException {
        // The loop keeps the last FoodPostListFragment among the activity's top-level fragments.
        FoodPostListFragment found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            found = fragment instanceof FoodPostListFragment ? (FoodPostListFragment) fragment : found;
        }
        final FoodPostListFragment list = found;
        assertNotNull(list);
        // Waits for the adapter only; callers wait for item counts themselves.
        await(() -> list.adapter != null);
        return list;
    }

    private static java.util.List<String> contents(FoodPostListFragment list) {
        java.util.List<String> contents = new java.util.ArrayList<>();
        for (FindFoodPostDetail post : list.adapter.items) {
            contents.add(post.content);
        }
        return contents;
    }

    /** The laid-out view of the list's item at this position (after the headers). */
    private static View row(FoodPostListFragment list, int position) throws InterruptedException {
        RecyclerView recycler = list.postList.getRecyclerView();
        // Adapter positions count the header views first; with one header, item 0 sits at adapter
        // position 1.
        int at = position + list.adapter.getHeaderCount();
        // Scrolling brings the row into the laid-out range, so a view holder exists for it.
        recycler.scrollToPosition(at);
        await(() -> recycler.findViewHolderForAdapterPosition(at) != null);
        return recycler.findViewHolderForAdapterPosition(at).itemView;
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the caller checks dialogs or server
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the single post, as a message opens it. */
    private static FoodPostListFragment single(String postId) throws InterruptedException {
        // PostType 9 with the post's UUID as foodPostID.
        return list(open(PostListActivity.class,
                intent(PostListActivity.class).putExtra("PostType", 9).putExtra("foodPostID", UUID.fromString(postId))));
    }

    private static <A extends Activity> A next(Activity from, Class<A> screen) {
        // Robolectric only records the intents an activity starts, so the last one is checked for
        // its target class and then opened for real.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    private static void send(PostCommentActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.et_comment)).setText(text);
        // The send button is a TextView with the text 发送 in the editor's action bar, found by its
        // text.
        ViewGroup bar = editor.mRootView.getActionBar();
        findText(bar, "发送").performClick();
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; returns null if none
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The main screen's food tab, on its own. */
    public static class FoodTab extends BaseActivity {
        @Override
        public Fragment getNewFragment() {
            // Lets FoodPostFragment and its pages be tested without the main tab screen around
            // them.
            return new FoodPostFragment();
        }
    }

    /** The food tab's page of this post type. */
    private static FoodPostListFragment page(int postType) throws InterruptedException {
        // Each call opens a new FoodTab; several calls in one test leave several tabs open until
        // teardown.
        FoodTab tab = open(FoodTab.class, intent(FoodTab.class));
        FoodPostListFragment found = null;
        // The last matching page is kept; if none matches, the test fails.
        for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FoodPostListFragment && ((FoodPostListFragment) fragment).postType == postType) {
                found = (FoodPostListFragment) fragment;
            }
        }
        assertNotNull(found);
        return found;
    }

    /** The main screen shows the food tab first; its discover feed brings the heat factors. */
    private static void showFoodTab() throws InterruptedException {
        page(FoodPostListFragment.TYPE_FIND);
        // The static hotValue, reset in startServer, becomes non-null once the discover feed has
        // loaded.
        await(() -> FoodPostListFragment.hotValue != null);
    }

    @Test
    public void discoverFeedShowsTheCitysPostsAndItsNextPage() throws Exception {
        FoodPostListFragment list = page(FoodPostListFragment.TYPE_FIND);
        // The first page holds 10 of the city's 12 posts, newest first; 正宗烤鸭 is outside city 1, so
        // it must not appear.
        await(() -> list.adapter != null && list.adapter.items.size() == 10);
        assertEquals("生煎包", list.adapter.items.get(0).content);
        assertFalse(contents(list).contains("正宗烤鸭"));
        // Calls the load-more listener directly instead of scrolling; the remaining two posts
        // bring the list to 12.
        new FoodPostListFindLoadMoreListener(list).onLoadMore(false);
        await(() -> list.adapter.items.size() == 12);
        assertEquals("红烧肉肥而不腻", list.adapter.items.get(11).content);
    }

    @Test
    public void praiseAndItsCancelChangeTheCount() throws Exception {
        logIn(null);
        showFoodTab();
        FoodPostListFragment list = single(SHENGJIAN);
        // The first tap adds a praise by this user on the server and the row's count becomes 1; a
        // second tap on the same button withdraws it.
        click(row(list, 0), R.id.tv_post_praise);
        await(() -> post(SHENGJIAN).path("praises").size() == 1);
        assertEquals(1, list.adapter.items.get(0).praiseCount);

        click(row(list, 0), R.id.tv_post_praise);
        await(() -> post(SHENGJIAN).path("praises").size() == 0);
        assertEquals(0, list.adapter.items.get(0).praiseCount);
    }

    /** Logs in as the seeded user (a new one for null), starts from the icon; the discover feed once it shows posts. */
    private FoodPostListFragment discoverFeedAs(String userId) throws InterruptedException {
        logIn(userId);
        // Starts from the icon as this user, so the login goes through the stored token.
        FoodPostListFragment feed = feed(startAs(phone, me), FoodPostListFragment.TYPE_FIND);
        await(() -> feed.adapter != null && !feed.adapter.items.isEmpty());
        return feed;
    }

    /** Taps the dialog's button with this text. */
    private static void tapInDialog(String text) {
        Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFirstCollectionShowsItsTaskPopupAndThePostIsAmongTheFavourites() throws Exception {
        FoodPostListFragment feed = discoverFeedAs(null);
        // nationwide, the newest post first: 正宗烤鸭
        click(row(feed, 0), R.id.tv_post_more);
        // menuDialog is the fragment's menu opened by tv_post_more; its collection entry sends the
        // collection to the server.
        feed.menuDialog.findViewById(R.id.tv_collection).performClick();
        await(() -> post(KAOYA).path("collections").size() == 1);
        // The popup must be a NewUserTaskDialog whose text matches exactly, including the newline
        // and the trailing space.
        await(() -> ShadowDialog.getLatestDialog() instanceof NewUserTaskDialog
                && Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "太棒了！\n恭喜你完成第一次收藏 ") != null);

        // PostType 6 lists the user's collected posts, which must hold only 正宗烤鸭.
        FoodPostListFragment favourites = list(open(PostListActivity.class, intent(PostListActivity.class).putExtra("PostType", 6)));
        assertEquals(java.util.Arrays.asList("正宗烤鸭"), contents(favourites));
    }

    /** 更多 → 分享 → 微博 on the feed's first post. */
    private static void shareToWeibo(FoodPostListFragment feed) throws InterruptedException {
        click(row(feed, 0), R.id.tv_post_more);
        feed.menuDialog.findViewById(R.id.tv_share).performClick();
        tapInDialog("微博");
    }

    @Test
    public void aPostSharedToWeiboAfterItsSignInIsCountedAndAFirstShareShowsItsTaskPopup() throws Exception {
        FoodPostListFragment feed = discoverFeedAs(null);
        // The first share attempt only signs in to 微博 (toast 授权完成); the second one shares.
        shareToWeibo(feed);
        assertEquals("授权完成", ShadowToast.getTextOfLatestToast());

        shareToWeibo(feed);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // UMSocialService.shares records each share; the last must go to SINA with text made of
        // the post content and a link carrying the post id.
        UMSocialService.Share shared = UMSocialService.shares.get(UMSocialService.shares.size() - 1);
        assertEquals(SHARE_MEDIA.SINA, shared.platform);
        assertTrue(((SinaShareContent) shared.media).getShareContent().matches("正宗烤鸭http://.*foodpostid=" + KAOYA + ".*"));
        // shares is a counter on the post node, not a list.
        await(() -> post(KAOYA).path("shares").getIntValue() == 1);
        await(() -> ShadowDialog.getLatestDialog() instanceof NewUserTaskDialog
                && Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "太棒了！\n恭喜你完成第一次分享 ") != null);
    }

    @Test
    public void aCommentAndAReplyAppearInTheCommentList() throws Exception {
        logIn(null);
        showFoodTab();
        // Seeds one comment by 美食家老李 on 生煎包, so the count starts at 1 and the comment list has a
        // row to reply to.
        ArrayNode comments = (ArrayNode) post(SHENGJIAN).path("comments");
        ObjectNode byLi = comments.addObject();
        byLi.put("commentID", UUID.randomUUID().toString());
        byLi.put("foodPostID", SHENGJIAN);
        byLi.put("userID", LI);
        byLi.put("userName", "美食家老李");
        byLi.put("content", "自己的帖子");
        byLi.put("createDateTime", 1450050000L);

        FoodPostListFragment list = single(SHENGJIAN);
        click(row(list, 0), R.id.tv_post_comment_num);
        // tv_post_comment_num opens the comment editor as a new screen.
        PostCommentActivity editor = next(list.getActivity(), PostCommentActivity.class);
        send(editor, "真香");
        // The editor finishes once the comment reaches the server; the row's count then reads 2.
        await(() -> comments.size() == 2 && editor.isFinishing());
        assertEquals(2, list.adapter.items.get(0).commentCount);

        // Opens the comment list for the same post, passing the feed fragment's pageId.
        CommentListActivity commentList = open(CommentListActivity.class, intent(CommentListActivity.class)
                .putExtra("post_id", UUID.fromString(SHENGJIAN)).putExtra("pageId", list.pageId));
        RecyclerView recycler = ((PullToRefreshRecyclerView) commentList.findViewById(R.id.rv_comments)).getRecyclerView();
        await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);
        await(() -> recycler.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is 美食家老李's comment, as the reply target checked below shows; tapping it opens the
        // editor as a reply.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        PostCommentActivity reply = next(commentList, PostCommentActivity.class);
        send(reply, "同意");
        await(() -> comments.size() == 3);
        // The reply stores the name of the comment's author it answers.
        assertEquals("美食家老李", comments.get(2).path("targetCommentName").getTextValue());
        await(() -> recycler.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aRewardPaidWithAlipayStaysUnpaidAndOffersTheOtherPayModes() throws Exception {
        logIn(null);
        showFoodTab();
        // A pay-mode list holding only mode 1, also saved as the default, so the reward is paid
        // with it.
        VAAppAplication.payModeList = new java.util.ArrayList<>();
        VAPayMode alipay = new VAPayMode();
        alipay.payModeId = 1;
        VAAppAplication.payModeList.add(alipay);
        FoodPostListFragment list = single(SHENGJIAN);
        list.mActivity.savePayMode(1);
        click(row(list, 0), R.id.tv_post_reward);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // positiveButton confirms the reward; the payment fails, the app shows 打赏失败 and opens
        // PayModeActivity for a result so another mode can be chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> "打赏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PayModeActivity.class.getName(),
                shadowOf(list.getActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theHeatCountOpensWhoHeatedThePost() throws Exception {
        ((ArrayNode) post(SHENGJIAN).path("praises")).add(WANG);
        FoodPostListFragment list = single(SHENGJIAN);
        click(row(list, 0), R.id.tv_hot_num);
        HotConstituteActivity heat = next(list.getActivity(), HotConstituteActivity.class);
        RecyclerView people = ((PullToRefreshRecyclerView) heat.findViewById(R.id.head_list)).getRecyclerView();
        await(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        java.util.List<?> items = ((BaseRecyclerViewAdapter<?>) people.getAdapter()).items;
        assertEquals("美食家老李", ((HotItemDetail) items.get(0)).userName);
        assertEquals("吃货小王", ((HotItemDetail) items.get(1)).userName);
        assertEquals("热度  1", ((TextView) heat.findViewById(R.id.head_title)).getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        logIn(null);
        PostCommentActivity editor = open(PostCommentActivity.class,
                intent(PostCommentActivity.class).putExtra("post_id", UUID.fromString(SHENGJIAN)));
        // Text of spaces only counts as empty: the editor shows a toast, stays open and sends
        // nothing.
        send(editor, "   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, post(SHENGJIAN).path("comments").size());
    }

    @Test
    public void aFollowedUserShowsInTheFollowingListAndFeed() throws Exception {
        logIn(null);
        // PostType 8 with user_id opens 吃货小王's profile; its single header holds the follow button.
        FoodPostListFragment profile = list(open(OtherUserActivity.class, intent(OtherUserActivity.class)
                .putExtra("PostType", 8).putExtra("user_id", UUID.fromString(WANG))));
        await(() -> profile.adapter.getHeaderCount() == 1);
        View header = profile.adapter.headerViews.get(0);
        header.findViewById(R.id.tv_watch_btn).performClick();
        await(() -> "已关注".equals(((TextView) header.findViewById(R.id.tv_watch_btn)).getText().toString()));
        assertEquals(1, server.follows.size());

        // fans 3 with the current user's id lists the users that user follows.
        FansListActivity following = open(FansListActivity.class, intent(FansListActivity.class)
                .putExtra("fans", 3).putExtra("postUserId", VAAppAplication.mCacheData.getUserId()));
        RecyclerView people = ((PullToRefreshRecyclerView) following.findViewById(R.id.prv_common)).getRecyclerView();
        await(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        assertEquals("吃货小王", ((AttentionUsers) ((BaseRecyclerViewAdapter<?>) people.getAdapter()).items.get(0)).userName);

        // The following feed must then hold only his posts, six of them.
        FoodPostListFragment feed = page(FoodPostListFragment.TYPE_ATTENTION);
        await(() -> feed.adapter != null && feed.adapter.items.size() == 6);
        for (FindFoodPostDetail post : feed.adapter.items) {
            assertEquals(WANG, post.foodUserID.toString());
        }
    }

    /** The user logged in follows 吃货小王 on the server. */
    private void followWang() {
        // Adds the follow straight to the server's list without going through the app.
        ObjectNode follow = DishServer.JSON.createObjectNode();
        follow.put("foodUserID", me.path("userID").getTextValue());
        follow.put("attentionUserID", WANG);
        server.follows.add(follow);
    }

    @Test
    public void followingFeedShowsTheFollowedUsersPostsOnceLoggedIn() throws Exception {
        logIn(null);
        followWang();
        // an earlier start left an anonymous user's token; the user logs in by phone on the feed
        startAs(phone, server.newUser());
        phone.tap("关注");
        phone.run(500);
        // The following tab offers 登录; the phone login that follows returns to the main screen
        // with this user's follows.
        assertTrue(phone.tap("登录"));
        LoginActivity login = phone.runUntil(LoginActivity.class, 10);
        ((EditText) login.findViewById(R.id.login_phone_number)).setText("13800000009");
        phone.tap("获取验证码");
        // The server keeps every code it sends by phone number, and the test reads the code from
        // there.
        await(() -> server.loginCodes.containsKey("13800000009"));
        ((EditText) login.findViewById(R.id.login_code)).setText(server.loginCodes.get("13800000009"));
        phone.tap("完成");
        FoodPostListFragment following = feed(phone.runUntil(MainContentTabActivity.class, 10), FoodPostListFragment.TYPE_ATTENTION);
        await(() -> following.adapter != null && following.adapter.items.size() == 6);
        for (FindFoodPostDetail post : following.adapter.items) {
            assertEquals(WANG, post.foodUserID.toString());
        }
        // The empty hint must stay hidden once posts have arrived.
        assertEquals(View.GONE, following.mHintView.findViewById(R.id.hint_empty).getVisibility());
    }

    @Test
    public void confirmingTheUnfollowOnAProfileRemovesTheFollow() throws Exception {
        logIn(null);
        followWang();
        startAs(phone, me);
        // 吃货小王's name is tapped on the main screen's feed, which opens his profile.
        assertTrue(phone.tap("吃货小王"));
        OtherUserActivity profile = phone.runUntil(OtherUserActivity.class, 10);
        await(() -> Phone.find(profile.getWindow().getDecorView(), "已关注") != null);
        // Tapping 已关注 asks for confirmation; 确定 removes the follow on the server, and the button
        // reads 关注 again.
        phone.tap("已关注");
        tapInDialog("确定");
        await(() -> server.follows.isEmpty());
        await(() -> "关注".equals(((TextView) profile.findViewById(R.id.tv_watch_btn)).getText().toString()));
    }

    @Test
    public void offlineTheFeedsToastReadsTheNotNetworkText() throws Exception {
        FoodPostListFragment feed = discoverFeedAs(LI);
        // Row 1 is 生煎包, 美食家老李's own post, so its menu offers deletion.
        click(row(feed, 1), R.id.tv_post_more);
        // Stopping the server before confirming makes the delete request fail; the toast must then
        // read the app's not_network string.
        server.stop();
        feed.menuDialog.findViewById(R.id.tv_del_post).performClick();
        tapInDialog("确定");
        await(() -> feed.getString(R.string.not_network).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post(SHENGJIAN).path("deleted").getBooleanValue());
    }

    @Test
    public void tappingATagSearchesThePostsWithIt() throws Exception {
        FoodPostListFragment list = single(HONGSHAOROU);
        // Tags are TextViews inside ll_tag_container; tapping 本帮菜 opens a post search for that
        // tag.
        ViewGroup tags = (ViewGroup) row(list, 0).findViewById(R.id.ll_tag_container);
        findText(tags, "本帮菜").performClick();
        SearchFoodActivity search = next(list.getActivity(), SearchFoodActivity.class);
        // The search screen's first fragment holds the results page as its only child fragment,
        // which appears after a while.
        Fragment searchFood = search.getSupportFragmentManager().getFragments().get(0);
        await(() -> searchFood.getChildFragmentManager().getFragments().size() == 1);
        FoodPostListFragment results = (FoodPostListFragment) searchFood.getChildFragmentManager().getFragments().get(0);
        await(() -> results.adapter != null && results.adapter.items.size() == 3);
        // The three 本帮菜 posts in the order the results show them.
        assertEquals(java.util.Arrays.asList("糖醋小排", "浓油赤酱", "红烧肉肥而不腻"), contents(results));
    }

    @Test
    public void aReportReachesTheServer() throws Exception {
        logIn(null);
        FoodPostListFragment list = single(SHENGJIAN);
        click(row(list, 0), R.id.tv_post_more);
        // tv_reports reports at once without a dialog; the server stores the reporter's id on the
        // post.
        list.menuDialog.findViewById(R.id.tv_reports).performClick();
        await(() -> post(SHENGJIAN).path("accusations").size() == 1);
        assertEquals(me.path("userID").getTextValue(), post(SHENGJIAN).path("accusations").get(0).getTextValue());
        await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletingOnesOwnPostAsksFirstThenReachesTheServer() throws Exception {
        FoodPostListFragment feed = discoverFeedAs(LI);
        // Row 1 is 美食家老李's own 生煎包, so the menu hides its collection entry.
        click(row(feed, 1), R.id.tv_post_more);
        assertEquals(View.GONE, feed.menuDialog.findViewById(R.id.tv_collection).getVisibility());
        feed.menuDialog.findViewById(R.id.tv_del_post).performClick();
        assertNotNull(Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除这篇帖子吗？"));
        // 取消 closes the dialog and nothing is deleted; the second attempt confirms.
        tapInDialog("取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(post(SHENGJIAN).path("deleted").getBooleanValue());

        click(row(feed, 1), R.id.tv_post_more);
        feed.menuDialog.findViewById(R.id.tv_del_post).performClick();
        tapInDialog("确定");
        await(() -> post(SHENGJIAN).path("deleted").getBooleanValue());
        // Once the server marks the post deleted, it must also leave the feed.
        await(() -> !contents(feed).contains("生煎包"));
    }
}
