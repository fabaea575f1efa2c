/*
 * Orders Camera.Size values by pixel area, largest first; compare casts its raw arguments to
 * Camera.Size, so any other type throws ClassCastException.
 */
package app.order.ui.fragment;

import android.hardware.Camera;

import java.util.Comparator;

class CameraSizeComparator implements Comparator{
    final CameraFragment fragment;

    CameraSizeComparator(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSizes((Camera.Size)lhs, (Camera.Size)rhs);
    }

    /**
     * Example: 1920x1080 (2073600) against 1280x720 (921600) returns -1, which puts the larger
     * size first.
     */
    public int compareSizes(Camera.Size lhs, Camera.Size rhs) {
        int lSquare = lhs.height * lhs.width;
        int rSquare = rhs.height * rhs.width;
        if (rSquare < lSquare) {
            return -1;
        } else if (rSquare > lSquare) {
            return 1;
        } else {
            return 0;
        }
    }
}
