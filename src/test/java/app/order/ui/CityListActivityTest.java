/*
 * Tests CityListActivity against a DishServer. setUp registers a user, caches its token and city
 * 1, and stores the server's city list in the database through VolleyClient, waiting until three
 * cities are there. The tests open the list with isChangeCurCity set, then either search by pinyin
 * initials and pick a city, or let MainContentTabActivity locate the phone through the
 * dish.location property and accept the switch prompt. Each test then checks the cached city id,
 * CityLocator's current city and the user's cityID on the server.
 */
package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.codehaus.jackson.node.ObjectNode;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.DishServer;
import va.dish.mesage.CityListRequest;
import va.dish.mesage.CityListResponse;
import va.dish.mesage.UserConfigCahce;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.http.VolleyClient;
import va.order.database.DatabaseManager;
import va.order.util.CityLocator;
import va.order.util.PrefsUtil;

/** Choosing the city (search by pinyin, pick; kept here and on the server) and the located city's prompt. */
@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {
    DishServer server;
    ObjectNode user;
    CityListActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        user = server.newUser();
        VAAppAplication.mCacheData.setCookie(user.path("cookie").getTextValue());
        VAAppAplication.mCacheData.setCityId(1);
        VAAppAplication.getInstance().setRunningFlag(true);
        // As at start: the city list (98) is kept in the database.
        VolleyClient.post(new CityListRequest(), response -> {
            // The stored cities are cleared before saving, so rows from an earlier run can't push
            // the count past three.
            DatabaseManager.getInstance().clearCities();
            DatabaseManager.getInstance().saveCities(((CityListResponse) response.content).cityList);
        });
        // The request completes asynchronously. Waiting for the count ensures the list screen
        // later reads the full set of cities.
        waitFor(() -> DatabaseManager.getInstance().countCities() == 3);
    }

    void openCityList() throws Exception {
        // isChangeCurCity is passed as true, and the tests expect a pick to change the current
        // city, both in the cache and on the server.
        activity = Robolectric.buildActivity(CityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class).putExtra("isChangeCurCity", true)).setup().get();
        ListView list = activity.findView(R.id.city_list);
        waitFor(() -> list.getAdapter() != null);
        // three cities under the letters B, H and S
        assertEquals(6, list.getAdapter().getCount());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("dish.server");
    }

    @Test
    public void pinyinSearchPicksCityAndSendsIt() throws Exception {
        openCityList();
        ((EditText) activity.findViewById(R.id.edit_city)).setText("hz");
        RecyclerView results = activity.findView(R.id.recycler_view_search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        // hz, the initials of 杭州's pinyin, gives exactly one result.
        assertEquals(1, results.getAdapter().getItemCount());
        // The RecyclerView has no child views until it is measured and laid out. A 480 by 800 px
        // box leaves room for the row read below.
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 800);
        assertEquals("杭州", ((TextView) results.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        results.getChildAt(0).performClick();
        // The pick updates the cache at once: in the server's list, city id 3 is 杭州.
        assertEquals(3, VAAppAplication.mCacheData.getCityId());
        assertEquals("杭州", CityLocator.getInstance().currentCity.cityName);
        // The activity finishes after the pick, and only then is the server's cityID checked.
        waitFor(() -> activity.isFinishing());
        assertEquals(3, user.path("cityID").getIntValue());
    }

    @Test
    public void searchWithNoMatchShowsNothing() throws Exception {
        openCityList();
        EditText search = activity.findView(R.id.edit_city);
        search.setText("hz");
        // A search with no match hides both the results and the full list, and does not keep the
        // result shown for hz.
        search.setText("东京");
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view_search_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.city_list).getVisibility());
    }

    @Test
    public void locatedCityPromptsAndSwitches() throws Exception {
        UserConfigCahce config = new UserConfigCahce();
        config.isflagAutoLocate = config.isUsingAutoLocate = true;
        // Saved to preferences before the main screen is built, so it already holds both location
        // flags set to true.
        PrefsUtil.saveObject(config);
        // as LaunchActivity does before the main screen
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(VAAppAplication.getInstance()));
        }
        // Latitude, longitude and city name for the phone's location. The property is cleared in
        // finally so it does not reach later tests.
        System.setProperty("dish.location", "30.27,120.15,杭州");
        try {
            // back from the background: the main screen locates again
            VAAppAplication.isActive = false;
            Robolectric.buildActivity(MainContentTabActivity.class).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("系统定位您在“杭州”是否切换?", ((TextView) prompt.findViewById(R.id.message)).getText().toString());
            // Accepting switches the cache to city 3, 杭州, at once. The server's cityID follows
            // asynchronously, so it is awaited.
            prompt.findViewById(R.id.positiveButton).performClick();
            assertEquals(3, VAAppAplication.mCacheData.getCityId());
            assertEquals("杭州", CityLocator.getInstance().currentCity.cityName);
            waitFor(() -> user.path("cityID").getIntValue() == 3);
        } finally {
            System.clearProperty("dish.location");
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds, each a 20 ms sleep and 100 ms of looper time, so about 20 seconds of
        // wall time. The final assert fails if done still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
