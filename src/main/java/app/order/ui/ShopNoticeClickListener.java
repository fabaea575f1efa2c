package app.order.ui;

import android.text.TextUtils;
import android.view.View;

import app.order.ui.uikit.ActionbarFrameLayout;

/**
 * The notice button of the shop page's action bar: shows the shop's notice when it has one.
 */
class ShopNoticeClickListener extends ActionbarFrameLayout.ActionBarAction {
    final ShopActivity activity;

    ShopNoticeClickListener(ShopActivity activity, int drawable) {
        super(drawable);
        this.activity = activity;
    }

    @Override
    public void onActionClick(View view) {
        // Without a notice address the button does nothing, since the panel would have no page to
        // show.
        if (!TextUtils.isEmpty(activity.noticeUrl)) {
            activity.showNoticePanel();
        }
    }
}
