package app.order.adapters;

import android.view.View;

import com.b.a.af;

/**
 * Sets translation to fraction times offset per frame; used while the value falls from 1 to 0.
 */
class TranslateInUpdateListener implements af.b_2 {
    final DishMenuAdapter adapter;
    final View view;
    final int offset;

    TranslateInUpdateListener(DishMenuAdapter adapter, View view, int translate) {
        this.adapter = adapter;
        this.view = view;
        this.offset = translate;
    }

    @Override
    public void onAnimationUpdate(af animator) {
        float fraction = (Float) animator.u();
        com.b.c.a_2.i(view, fraction * offset);
    }
}
