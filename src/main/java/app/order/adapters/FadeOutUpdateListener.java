package app.order.adapters;

import android.view.View;

import com.b.a.af;

/**
 * Drives alpha as 1 minus the fraction; with the 1 to 0 values from fadeOutView, alpha rises from
 * 0 to 1.
 */
class FadeOutUpdateListener implements af.b_2 {
    final DishMenuAdapter adapter;
    final View view;

    FadeOutUpdateListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(af animator) {
        float fraction = (Float) animator.u();
        com.b.c.a_2.a(view, 1.0F - fraction);
    }
}
