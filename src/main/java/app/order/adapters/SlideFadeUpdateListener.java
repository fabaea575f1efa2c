package app.order.adapters;

import android.view.View;

import com.b.a.af;

/**
 * Each frame sets translation to offset times fraction and alpha to one minus fraction, both
 * together.
 */
class SlideFadeUpdateListener implements af.b_2 {
    final DishMenuAdapter adapter;
    final View view;
    final int offset;

    SlideFadeUpdateListener(DishMenuAdapter adapter, View view, int translate) {
        this.adapter = adapter;
        this.view = view;
        this.offset = translate;
    }

    @Override
    public void onAnimationUpdate(af animator) {
        float fraction = (Float) animator.u();
        com.b.c.a_2.i(view, offset * fraction);
        com.b.c.a_2.a(view, 1.0F - fraction);
    }
}
