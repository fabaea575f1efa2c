/*
 * Saves a token and phone through CacheStorage, replaces the in-memory cache, then restores it, so
 * the token and logged-in state can only come from storage.
 */
package va.order.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import va.dish.procimg.VACacheData;
import va.dish.sys.VAAppAplication;

/** The session token and the user survive a restart through CacheInfo.xml. */
@RunWith(RobolectricTestRunner.class)
public class CacheStorageTest {

    @Test
    public void tokenIsKeptAcrossARestart() {
        VAAppAplication.mCacheData.setCookie("token-1");
        VAAppAplication.mCacheData.setPhone("13800000000");
        CacheStorage.saveCacheInfo(RuntimeEnvironment.getApplication());

        // An empty cache here proves the values below were read back, not left in memory.
        VAAppAplication.mCacheData = new VACacheData();
        CacheStorage.restoreCacheInfo(RuntimeEnvironment.getApplication());

        assertEquals("token-1", VAAppAplication.mCacheData.getCookie());
        assertEquals(true, VAAppAplication.isLogin());
        // Leaves an empty cache so the static token doesn't reach other tests.
        VAAppAplication.mCacheData = new VACacheData();
    }
}
