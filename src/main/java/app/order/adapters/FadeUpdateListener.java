package app.order.adapters;

import android.view.View;

import com.b.a.af;

/**
 * Sets alpha to the animated fraction; driven from 1 down to 0 here.
 */
class FadeUpdateListener implements af.b_2 {
    final DishMenuAdapter adapter;
    final View view;

    FadeUpdateListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(af animator) {
        float fraction = (Float) animator.u();
        com.b.c.a_2.g(view, fraction);
    }
}
