/*
 * Runnable that sends empty message 0 to the image's handler, which triggers one hold tick.
 */
package app.order.ui.uikit;

class HoldRepeatRunnable implements Runnable {
    final HoldClickImage holder;

    HoldRepeatRunnable(HoldClickImage imageAware) {
        this.holder = imageAware;
    }

    @Override
    public void run() {
        holder.handler.sendEmptyMessage(0);
    }
}
