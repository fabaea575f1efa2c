/*
 * Screen-size helpers: dp and px conversion from the default display's density, screen width and
 * height, a cached action bar height and a scroll offset for list views. The action bar height and
 * the row heights live in static fields shared by every caller.
 */
package va.order.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;

import java.util.Dictionary;
import java.util.Hashtable;

public class DisplayUtil {
    private static int actionBarHeight = 0;
    private static Dictionary<Integer, Integer> itemHeights = new Hashtable<>();
    private static TypedValue typedValue = new TypedValue();

    public static int dpToPx(Context context, int i) {
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Adds 0.5 and then truncates, which rounds to nearest for positive input: 5 dp at density
        // 1.5 gives 7.5 + 0.5 = 8 px.
        return (int) ((((float) i) * displayMetrics.density) + 0.5f);
    }

    public static int getActionBarHeight(Context context) {
        // Zero means not yet resolved, so a theme that resolves to 0 is looked up again on each
        // call; once set, the first context's value is returned for every later context.
        if (actionBarHeight != 0) {
            return actionBarHeight;
        }
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getWidth();
    }

    // sums the cached heights of the rows above the first visible one
    public static int getScrollOffset(AbsListView absListView) {
        View childAt = absListView.getChildAt(0);
        if (childAt == null) {
            return 0;
        }
        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        int top = -childAt.getTop();
        // Records this row's height under its position so later calls can add it; rows never seen
        // add nothing. For example, first visible position 2, top -30 and cached heights 100 and
        // 80 give 30 + 180 = 210.
        itemHeights.put(Integer.valueOf(absListView.getFirstVisiblePosition()), Integer.valueOf(childAt.getHeight()));
        if (top < 0) {
            top = 0;
        }
        for (int i = 0; i < firstVisiblePosition; i++) {
            if (itemHeights.get(Integer.valueOf(i)) != null) {
                top += itemHeights.get(Integer.valueOf(i)).intValue();
            }
        }
        return top;
    }

    public static int pxToDp(Context context, int i) {
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Same rounding as dpToPx: 8 px at density 1.5 gives 5.33 + 0.5, truncated to 5 dp.
        return (int) ((((float) i) / displayMetrics.density) + 0.5f);
    }
}
