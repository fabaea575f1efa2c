/*
 * Turns raw touches on the camera view into focus and zoom calls on CameraFragment, keeping the
 * gesture state in that fragment's fields (downX, downY, touchMode, startDistance). A second
 * finger switches touchMode to 2 when the two-point spacing exceeds 10, and after that, moves
 * drive zoom. In mode 1, moves and lifts drive touchFocus at the raw screen point.
 */
package app.order.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class CameraTouchListener implements View.OnTouchListener {
    final CameraFragment fragment;

    CameraTouchListener(final CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Masking drops the pointer-index bits, so second-finger down and up events match their
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                fragment.downX = event.getX();
                fragment.downY = event.getY();
                fragment.touchMode = 1;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                fragment.startDistance = CameraFragment.spacing(fragment, event);
                // 如果连续两点距离大于10，则判定为多点模式
                if (CameraFragment.spacing(fragment, event) > 10f) {
                    fragment.touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                fragment.touchMode = 1;
                if (fragment.touchMode == 1) {
                    CameraFragment.touchFocus(fragment, (int) event.getRawX(), (int) event.getRawY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (fragment.touchMode == 1) {
                    CameraFragment.touchFocus(fragment, (int) event.getRawX(), (int) event.getRawY());
                } else if (fragment.touchMode == 2) {
                    // 缩放
                    float newDist = CameraFragment.spacing(fragment, event);
                    if (newDist > 10f) {
                        // Growth relative to the starting spacing, truncated to int. With a start
                        // of 100, a spacing of 250 gives 1.5 and zoom(1), and 150 gives 0.5 and
                        // zoom(0). Pinching to 80 gives -0.2, which is scaled by 10 to -2.
                        float tScale = (newDist - fragment.startDistance) / fragment.startDistance;
                        if (tScale < 0) {
                            tScale = tScale * 10;
                        }
                        CameraFragment.zoom(fragment, (int) tScale);
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
