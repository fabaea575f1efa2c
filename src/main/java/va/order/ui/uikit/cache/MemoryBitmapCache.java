package va.order.ui.uikit.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory, least recently used first out, within an eighth of the app's memory
 * class.
 */
public class MemoryBitmapCache {

    private final LruCache<String, Bitmap> cache;

    public MemoryBitmapCache(Context context) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // getMemoryClass is in megabytes, so 64 gives a limit of 8388608 bytes.
        cache = new LruCache<String, Bitmap>(memoryClass * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The size is in bytes to match the limit, and it must not change while the bitmap
                // is cached.
                return value.getByteCount();
            }
        };
    }

    public Bitmap getBitmap(String key) {
        // Returns null when the key is absent or evicted; a hit makes the entry most recently
        // used.
        return cache.get(key);
    }

    /** A null bitmap is not stored. */
    public void putBitmap(String key, Bitmap bitmap) {
        if (bitmap != null)
            cache.put(key, bitmap);
    }
}
