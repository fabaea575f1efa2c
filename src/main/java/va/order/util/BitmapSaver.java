package va.order.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * Saves the bitmap as JPEG at path, creating its folder, and recycles it when asked.
     * Returns the path, or null when it could not be written.
     */
    public static String saveBitmap(String path, boolean recycle, Bitmap bitmap) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (IOException e) {
            return null;
        } finally {
            // The bitmap is recycled whether or not the write worked, so with recycle true it is
            // unusable afterwards.
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
