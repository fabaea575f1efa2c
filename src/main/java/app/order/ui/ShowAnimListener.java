package app.order.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The bottom pay bar rising: shown at the start, and the next rise may start once this one ended.
 */
class ShowAnimListener extends AnimatorListenerAdapter {
    final ShopActivity activity;
    final View view;

    ShowAnimListener(ShopActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Made visible at the start so the rise is seen from its first frame.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the reference marks that no rise is running, so the next one may start.
        activity.showAnimator = null;
    }
}
