package app.order.ui;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Applies each animated value to the shop notice's alpha, as it fades in.
 */
class NoticeAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShopActivity activity;

    NoticeAlphaUpdateListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must run over float values, because the animated value is cast to Float; 0
        // is transparent and 1 opaque.
        ViewHelper.setAlpha(activity.noticeLayout, (Float) animator.getAnimatedValue());
    }
}
