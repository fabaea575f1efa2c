package app.order.adapters;

import android.view.View;

/**
 * Chains two animations: shows the view at start, and at end starts fadeOutView on the target
 * view.
 */
class ExpandEndListener implements com.b.a.a_2.a_3 {
    final DishMenuAdapter adapter;
    final View view;
    final View targetView;

    ExpandEndListener(DishMenuAdapter adapter, View view, View target) {
        this.adapter = adapter;
        this.view = view;
        this.targetView = target;
    }

    @Override
    public void onAnimationStart(com.b.a.a_2 animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.b.a.a_2 animator) {
        adapter.fadeOutView(targetView);
    }

    @Override
    public void onAnimationCancel(com.b.a.a_2 animator) {}

    @Override
    public void onAnimationRepeat(com.b.a.a_2 animator) {}
}
