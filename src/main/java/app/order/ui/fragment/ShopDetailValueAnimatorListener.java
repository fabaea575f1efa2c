/*
 * Per-frame update that scales the ShopDetailFrag favorite button evenly about its centre by the
 * animator's current value.
 */
package app.order.ui.fragment;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class ShopDetailValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
    final ShopDetailFrag fragment;

    ShopDetailValueAnimatorListener(ShopDetailFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as from ofFloat; any other type fails this cast.
        float cur = (Float) animation.getAnimatedValue();
        // The pivot is recomputed each frame from the current size. Integer halving gives a
        // 45-pixel-wide button a pivot at 22.
        ViewHelper.setPivotX((View) fragment.favoriteButton, (float) (fragment.favoriteButton.getWidth() / 2));
        ViewHelper.setPivotY(fragment.favoriteButton, fragment.favoriteButton.getHeight() / 2);
        ViewHelper.setScaleX(fragment.favoriteButton, cur);
        ViewHelper.setScaleY(fragment.favoriteButton, cur);
    }
}
