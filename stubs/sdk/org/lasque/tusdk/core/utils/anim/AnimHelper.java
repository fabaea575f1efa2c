// Stand-in for TuSDK's AnimHelper: its adapter reports the end of a view animation and whether it
// was cancelled.
package org.lasque.tusdk.core.utils.anim;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

public class AnimHelper {

    public static class TuSdkViewAnimatorAdapter implements ViewPropertyAnimatorListener {
        private boolean cancelled;

        public void onAnimationStart(View view) {
            cancelled = false;
        }

        public void onAnimationEnd(View view) {
            onAnimationEnd(view, cancelled);
        }

        public void onAnimationCancel(View view) {
            cancelled = true;
        }

        public void onAnimationEnd(View view, boolean isCancelled) {
        }
    }
}
