package va.order.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * <pre>
 * 显示图片工具类
 * </pre>
 */
public class ImageDisplayer {
    public static void displayFile(String imageFile, ImageView imageView,
                                   DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage("file://" + imageFile, new ImageViewAware(imageView), options, null, null);
    }

    public static void displayDrawable(String imageName, ImageView imageView,
                                       DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage("drawable://" + imageName, new ImageViewAware(imageView), options, null, null);
    }

    public static DisplayImageOptions buildDisplayOptions(int defaultResId,
                                                          boolean isCacheOnDisk, int cornerRadiusPixel) {
        // One resource serves both while loading and for an empty URI. Memory caching is always
        // on. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)    // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(isCacheOnDisk)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(cornerRadiusPixel)).build();
        return options;
    }

    public static void displayImage2(String imageUrl, ImageView imageView) {
        // Placeholder id 0 and corner radius 0, with disk caching on.
        DisplayImageOptions options = buildDisplayOptions(0, true, 0);
        displayImageWithOptions(imageUrl, imageView, options);
    }

    public static void displayImageWithPlaceholder(String imageUrl, ImageView imageView, int defaultResId) {
        DisplayImageOptions options = buildDisplayOptions(defaultResId, true, 0);
        displayImageWithOptions(imageUrl, imageView, options);
    }

    public static void displayRoundedImage(String imageUrl, ImageView imageView) {
        // A 360-pixel corner radius, meant to round the image heavily.
        DisplayImageOptions options = buildDisplayOptions(0, true, 360);
        displayImageWithOptions(imageUrl, imageView, options);
    }

    public static void displayImageWithOptions(String imageUrl,
                                                ImageView imageView, DisplayImageOptions options) {
        // The URL is passed on unchanged, so its scheme decides where the loader reads from.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
    }
}
