/*
 * Runnable whose run method does nothing; it only holds a CommonWebFragment reference.
 */
package app.order.ui.fragment;

class CommonWebNoopRunnable implements Runnable {
    final CommonWebFragment fragment;

    CommonWebNoopRunnable(CommonWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

    }
}
