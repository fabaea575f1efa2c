/*
 * Builds and shows a small horizontal popup of PopUpItem buttons for a fragment, centred on a
 * given x and placed above a given y. showAt builds the content through createContainer and
 * createItem, wraps it in a focusable PopupWindow, clamps the horizontal offset to the screen and
 * shows it. The window and fragment are kept in fields so that onClick can dismiss the same
 * window. Each created button is tagged with its item index and routes its clicks back to this
 * helper.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

import va.dish.procimg.PopUpItem;
import va.dish.sys.R;
import app.order.ui.fragment.MyOrderListFragment;

public class PopupMenuHelper implements View.OnClickListener
{
    /**
     * Replaced on every showAt call; onClick dismisses whichever window was shown last.
     */
    PopupWindow popupWindow;
    Fragment fragment;

    /**
     * Builds a divider image VDP_110 wide with the grey divide line as its background, sized for
     * use inside a LinearLayout.
     */
    private static ImageView createDivider(Context context)
    {
        ImageView img = new ImageView(context);
        img.setBackgroundResource(R.drawable.divide_line_grey);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.VDP_110), LinearLayout.LayoutParams.WRAP_CONTENT);
        img.setLayoutParams(params);
        return img;
    }

    public void showAt(int x, int y, View anchorView, Fragment fragment, List<PopUpItem> items, PopupWindow.OnDismissListener dismissListener)
    {
        this.fragment = fragment;
        // Raw pixel margin kept between the popup and the screen edges when the offset is clamped.
        int padding = 20;
        int[] size = new int[2];
        int height = fragment.getResources().getDimensionPixelOffset(R.dimen.VDP_44);
        int width = fragment.getResources().getDimensionPixelOffset(R.dimen.VDP_80);
        anchorView.getLocationOnScreen(size);
        View contentView = createContainer(fragment.getActivity(), items);

        // The window is sized VDP_80 by VDP_44 no matter how large its content measures.
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(R.style.AnimationPopUpMiddle);
        // A non-null background drawable is what lets a PopupWindow dismiss on outside touches on
        // older platforms, together with the focusable and outside-touchable flags above.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager wm = (WindowManager) fragment.getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;
        // Centre on x, then clamp. E.g. width 160 on a 1080 px screen: x 40 gives -40, which is
        // raised to the padding of 20. x 1060 gives 980, whose right edge at 1140 overflows, so
        // the offset becomes 1080 - 160 - 20 = 900.
        int offsetX = x - width / 2;
        if (offsetX < padding)
        {
            offsetX = padding;
        } else if (offsetX + width > screenWidth)
        {
            offsetX = screenWidth - width - padding;
        }


        // The lift is one VDP_44, the popup's own height, so its bottom edge sits at y.
        int offsetY = y - fragment.getResources().getDimensionPixelOffset(R.dimen.VDP_44);
        // With NO_GRAVITY the offsets are absolute window coordinates; anchorView only supplies
        // the window to attach to.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY);
        popupWindow.setOnDismissListener(dismissListener);
    }

    private View createContainer(Context context, List<PopUpItem> items)
    {
        LinearLayout container = new LinearLayout(context);
        // The container width matches the VDP_80 window width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.VDP_80), LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundResource(R.drawable.popup_black);
        for (int i = 0; i < items.size(); i++)
        {
            if (i == items.size() - 1)
                container.addView(createItem(context, items.get(i).name, i, items.get(i).drawableId));
        }
        return container;
    }

    private Button createItem(Context context, String text, int position, int drawableId)
    {
        Button item = new Button(context);
        item.setText(text);
        item.setTextColor(context.getResources().getColor(R.color.white));
        item.setTextSize(16f);
        // The tag carries the item's index in the list for click handling.
        item.setTag(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        item.setLayoutParams(params);
        item.setGravity(Gravity.CENTER);
        // Colour 0 is fully transparent, so the container's popup_black background shows through.
        item.setBackgroundColor(0);
        item.setOnClickListener(this);

        // drawableId 0 means no icon. Otherwise the icon is sized to a VDP_21 square and placed
        // left of the text; setBounds is needed because setCompoundDrawables uses the drawable's
        // bounds as given.
        if (drawableId != 0)
        {
            Drawable drawable = context.getResources().getDrawable(drawableId);
            int widthHeight = context.getResources().getDimensionPixelOffset(R.dimen.VDP_21);
            drawable.setBounds(0, 0, widthHeight, widthHeight);
            item.setCompoundDrawables(drawable, null, null, null);
            item.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.VDP_15));
        }

        return item;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment instanceof MyOrderListFragment)
        {
        }
        // Any button click closes the popup.
        popupWindow.dismiss();
    }
}
