/*
 * Animation that moves a SwitchCompat thumb linearly from startPosition by delta as the
 * interpolated time runs from 0 to 1.
 */
package app.order.ui.uikit;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SwitchThumbAnimation extends Animation {
    final SwitchCompat switchCompat;
    final float startPosition;
    final float delta;

    SwitchThumbAnimation(SwitchCompat switchCompat, float startPosition,
            float delta) {
        super();
        this.switchCompat = switchCompat;
        this.startPosition = startPosition;
        this.delta = delta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, start 0 and delta 1 at time 0.5 give position 0.5; a negative delta moves
        // the thumb back.
        switchCompat.setThumbPosition(this.startPosition + this.delta
                * interpolatedTime);
    }
}
