package va.order.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import va.dish.procimg.VACacheData;
import va.dish.procimg.VACacheService;
import va.dish.sys.VAAppAplication;

/**
 * Keeps VAAppAplication.mCacheData (user, cookie, city) in CacheInfo.xml, the file LaunchActivity
 * reads at start, and reads other saved files.
 */
public class CacheStorage {

    private static File cacheFile() {
        // The path is joined without a separator, so the directory string must end in one.
        return new File(StoragePaths.getVaCacheDir() + "CacheInfo.xml");
    }

    public static void saveCacheInfo(Context context) {
        File file = cacheFile();
        file.getParentFile().mkdirs();
        try {
            // A failure is only logged; the caller is not told.
            VACacheService.saveCacheData(VAAppAplication.mCacheData, new FileOutputStream(file));
        } catch (Exception e) {
            AppLogger.logError("save " + file + " failed: " + e);
        }
    }

    /** Loads the saved user back into VAAppAplication.mCacheData; without a saved one it stays. */
    public static void restoreCacheInfo(Context context) {
        File file = cacheFile();
        if (!file.exists()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            VACacheData cacheData = VACacheService.getCacheData(in);
            // An unparsable file leaves the current data in place.
            if (cacheData != null) {
                VAAppAplication.mCacheData = cacheData;
            }
        } catch (Exception e) {
            AppLogger.logError("read " + file + " failed: " + e);
        }
    }

    /** The file's text, or null when there is no such file. */
    public static String readFile(String path) {
        try {
            // FileNotFoundException also covers a directory or an unreadable file, which give null
            // too.
            return IoUtils.readText(new FileInputStream(path));
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
