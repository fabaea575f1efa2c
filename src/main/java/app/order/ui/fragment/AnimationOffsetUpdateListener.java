package app.order.ui.fragment;

import android.widget.ImageView;

import com.b.a.af;
import com.b.c.a_2;

/**
 * Update listener that sets the image's alpha from the animated value and moves the image upward
 * in proportion to it.
 */
class AnimationOffsetUpdateListener implements af.b_2 {
    final ImageView imageView;
    final int offset;
    final FoodPostListFragment fragment;

    AnimationOffsetUpdateListener(FoodPostListFragment fragment, ImageView imageView, int offset) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(af animator) {
        float anim = ((Float) animator.u()).floatValue();
        a_2.a(this.imageView, anim);
        // The image moves up by value times offset. For example, a value of 0.5 with an offset of
        // 200 gives a translation of -100.
        a_2.j(this.imageView, 0.0f - anim * this.offset);
    }
}
