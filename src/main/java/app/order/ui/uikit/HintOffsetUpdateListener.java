package app.order.ui.uikit;

import android.view.View;

class HintOffsetUpdateListener implements com.b.a.af.b_2 {
    final HintViewFramelayout owner;
    final View view;

    HintOffsetUpdateListener(HintViewFramelayout o, View v) {
        owner = o;
        view = v;
    }

    @Override
    public void onAnimationUpdate(com.b.a.af animation) {
        float value = (Float) animation.u();
        com.b.c.a_2
                .j(view, value - owner.loadMoreHeight);
        com.b.c.a_2.j(
                owner.loadMoreView, value);
    }
}
