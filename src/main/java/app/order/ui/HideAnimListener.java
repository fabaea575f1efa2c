package app.order.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The bottom pay bar dropping: hidden at the end, and the next drop may start.
 */
class HideAnimListener extends AnimatorListenerAdapter {
    final ShopActivity activity;
    final View view;

    HideAnimListener(ShopActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // INVISIBLE rather than GONE, so the bar keeps its layout space.
        view.setVisibility(View.INVISIBLE);
        // Clearing hideAnimator marks that no drop is running, so the next one may start.
        activity.hideAnimator = null;
    }
}
