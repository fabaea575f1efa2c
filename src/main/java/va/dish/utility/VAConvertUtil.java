package va.dish.utility;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Conversions of images and addresses for sending and saving.
 */
public class VAConvertUtil {

    /** The bitmap as JPEG bytes. */
    public static byte[] BitMapToByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 100, and JPEG drops any alpha in the bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** The bitmap as Base64 JPEG text, as the server takes images. */
    public static String bitmaptoString(Bitmap bitmap) {
        // NO_WRAP keeps the text on one line, with no line breaks inside a JSON value.
        return Base64.encodeToString(BitMapToByte(bitmap), Base64.NO_WRAP);
    }

    /** An address turned into one file name: its ':' and '/' become '+'. */
    public static String replaceUrlWithPlus(String url) {
        return url.replaceAll("[:/]", "+");
    }
}
