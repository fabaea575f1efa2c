package va.dish.utility;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a view in or out; its visibility changes at once, the fade follows.
 */
public class AnimateEffectUtil {

    public static void excuteAlphaShowAnim(View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fade(0f, 1f));
    }

    public static void excuteAlphaHideAnim(View view) {
        view.startAnimation(fade(1f, 0f));
        // INVISIBLE keeps the view's space in the layout, so nothing around it moves as it fades
        // out.
        view.setVisibility(View.INVISIBLE);
    }

    private static AlphaAnimation fade(float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        // Both fades last 300 ms.
        animation.setDuration(300);
        return animation;
    }
}
