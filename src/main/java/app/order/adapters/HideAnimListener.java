package app.order.adapters;

import android.view.View;
import android.widget.ImageView;

import va.dish.sys.R;

/**
 * At the end hides the view, restores alpha to 1 for later reuse, and switches the plus button
 * back to its grey add image.
 */
class HideAnimListener implements com.b.a.a_2.a_3 {
    final DishMenuAdapter adapter;
    final View view;
    final int offset;
    final ImageView imageView;

    HideAnimListener(DishMenuAdapter adapter, View view, int translate, ImageView imageView) {
        this.adapter = adapter;
        this.view = view;
        this.offset = translate;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(com.b.a.a_2 animator) {
        com.b.c.a_2.b(view, (float) offset);
    }

    @Override
    public void onAnimationEnd(com.b.a.a_2 animator) {
        view.setVisibility(View.INVISIBLE);
        com.b.c.a_2.g(view, 1F);
        imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.selector_btn_add_grey));
    }

    @Override
    public void onAnimationCancel(com.b.a.a_2 animator) {}

    @Override
    public void onAnimationRepeat(com.b.a.a_2 animator) {}
}
