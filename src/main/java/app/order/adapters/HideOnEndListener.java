package app.order.adapters;

import android.view.View;

/**
 * On end hides the view and resets translation to 0 and alpha to 1 so a recycled row starts clean.
 */
class HideOnEndListener implements com.b.a.a_2.a_3 {
    final DishMenuAdapter adapter;
    final View view;

    HideOnEndListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.b.a.a_2 animator) {}

    @Override
    public void onAnimationEnd(com.b.a.a_2 animator) {
        view.setVisibility(View.INVISIBLE);
        com.b.c.a_2.i(view, 0F);
        com.b.c.a_2.a(view, 1F);
    }

    @Override
    public void onAnimationCancel(com.b.a.a_2 animator) {}

    @Override
    public void onAnimationRepeat(com.b.a.a_2 animator) {}
}
