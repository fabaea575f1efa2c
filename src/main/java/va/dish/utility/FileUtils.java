package va.dish.utility;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * External storage checks, file sizes, and where taken photos are saved.
 */
public class FileUtils {
    private static final FileUtils inst = new FileUtils();

    public static FileUtils getInst() {
        return inst;
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Bytes in a file, or in all files under a folder. */
    public static long getFileSize(File file) {
        // A missing path is not a folder either, and File.length gives 0 for it.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, and such a folder counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Whole kilobytes below 1M ("0k" when empty), else megabytes or gigabytes with two decimals. */
    public static String FormetFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024 * 1024) {
            // Integer division cuts rather than rounds: 1023 bytes gives "0k" and 1536 gives "1k".
            return size / 1024 + "k";
        } else if (size < 1024 * 1024 * 1024) {
            // For example, 1572864 bytes gives "1.50M".
            return format.format(size / 1048576.0) + "M";
        }
        return format.format(size / 1073741824.0) + "G";
    }

    public String getPhotoSavedPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "VAOrder/Photo");
        dir.mkdirs();
        // The path ends in '/' so that generatePhotoName can be appended directly.
        return dir.getAbsolutePath() + "/";
    }

    public String generatePhotoName() {
        // Two names made in the same millisecond are equal.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
