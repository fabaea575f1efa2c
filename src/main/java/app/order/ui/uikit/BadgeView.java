/*
 * Shows a count with white centred text on the badge background, hidden whenever the count is 0 or
 * below; gravity and dp margins are set through its parent's layout params.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import va.dish.sys.R;

/**
 * Count badge: shows the number when it is above 0 and hides itself otherwise.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xffffffff);
        setBackgroundResource(R.drawable.shape_badge_bg);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // The text is set even when the count is 0 or below, but the view is then gone; a count of
        // 3 shows "3".
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** Margins in dp. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        // Converts dp to px and truncates: at density 1.5, a 3 dp margin becomes 4 px. Parents
        // without margin params are ignored.
        float density = getResources().getDisplayMetrics().density;
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins((int) (left * density),
                    (int) (top * density), (int) (right * density), (int) (bottom * density));
    }

    /** Places the badge in a FrameLayout parent. */
    public void setBadgeGravity(int gravity) {
        // Has an effect only in a FrameLayout; other parents are silently ignored.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams)
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
    }
}
