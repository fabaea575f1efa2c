/*
 * Runs the account screens under Robolectric against a DishServer, which the app reaches through
 * the dish.server system property. The tests open screens through open, which records each
 * controller in screens so that stopServer can tear them down. The tests then check both the
 * widgets and the server's own users, sessions and loginCodes. Server replies arrive as messages
 * on the main looper, so any step that needs an answer goes through waitFor, which idles the
 * looper in slices until a condition holds. Some tests instead use a Phone, which starts screens
 * from the launcher icon and taps them by their text.
 */
package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.enums.NewUserTaskTypes;
import va.dish.mesage.NewUserTaskFinishStatusResponse;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.procimg.NewUserTaskFinishStatusItem;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.ui.dialog.LoginLauncher;
import va.order.ui.dialog.NewUserTaskDialog;
import va.order.util.MainTabController;
import va.order.util.PrefsUtil;

/** Logging in by phone, the first-login profile, editing the profile, the "me" tab and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Created with port 0 so it binds to any free port. Assertions read its users, sessions and
     * loginCodes directly.
     */
    private DishServer server;
    /**
     * Every controller that open builds, so that stopServer can pause, stop and destroy each of
     * them even after a failed assertion.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Created for each test and closed in stopServer. One test also makes and closes a second
     * Phone of its own.
     */
    private Phone phone;

    @Before
    public void startServer() throws Exception {
        server = new DishServer(0);
        // Set before any screen starts, so that every request the app sends reaches this test's
        // server.
        System.setProperty("dish.server", server.url());
        // What LaunchActivity leaves for the other screens: the app running, nobody logged in.
        VAAppAplication.mCacheData = new VACacheData();
        VAAppAplication.getInstance().setRunningFlag(true);
        phone = new Phone();
    }

    @After
    public void stopServer() {
        // Screens are torn down before server.stop, so no screen is still running when its server
        // goes away.
        phone.closeAll();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
        System.clearProperty("dish.server");
        // This state is static and outlives the test. A fresh cache and an empty pending tab keep
        // one test's login and tab choice out of the next test.
        VAAppAplication.mCacheData = new VACacheData();
        MainTabController.pendingTab = "";
    }

    /** Lets the main looper deliver the server's answers until done holds. */
    private static void waitFor(BooleanSupplier done) {
        // The ten-second limit is measured in wall time. Each round moves the looper's clock on by
        // 100 ms and then sleeps 10 ms, so work on other threads can post its results.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The condition is checked before each round, so if it already holds, waitFor returns
            // without idling. If time runs out, the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure, so waitFor needs no throws clause and
                // its callers don't either.
                throw new AssertionError(e);
            }
        }
    }

    private static Intent nextStarted(Activity activity) {
        // Under Robolectric, starting an activity only records the intent. peek waits for it
        // without removing it, then get takes it off the queue, so the next call sees the start
        // after it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> ActivityController<T> open(Intent intent, Class<T> type) {
        // Fails before building anything if the app started a different screen from the one the
        // test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views exist and can be
        // clicked.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper. Replies still on their way from
        // the server need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first action of the screen's action bar ("完成"). */
    private static void clickAction(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.actionbar_actions)).getChildAt(0).performClick();
    }

    /** Starts the app as a phone would, after its first start, and opens the "me" tab. */
    private ActivityController<MainContentTabActivity> startAppOnMeTab() {
        // Marked as not the first start, so the screen after LaunchActivity is
        // MainContentTabActivity, which the next open asserts.
        PrefsUtil.putPref("UXIAN", "UXIAN-ISFIRSTSTART", false);
        LaunchActivity launch = open(new Intent(VAAppAplication.getInstance(), LaunchActivity.class), LaunchActivity.class).get();
        ActivityController<MainContentTabActivity> main = open(nextStarted(launch), MainContentTabActivity.class);
        ViewGroup tabs = (ViewGroup) main.get().findViewById(R.id.tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // The tab is found by its label 我的 among the TextView children of the tab bar, and
            // each match is clicked.
            if (tab instanceof TextView && "我的".equals(((TextView) tab).getText().toString())) {
                tab.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Asks for a code on the login screen, types in the one the server holds; the screen opened next. */
    private Intent logIn(Intent loginIntent, String phone) {
        LoginActivity login = open(loginIntent, LoginActivity.class).get();
        type(login, R.id.login_phone_number, phone);
        click(login, R.id.get_code_btn);
        // The server keeps the code it issued for each number, so the test types in a valid code
        // without receiving an SMS.
        waitFor(() -> server.loginCodes.containsKey(phone));
        type(login, R.id.login_code, server.loginCodes.get(phone));
        click(login, R.id.tv_finish);
        // After a good code this is RegUserInfoEditActivity for a new number and
        // MainContentTabActivity for a known one, as the tests below assert.
        return nextStarted(login);
    }

    /** The login screen as LoginLauncher.startLogin opens it. */
    private static Intent loginIntent() {
        return new Intent(VAAppAplication.getInstance(), LoginActivity.class)
                .putExtra("status", LoginLauncher.LoginStatus.Other);
    }

    private ObjectNode userWithPhone(String phone) {
        // Linear search of the server's users by mobilePhone. It returns null for a number that
        // never registered, which aWrongCodeIsRefused relies on.
        for (ObjectNode user : server.users) {
            if (phone.equals(user.path("mobilePhone").getTextValue())) {
                return user;
            }
        }
        return null;
    }

    @Test
    public void aNewPhoneLogsInAndFillsTheFirstProfile() {
        // With nobody logged in, the me tab starts the login screen. nextStarted hands that
        // screen's intent to logIn.
        MainContentTabActivity main = startAppOnMeTab().get();
        RegUserInfoEditActivity reg = open(logIn(nextStarted(main), "13800000001"), RegUserInfoEditActivity.class).get();
        type(reg, R.id.tv_name, "小明");
        // Choosing reg_tv_man is checked below as customerSex 1 on the server.
        click(reg, R.id.reg_tv_man);
        click(reg, R.id.tv_city);
        CityListActivity cities = open(nextStarted(reg), CityListActivity.class).get();
        // The city list fills asynchronously, so the search waits until the list has an adapter.
        waitFor(() -> ((ListView) cities.findViewById(R.id.city_list)).getAdapter() != null);
        type(cities, R.id.edit_city, "上海");
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) cities.findViewById(R.id.recycler_view_search_result)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", ((TextView) reg.findViewById(R.id.tv_city)).getText().toString());
        click(reg, R.id.tv_finish);
        // Finishing the first profile returns to the main screen. Only after that are the server's
        // record and the cached user id compared.
        assertEquals(MainContentTabActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
        ObjectNode user = userWithPhone("13800000001");
        assertEquals("小明", user.path("displayName").getTextValue());
        assertEquals(1, user.path("customerSex").getIntValue());
        assertEquals("上海", user.path("homeCity").getTextValue());
        assertEquals(user.path("userID").getTextValue(), VAAppAplication.mCacheData.getUserId().toString());
    }

    @Test
    public void theFirstProfileNeedsASexAndANicknameOfAtMost15Characters() {
        // No sex has been chosen yet, so the sex check refuses the profile even though the name is
        // valid.
        RegUserInfoEditActivity reg = open(logIn(loginIntent(), "13800000006"), RegUserInfoEditActivity.class).get();
        type(reg, R.id.tv_name, "小明");
        click(reg, R.id.tv_finish);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.reg_tv_women);
        // Sixteen characters, one over the limit of 15, so the nickname check refuses this name.
        type(reg, R.id.tv_name, "一二三四五六七八九十一二三四五六");
        click(reg, R.id.tv_finish);
        assertEquals("昵称字数控制在15个字符内", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        // The server still holds an empty displayName, so neither refused attempt reached it.
        assertEquals("", userWithPhone("13800000006").path("displayName").getTextValue());
    }

    @Test
    public void aVoiceCodeIsOfferedAfter15Seconds() {
        LoginActivity login = open(loginIntent(), LoginActivity.class).get();
        type(login, R.id.login_phone_number, "13800000007");
        click(login, R.id.get_code_btn);
        View tip = login.findViewById(R.id.tv_code_tip);
        // After 13 seconds of looper time the voice-code tip is still hidden. Three more seconds
        // make 16, past the 15-second mark, and the tip shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(View.GONE, tip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(login, R.id.tv_code_tip);
        // A voice-code request shows a dialog. The server holding a code for the number shows that
        // the code was requested.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.loginCodes.containsKey("13800000007"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        LoginActivity login = open(loginIntent(), LoginActivity.class).get();
        type(login, R.id.login_phone_number, "13800000003");
        click(login, R.id.get_code_btn);
        waitFor(() -> server.loginCodes.containsKey("13800000003"));
        // The typed code always differs from the issued one: 111111 if the server issued 000000,
        // and 000000 otherwise.
        type(login, R.id.login_code, server.loginCodes.get("13800000003").equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_finish);
        waitFor(() -> "验证码错误,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(VAAppAplication.isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused code leaves no account on the server for the number.
        assertNull(userWithPhone("13800000003"));
    }

    @Test
    public void anEmptyOrMalformedPhoneNumberGetsNoCode() {
        LoginActivity login = open(loginIntent(), LoginActivity.class).get();
        TextView getCode = (TextView) login.findViewById(R.id.get_code_btn);
        // The get-code button is disabled while the number is empty, and it stays disabled at ten
        // digits.
        assertFalse(getCode.isEnabled());
        type(login, R.id.login_phone_number, "1380000000");
        assertFalse(getCode.isEnabled());
        // Long enough for the screen, but not a mobile number: the server sends no code.
        type(login, R.id.login_phone_number, "23800000000");
        assertTrue(getCode.isEnabled());
        click(login, R.id.get_code_btn);
        // After the failure toast, the button is enabled again and the server has issued no code.
        waitFor(() -> "短信发送失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(getCode.isEnabled());
        assertTrue(server.loginCodes.isEmpty());
    }

    @Test
    public void aKnownUserLogsInStraightToTheMainScreen() {
        // The user is registered on the server before logging in, so the login finds an existing
        // user and skips the first profile.
        ObjectNode known = server.newUser();
        known.put("mobilePhone", "13800000002");
        known.put("displayName", "老王");
        Intent next = logIn(loginIntent(), "13800000002");
        assertEquals(MainContentTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("老王", VAAppAplication.mCacheData.getName());
        assertEquals(known.path("userID").getTextValue(), VAAppAplication.mCacheData.getUserId().toString());
    }

    /** Lets the phone run until done holds. */
    private static void waitFor(Phone phone, BooleanSupplier done) throws InterruptedException {
        // Fails with "timed out" if phone.runUntil reports that done never held within its limit
        // of 10.
        assertTrue("timed out", phone.runUntil(done, 10));
    }

    private static boolean shows(Activity activity, String text) {
        // Searches the whole window, from its decor view, for a view that shows the text.
        return Phone.find(activity.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void profileEditsAreKeptByTheServerAndShownOnTheMeTab() throws Exception {
        ObjectNode known = server.newUser();
        known.put("mobilePhone", "13800000005");
        known.put("displayName", "老王");
        known.put("customerSex", 1);
        known.put("homeCity", "上海");
        // Stores the known user's token, so the start from the icon opens the main screen as that
        // user. The wait for 老王 on the me tab confirms this.
        LaunchActivityTest.storeToken(known.path("cookie").getTextValue());
        phone.tapIcon();
        MainContentTabActivity main = phone.runUntil(MainContentTabActivity.class, 20);
        phone.tap("我的");
        waitFor(phone, () -> shows(main, "老王"));
        main.findViewById(R.id.user_edit).performClick();
        UserInfoEditActivity edit = phone.runUntil(UserInfoEditActivity.class, 10);

        edit.findViewById(R.id.layout_user_name).performClick();
        UserNameActivity name = phone.runUntil(UserNameActivity.class, 10);
        type(name, R.id.user_name, "小王");
        clickAction(name);
        // known is the server's own record, so each wait ends only once the edit request has
        // reached the server.
        waitFor(phone, () -> "小王".equals(known.path("displayName").getTextValue()));

        edit.findViewById(R.id.layout_user_sex).performClick();
        // Choosing girl_sex_layout sets customerSex to 2, the value the next wait looks for.
        phone.runUntil(UserSexActivity.class, 10).findViewById(R.id.girl_sex_layout).performClick();
        waitFor(phone, () -> known.path("customerSex").getIntValue() == 2);

        edit.findViewById(R.id.layout_user_sign).performClick();
        UserSignEditActivity sign = phone.runUntil(UserSignEditActivity.class, 10);
        type(sign, R.id.et_user_sign, "爱吃辣");
        clickAction(sign);
        waitFor(phone, () -> "爱吃辣".equals(known.path("foodSignContent").getTextValue()));
        // Later edits keep the earlier ones: after the sign edit, the name and the sex still hold
        // their new values.
        assertEquals("小王", known.path("displayName").getTextValue());
        assertEquals(2, known.path("customerSex").getIntValue());

        // The edit screen is on top again after its sub-screens close. Going back must leave the
        // me tab showing both the new name and the new sign.
        assertEquals(edit, phone.top());
        phone.back();
        waitFor(phone, () -> main == phone.top() && shows(main, "小王") && shows(main, "爱吃辣"));
    }

    @Test
    public void logOutLeavesAnAnonymousTokenAndTheLoginScreen() {
        logIn(loginIntent(), "13800000004");
        // The logged-in token, kept to show that logging out replaces it.
        String loggedIn = VAAppAplication.mCacheData.getCookie();
        LogoutActivity logout = open(new Intent(VAAppAplication.getInstance(), LogoutActivity.class), LogoutActivity.class).get();
        click(logout, R.id.logout_btn);
        Intent next = nextStarted(logout);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginLauncher.LoginStatus.Logout, next.getSerializableExtra("status"));
        String token = VAAppAplication.mCacheData.getCookie();
        // Logging out switches to a new token. The server's session for that token has an empty
        // mobilePhone, so it belongs to no user.
        assertNotEquals(loggedIn, token);
        assertEquals("", server.sessions.get(token).path("mobilePhone").getTextValue());
        assertFalse(VAAppAplication.isLogin());
        assertNull(PrefsUtil.getObject(VAClientUserInfoResponse.class));
    }

    /** On the login screen that the phone shows: asks for a code, types in the one the server holds. */
    private void logInOnThePhone(Phone phone, String number) throws InterruptedException {
        // Unlike logIn, this waits for the login screen that the phone itself opened, and returns
        // nothing. Callers then wait for the screen that follows.
        LoginActivity login = phone.runUntil(LoginActivity.class, 10);
        type(login, R.id.login_phone_number, number);
        click(login, R.id.get_code_btn);
        waitFor(() -> server.loginCodes.containsKey(number));
        type(login, R.id.login_code, server.loginCodes.get(number));
        click(login, R.id.tv_finish);
    }

    /** The task's state in the task status that the last login kept. */
    private static boolean taskFinished(NewUserTaskTypes task) {
        // Reads the task status stored in preferences. The first item of the given type decides,
        // and a type missing from the list fails the test.
        for (NewUserTaskFinishStatusItem item : PrefsUtil.getObject(NewUserTaskFinishStatusResponse.class).newUserTaskDetatil) {
            if (item.taskType == task) {
                return item.isFinished;
            }
        }
        throw new AssertionError(task + " not in the status");
    }

    /** The first shown view with the id, or null. */
    private static View shownWithId(View view, int id) {
        // A view that is not shown ends the search along that branch, so matches inside hidden
        // parts are skipped. A shown view with the id is itself returned.
        if (!view.isShown() || view.getId() == id) {
            return view.isShown() ? view : null;
        }
        // Searches depth first, in child order. Only a ViewGroup has children to visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * 美食家老李 (13900000002, seeded with posts) logs in from the icon; a first praise is in the next
     * login's task status, and the login outlives the app's process.
     */
    @Test
    public void aSeededUserLogsInToTheMeTabAFirstPraiseFinishesItsTaskAndTheLoginOutlivesTheProcess() throws Exception {
        PrefsUtil.putPref("UXIAN", "UXIAN-ISFIRSTSTART", false);
        Phone phone = new Phone();
        try {
            phone.tapIcon();
            MainContentTabActivity main = phone.runUntil(MainContentTabActivity.class, 20);
            // Gives the main screen a second of running before the tab switch.
            phone.run(1000);
            phone.tap("我的");
            logInOnThePhone(phone, "13900000002");
            assertEquals(main, phone.runUntil(MainContentTabActivity.class, 20));
            TextView name = (TextView) main.findViewById(R.id.user_name);
            waitFor(() -> "美食家老李".equals(name.getText().toString()));
            // The seeded posts already count for the FoodPost task, while Praise is still
            // unfinished.
            assertTrue(taskFinished(NewUserTaskTypes.FoodPost));
            assertFalse(taskFinished(NewUserTaskTypes.Praise));

            phone.tap("美食");
            phone.run(3000);
            // Clicks the first praise button that is shown in the 美食 feed. Views that are not
            // shown are passed over.
            shownWithId(main.getWindow().getDecorView(), R.id.tv_post_praise).performClick();
            phone.run(1000);
            // The first praise brings up the new-user task dialog.
            assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserTaskDialog);
            phone.tap("我的");
            phone.run(1000);
            phone.tap("设置");
            phone.runUntil(SecondSettingActivity.class, 10);
            // 退出登录 appears on the settings screen and again on LogoutActivity, so it is tapped
            // twice.
            phone.tap("退出登录");
            phone.runUntil(LogoutActivity.class, 10);
            phone.tap("退出登录");
            logInOnThePhone(phone, "13900000002");
            phone.runUntil(MainContentTabActivity.class, 20);
            // The task status stored by the new login now has Praise finished.
            assertTrue(taskFinished(NewUserTaskTypes.Praise));

            // the process ends, files kept; the icon again: still 美食家老李, nobody new registered
            phone.closeAll();
            // A fresh cache drops what the ended process held in memory, while preferences and
            // stored files remain.
            VAAppAplication.mCacheData = new VACacheData();
            int users = server.users.size();
            phone.tapIcon();
            MainContentTabActivity again = phone.runUntil(MainContentTabActivity.class, 20);
            phone.tap("我的");
            waitFor(phone, () -> again.findViewById(R.id.user_name) != null
                    && "美食家老李".equals(((TextView) again.findViewById(R.id.user_name)).getText().toString()));
            // The user count is unchanged, so the restart reused the stored login and registered
            // nobody new.
            assertEquals(users, server.users.size());
        } finally {
            phone.closeAll();
        }
    }
}
