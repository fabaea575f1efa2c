package app.order.ui.fragment;

import android.graphics.drawable.AnimationDrawable;

import com.b.a.a_2;
import com.b.a.af;

/**
 * Listener for the first animation stage. It starts the frame animation when that stage begins and
 * starts the enlarge animation when it ends.
 */
class FoodPostAnimatorListener implements a_2.a_3 {
    final AnimationDrawable drawable;
    final af enlargeAnim;
    final FoodPostListFragment fragment;

    FoodPostAnimatorListener(FoodPostListFragment fragment, AnimationDrawable drawable, af enlargeAnim) {
        this.fragment = fragment;
        this.drawable = drawable;
        this.enlargeAnim = enlargeAnim;
    }

    @Override
    public void onAnimationStart(a_2 animation) {
        this.drawable.start();
    }

    @Override
    public void onAnimationEnd(a_2 animation) {
        // The enlarge animation starts only after this stage ends, so the two stages run one after
        // the other rather than overlapping.
        this.enlargeAnim.z();
    }

    @Override
    public void onAnimationCancel(a_2 animation) {
    }

    @Override
    public void onAnimationRepeat(a_2 animation) {
    }
}
