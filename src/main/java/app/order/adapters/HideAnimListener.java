/*
 * Pairs with ShrinkUpdateListener in fadeOutWithButtonReset. The pivot is placed at offset as the
 * animation starts, before any scale is applied, so the whole shrink is anchored at that x.
 */
package app.order.adapters;

import android.view.View;
import android.widget.ImageView;

import va.dish.sys.R;

/**
 * At the end hides the view, restores the horizontal scale to 1 for later reuse, and switches the plus button
 * back to its grey add image.
 */
class HideAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final DishMenuAdapter adapter;
    final View view;
    /**
     * Pivot x in pixels. refreshExpandedItem passes the middle background's width, so the shrink
     * collapses towards its right edge.
     */
    final int offset;
    /**
     * The row's plus button, which gets its image back at the end.
     */
    final ImageView imageView;

    HideAnimListener(DishMenuAdapter adapter, View view, int translate, ImageView imageView) {
        this.adapter = adapter;
        this.view = view;
        this.offset = translate;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        com.nineoldandroids.view.ViewHelper.setPivotX(view, (float) offset);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        view.setVisibility(View.INVISIBLE);
        com.nineoldandroids.view.ViewHelper.setScaleX(view, 1F);
        imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.selector_btn_add_grey));
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {}

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {}
}
