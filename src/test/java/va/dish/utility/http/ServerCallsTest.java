package va.dish.utility.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.DishServer;
import va.dish.enums.ListType;
import va.dish.enums.Results;
import va.dish.mesage.BaseRequest;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.CityListRequest;
import va.dish.mesage.CityListResponse;
import va.dish.mesage.VAClientCookieLoginRequest;
import va.dish.mesage.VAClientCookieLoginResponse;
import va.dish.mesage.VAClientRegisterRequest;
import va.dish.mesage.VAClientRegisterResponse;
import va.dish.mesage.VANetworkMessageEx;
import va.dish.sys.MsgState;
import va.dish.sys.VAAppAplication;

/** The app's request classes go through both clients to the server stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    private DishServer server;

    @Before
    public void startServer() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("dish.server");
        server.stop();
    }

    /**
     * Polls at most 1000 times with 10 ms sleeps, about ten seconds, idling the main looper each
     * time so callbacks posted there can run; returns null on timeout.
     */
    private static <T> T await(AtomicReference<T> reply) throws InterruptedException {
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply.get();
    }

    private static MsgState send(int taskType, VANetworkMessageEx message, Class<?> responseClass) throws InterruptedException {
        final AtomicReference<MsgState> reply = new AtomicReference<>();
        VolleyHttpClient.httpPost(taskType, message, responseClass, reply::set);
        assertNotNull("no reply", await(reply));
        // The reply must carry back the task type that was sent.
        assertEquals(taskType, reply.get().mTaskType);
        return reply.get();
    }

    private static BaseResponse post(BaseRequest request) throws InterruptedException {
        final AtomicReference<BaseResponse> reply = new AtomicReference<>();
        VolleyClient.post(request, reply::set);
        assertNotNull("no reply", await(reply));
        // Likewise, the response's taskType must match the request's type.
        assertEquals(request.type, reply.get().taskType);
        return reply.get();
    }

    @Test
    public void registerThenCookieLoginWithItsToken() throws Exception {
        // Task type 1 registers a new account; an mResult of 1 is required.
        MsgState registered = send(1, new VAClientRegisterRequest(), VAClientRegisterResponse.class);
        assertEquals(1, registered.mResult);
        VAClientRegisterResponse account = (VAClientRegisterResponse) registered.mData;
        // The new account's cookie becomes the cached session, which the cookie login below
        // depends on because its request sets no cookie itself.
        VAAppAplication.mCacheData.setCookie(account.getCookie());

        MsgState login = send(4, new VAClientCookieLoginRequest(), VAClientCookieLoginResponse.class);
        assertEquals(1, login.mResult);
        // The login must resolve to the same account, compared by eCardNumber.
        assertEquals(account.eCardNumber, ((VAClientCookieLoginResponse) login.mData).getUserInfo().eCardNumber);
    }

    @Test
    public void unknownTokenIsCookieNotFound() throws Exception {
        VAClientCookieLoginRequest login = new VAClientCookieLoginRequest();
        login.setCookie("no-such-token");
        // A token the server never issued must give -1101, the code this test names
        // cookie-not-found.
        assertEquals(-1101, send(4, login, VAClientCookieLoginResponse.class).mResult);
    }

    @Test
    public void cityListComesFromTheSeedData() throws Exception {
        CityListRequest request = new CityListRequest();
        // ListType.All asks for every city, so the count must equal the size of the seed's cities
        // array.
        request.selectType = ListType.All;
        BaseResponse response = post(request);
        assertEquals(Results.Success, response.result);
        CityListResponse cities = (CityListResponse) response.content;
        assertEquals(ListType.All, cities.selectType);
        assertEquals(server.seed.path("cities").size(), cities.cityList.size());
        // Index 1, the second city in seed order, must be 北京.
        assertEquals("北京", cities.cityList.get(1).cityName);
    }

    @Test
    public void noServerIsNotConnected() throws Exception {
        System.setProperty("dish.server", "http://127.0.0.1:1/");
        assertEquals(Results.NotConnected, post(new CityListRequest()).result);
    }
}
