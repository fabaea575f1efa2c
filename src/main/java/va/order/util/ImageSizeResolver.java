/*
 * Looks up the size string for an image type in the app's cookie info. It returns the value of the
 * first entry whose imageType matches, or an empty string when there is no cookie info, no size
 * list, or no match.
 */
package va.order.util;

import java.util.List;

import va.dish.procimg.VAClientImageSize;
import va.dish.sys.VAAppAplication;

public class ImageSizeResolver {

    public static String getImageSizeValue(int type) {
        String imageSize = "";
        if (VAAppAplication.getInstance().getCookieInfo() == null) {
            return imageSize;
        }
        List<VAClientImageSize> clientImageSizes = VAAppAplication.getInstance().getCookieInfo().getClientImageSize();
        if (clientImageSizes != null && clientImageSizes.size() > 0) {
            for (VAClientImageSize imageclient : clientImageSizes) {
                if (imageclient.imageType == type) {
                    return imageclient.value;
                }
            }
        }
        return imageSize;
    }
}
