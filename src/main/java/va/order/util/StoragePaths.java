/*
 * Builds the app's storage paths: folders under the parent of the app's files directory, per-menu
 * folders named by id, and a cache folder under external storage. The external storage root is
 * remembered in a static field after the first successful lookup.
 */
package va.order.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import va.dish.procimg.VAMenuForApp;
import va.dish.sys.VAAppAplication;

public class StoragePaths {

    public static String externalDir;

    public static String getFileBaseName(String filePath) {
        // Returns the text between the last '/' and the last '.', so "a/b/menu.zip" gives "menu".
        // A path without '.' gives a negative end index and throws
        // StringIndexOutOfBoundsException.
        return filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
    }

    public static String getMenuDirById(int id) {
        // Example: id 7 gives the unzipped root followed by "7/".
        return getMenuUnzippedRoot() + id + "/";
    }

    public static String getMenuUnzippedRoot() {
        String rootPath = VAAppAplication.getInstance().getFilesDir().getAbsolutePath();
        // getFilesDir() ends in "/files", six characters, so cutting them leaves the app's data
        // directory as the parent of these folders.
        rootPath = rootPath.substring(0, rootPath.length() - 6);
        return rootPath + "/MenuUnzipped/";
    }

    public static String getVaCacheDir() {
        String rootPath = VAAppAplication.getInstance().getFilesDir().getAbsolutePath();
        rootPath = rootPath.substring(0, rootPath.length() - 6);
        return rootPath + "/VaCache/";
    }

    public static String getMenuCacheDir() {
        String rootPath = VAAppAplication.getInstance().getFilesDir().getAbsolutePath();
        rootPath = rootPath.substring(0, rootPath.length() - 6);
        return rootPath + "/MenuCache/";
    }

    /* Cache directory on external storage; the storage root is remembered after the first lookup */
    public static String getOrderCacheDir() {
        // Once set, the remembered root is reused without checking the storage state again.
        if (!TextUtils.isEmpty(externalDir)) {
            return externalDir + "/VAOrder/Cache/";
        }
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // The directory used is the external storage root itself; "/VAOrder/Cache/" is
            // appended only to the returned string and is not created here.
            File cacheFile = new File(Environment.getExternalStorageDirectory().getPath());

            if (!cacheFile.exists()) {
                if (cacheFile.mkdirs()) {
                    externalDir = cacheFile.getAbsolutePath();
                }
            }
            else {
                externalDir = cacheFile.getAbsolutePath();
            }
        }

        return externalDir + "/VAOrder/Cache/";
    }

    /**
     * Joins the menu folder for id with menuUrl's base name plus ".txt", so a menuUrl ending in
     * "m12.zip" with id 7 gives the menu root followed by "7/m12.txt". A null menuData gives an
     * empty string.
     */
    private String getMenuFilePath(VAMenuForApp menuData, int id) {
        String fileFullPath = "";

        if (menuData == null) {
            return fileFullPath;
        }

        String menuFileName = StoragePaths.getFileBaseName(menuData.menuUrl) + ".txt";
        String menuRootPath = StoragePaths.getMenuDirById(id);

        fileFullPath = menuRootPath + menuFileName;

        return fileFullPath;
    }
}
