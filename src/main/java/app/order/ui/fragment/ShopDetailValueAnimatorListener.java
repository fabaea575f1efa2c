package app.order.ui.fragment;

import android.view.View;

import com.b.a.af;
import com.b.c.a_2;

/**
 * Scales the favorite button around its center on each animation frame.
 */
class ShopDetailValueAnimatorListener implements af.b_2{
    final ShopDetailFrag fragment;

    ShopDetailValueAnimatorListener(ShopDetailFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(af animation) {
        float cur = (Float) animation.u();
        // The pivot is set again every frame because the size may not be known when the animation
        // starts.
        a_2.b((View) fragment.favoriteButton, (float) (fragment.favoriteButton.getWidth() / 2));
        a_2.c(fragment.favoriteButton, fragment.favoriteButton.getHeight() / 2);
        a_2.g(fragment.favoriteButton, cur);
        a_2.h(fragment.favoriteButton, cur);
    }
}
