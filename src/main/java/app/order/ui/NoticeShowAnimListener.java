package app.order.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

/**
 * The shop notice fading in: the layout appears transparent, the web page once the fade ended.
 */
class NoticeShowAnimListener extends AnimatorListenerAdapter {
    final ShopActivity activity;

    NoticeShowAnimListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.noticeLayout.setVisibility(View.VISIBLE);
        // Starting at alpha 0 keeps the layout from flashing opaque before the first update
        // applies the fading value.
        ViewHelper.setAlpha(activity.noticeLayout, 0f);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The web page appears only once the fade is done.
        activity.webView.setVisibility(View.VISIBLE);
    }
}
