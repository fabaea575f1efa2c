package app.order.ui;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

/**
 * The notice's hanging line grows down from the action bar; then the notice panel fades in.
 */
class LayoutShowAnimListener extends AnimatorListenerAdapter {
    final ShopActivity activity;
    final View view;

    LayoutShowAnimListener(ShopActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Pivot at the top edge, so scaleY grows the line down from the action bar instead of out
        // from its centre.
        ViewHelper.setPivotY(view, 0);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The panel's animation starts only once the line is fully drawn.
        activity.excuteShowPanelAnim();
    }
}
