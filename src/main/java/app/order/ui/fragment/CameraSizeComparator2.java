/*
 * Orders camera sizes by pixel area with the largest first, so sorting a list of Camera.Size puts
 * the biggest size at the front.
 */
package app.order.ui.fragment;

import android.hardware.Camera;

import java.util.Comparator;

class CameraSizeComparator2 implements Comparator {
    final CameraFragment fragment;

    CameraSizeComparator2(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
    }

    public int compareSizes(Camera.Size camera1, Camera.Size camera2) {

        int pros = camera1.height * camera1.width;
        int cons = camera2.height * camera2.width;

        // The comparison is reversed to sort in descending order: for 640x480 (307200) against
        // 320x240 (76800), cons is less than pros, so this returns -1 and 640x480 sorts first.
        if (cons < pros) {
            return -1;
        } else if (cons > pros) {
            return 1;
        } else {
            return 0;
        }
    }
}
