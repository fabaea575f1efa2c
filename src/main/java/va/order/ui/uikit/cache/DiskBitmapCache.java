package va.order.ui.uikit.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps kept as JPEG files in the app's cache folder on external storage (VAOrder/Cache), one
 * file per key.
 */
public class DiskBitmapCache {

    /** The cache folder, made if missing. */
    public static String getCacheDirPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "VAOrder/Cache");
        // mkdirs runs on every call, even when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public Bitmap getBitmap(String key) {
        File file = fileOf(key);
        // decodeFile gives null for a file that cannot be decoded.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /** A null bitmap is not stored. */
    public void putBitmap(Bitmap bitmap, String key) {
        if (bitmap == null)
            return;
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            // Quality is 90, JPEG drops alpha, and an existing file for the key is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File fileOf(String key) {
        // Keys with equal hashCode map to the same file, and a null key throws.
        return new File(getCacheDirPath(), String.valueOf(key.hashCode()));
    }
}
