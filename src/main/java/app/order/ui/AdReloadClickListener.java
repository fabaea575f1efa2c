package app.order.ui;

import android.view.View;

/**
 * Retry of the shop page's notice after a load error: hides the hint and loads the notice again.
 */
class AdReloadClickListener implements View.OnClickListener {
    final ShopActivity.ShopWebViewClient client;

    AdReloadClickListener(ShopActivity.ShopWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        // The cast holds only for a view inflated with the ShopActivity as its context. Any other
        // context throws ClassCastException.
        ShopActivity activity = (ShopActivity) v.getContext();
        activity.mRootView.getHintView().hide();
        activity.webView.reload();
    }
}
