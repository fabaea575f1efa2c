package app.order.adapters;

import android.view.View;

import com.b.a.af;

/**
 * Sets the view's alpha to the animated fraction each frame, from 0 to 1 in fadeInWithTranslate.
 */
class AlphaUpdateListener implements af.b_2 {
    final DishMenuAdapter adapter;
    final View view;

    AlphaUpdateListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(af animator) {
        float fraction = (Float) animator.u();
        com.b.c.a_2.g(view, fraction);
    }
}
