package app.order.adapters;

import android.view.View;

/**
 * Makes the view visible when the animation starts and applies the offset, so it begins from the
 * displaced position.
 */
class ShowAnimListener implements com.b.a.a_2.a_3 {
    final DishMenuAdapter adapter;
    final View view;
    final int offset;

    ShowAnimListener(DishMenuAdapter adapter, View view, int translate) {
        this.adapter = adapter;
        this.view = view;
        this.offset = translate;
    }

    @Override
    public void onAnimationStart(com.b.a.a_2 animator) {
        view.setVisibility(View.VISIBLE);
        com.b.c.a_2.b(view, (float) offset);
    }

    @Override
    public void onAnimationEnd(com.b.a.a_2 animator) {}

    @Override
    public void onAnimationCancel(com.b.a.a_2 animator) {}

    @Override
    public void onAnimationRepeat(com.b.a.a_2 animator) {}
}
