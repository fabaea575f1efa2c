package app.order.ui.fragment;

import com.b.a.a_2;
import va.dish.sys.R;
import va.order.util.ViewUtil;

/**
 * After the scale animation ends, sets the chosen background and runs favoriteAnimator.
 */
class ShopDetailAnimatorEndListener implements a_2.a_3{
    final ShopDetailFrag fragment;

    ShopDetailAnimatorEndListener(ShopDetailFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(a_2 animator) {

    }

    @Override
    public void onAnimationRepeat(a_2 animator) {

    }

    @Override
    public void onAnimationEnd(a_2 animator) {
        // Swaps in the follow_choose background before the second animator runs.
        ViewUtil.setBackground(fragment.favoriteButton, fragment.getResources().getDrawable(R.drawable.follow_choose));
        fragment.favoriteAnimator.z();
    }

    @Override
    public void onAnimationCancel(a_2 animator) {

    }
}
