package app.order.ui.fragment;

import com.b.a.a_2;
import com.b.a.af;
import va.dish.sys.R;
import va.order.util.ViewUtil;

/**
 * After the animation ends, sets the follow_choose_1 background and runs the animator it was
 * given.
 */
class ShopDetailAnimatorEndListener2 implements a_2.a_3{
    final ShopDetailFrag fragment;
    final af animator;

    ShopDetailAnimatorEndListener2(ShopDetailFrag fragment, af animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(a_2 animator) {

    }

    @Override
    public void onAnimationRepeat(a_2 animator) {

    }

    @Override
    public void onAnimationEnd(a_2 animator) {
        ViewUtil.setBackground(fragment.favoriteButton, fragment.getResources().getDrawable(R.drawable.follow_choose_1));
        // Runs the animator stored in the field, not the animator parameter.
        this.animator.z();
    }

    @Override
    public void onAnimationCancel(a_2 animator) {

    }
}
