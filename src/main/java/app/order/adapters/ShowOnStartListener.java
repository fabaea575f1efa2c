package app.order.adapters;

import android.view.View;

/**
 * Only makes the view visible at start so a following fade is seen; does nothing else.
 */
class ShowOnStartListener implements com.b.a.a_2.a_3 {
    final DishMenuAdapter adapter;
    final View view;

    ShowOnStartListener(DishMenuAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.b.a.a_2 animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.b.a.a_2 animator) {}

    @Override
    public void onAnimationCancel(com.b.a.a_2 animator) {}

    @Override
    public void onAnimationRepeat(com.b.a.a_2 animator) {}
}
