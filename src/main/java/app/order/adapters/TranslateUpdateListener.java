package app.order.adapters;

import android.view.View;

import com.b.a.af;

/**
 * Moves the view by fraction times offset each frame; offset is the middle background's width at
 * call time.
 */
class TranslateUpdateListener implements af.b_2 {
    final DishMenuAdapter adapter;
    final View view;
    final int offset;

    TranslateUpdateListener(DishMenuAdapter adapter, View view, int translate) {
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
