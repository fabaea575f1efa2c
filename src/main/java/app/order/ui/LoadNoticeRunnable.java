package app.order.ui;

/**
 * Loads the shop notice's page into the notice web view.
 */
class LoadNoticeRunnable implements Runnable {
    final ShopActivity activity;

    LoadNoticeRunnable(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // noticeUrl is read when this runs, not when it is posted.
        activity.webView.loadUrl(activity.noticeUrl);
    }
}
