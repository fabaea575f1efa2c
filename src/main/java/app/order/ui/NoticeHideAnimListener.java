package app.order.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The shop notice has faded out: it is hidden and its hanging line shrinks back.
 */
class NoticeHideAnimListener extends AnimatorListenerAdapter {
    final ShopActivity activity;

    NoticeHideAnimListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // INVISIBLE keeps the space these views take in the layout. The line shrinks only once the
        // fade has ended.
        activity.noticeLayout.setVisibility(View.INVISIBLE);
        activity.webView.setVisibility(View.INVISIBLE);
        activity.excuteDecreaseScaleYAnim(activity.viewLine);
    }
}
