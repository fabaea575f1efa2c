/*
 * Autofocus callback for CameraAutoFocusThread. A successful focus notifies the thread's outer
 * fragment through onAutoFocusSuccess; a failed focus does nothing.
 */
package app.order.ui.fragment;

import android.hardware.Camera;

class FocusCallback implements Camera.AutoFocusCallback{
    final CameraAutoFocusThread thread;

    FocusCallback(CameraAutoFocusThread thread) {
        this.thread = thread;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            thread.outerFragment.onAutoFocusSuccess();
        }
    }
}
