/*
 * Runs on its own thread: it waits 100 ms, then asks the fragment's camera to autofocus and
 * reports through a FocusCallback that wraps this thread.
 */
package app.order.ui.fragment;

class CameraAutoFocusThread extends Thread {
    final CameraFragment outerFragment;

    CameraAutoFocusThread(CameraFragment cameraFragment) {
        super();
        outerFragment = cameraFragment;
    }

    @Override
    public void run() {
        try {
            sleep(100L);
        } catch (InterruptedException interruptedexception) {
            // An interrupt cuts the wait short and prints its trace, but the focus request below
            // still runs.
            interruptedexception.printStackTrace();
        }
        // The camera field is read after the pause, so a camera that has become null by then gets
        // no request.
        if (outerFragment.camera != null)
            outerFragment.camera.autoFocus(new FocusCallback(this));
    }
}
