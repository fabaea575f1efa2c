/*
 * Makes the view it was built with invisible once the animation ends, so the view stops showing
 * after shrinking instead of staying at its final scale.
 */
package app.order.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Hides the notice's hanging line once it has shrunk back.
 */
class ShopNoticeHideListener extends AnimatorListenerAdapter {
    final ShopActivity activity;
    final View view;

    ShopNoticeHideListener(ShopActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.INVISIBLE);
    }
}
