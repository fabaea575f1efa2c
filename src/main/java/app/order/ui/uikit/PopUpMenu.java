/*
 * Popup menu that builds one borderless button per PopUpItem in a vertical LinearLayout, with
 * divider images between them. It shows the layout in a focusable PopupWindow just below an anchor
 * view, right-aligned on screen, and reports taps through ItemClickListener. show must run before
 * any item can be tapped, because it creates the window that onClick dismisses. Each call to show
 * replaces the window held in popupWindow. Positive text and icon sizes from the two-argument
 * constructor override the defaults.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;

import java.util.List;

import va.dish.procimg.PopUpItem;
import va.dish.sys.R;
import va.dish.utility.DensityUtil;

public class PopUpMenu implements OnClickListener {

	// 定义上下文对象
	Context context;

	/**
	 * Window from the most recent show; null until show is first called.
	 */
	PopupWindow popupWindow;

	// 分割线
	private static ImageView createDivider(Context context) {
		// The divider width comes from the VDP_110 dimension, the same width the menu layout uses.
		ImageView divide = new ImageView(context);
		divide.setBackgroundResource(R.drawable.divide_line_grey);
		divide.setLayoutParams(new LayoutParams(context.getResources()
				.getDimensionPixelOffset(R.dimen.VDP_110),
				LayoutParams.WRAP_CONTENT));
		return divide;
	}

	/**
	 * 显示menu
	 * 
	 * @param parentView
	 */
	public void show(View parentView, Context context, List<PopUpItem> list) {
		this.context = context;
		int[] location = new int[2];
		int width = context.getResources().getDimensionPixelOffset(
				R.dimen.VDP_140);
		
		View menuView;		// 菜单内容
		// Fills location with the anchor's top-left corner in screen coordinates; only the y value
		// is used below.
		parentView.getLocationOnScreen(location);
		menuView = createMenuLayout(context,list);
		popupWindow = new PopupWindow(menuView, width, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		// 动画播放效果
		popupWindow.setAnimationStyle(R.style.AnimationPopUp);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 计算xoff, yoff, 基本能让popwindow显示在按钮之下
		int xoff = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth()
				- popupWindow.getWidth()
				- context.getResources().getDimensionPixelOffset(R.dimen.VDP_6);
		// x is measured from the display's left edge: display width minus menu width minus VDP_6,
		// so the menu's right edge sits VDP_6 from the screen edge. For example, 1080 − 420 − 18
		// gives 642. y is the anchor's screen top plus its height plus VDP_3, which places the
		// menu just under the anchor.
		popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, xoff, location[1]
				+ parentView.getHeight() + context.getResources().getDimensionPixelOffset(R.dimen.VDP_3));
	}

	private View createMenuLayout(Context context, List<PopUpItem> list) {
		// 创建LinearLayout,为了达到出现分割线的目的没有用ListView
		LinearLayout menuLinearLayout = new LinearLayout(context);
		LayoutParams params = new LayoutParams(context.getResources()
				.getDimensionPixelOffset(R.dimen.VDP_110),
				LayoutParams.WRAP_CONTENT);
		menuLinearLayout.setGravity(Gravity.CENTER);
		menuLinearLayout.setLayoutParams(params);
		menuLinearLayout.setOrientation(LinearLayout.VERTICAL);
		menuLinearLayout.setBackgroundResource(R.drawable.menu_popup_bg);

		// A divider follows every item except the last. Three items give button, divider, button,
		// divider, button; an empty list gives an empty layout.
		for (int i = 0; i < list.size(); i++) {
			if (i != (list.size() - 1)) {
				Button button = createItemButton(context, list.get(i).name,
						list.get(i).tag, list.get(i).drawableId);
				ImageView divide = createDivider(context);
				menuLinearLayout.addView(button);
				menuLinearLayout.addView(divide);
			} else {
				menuLinearLayout.addView(createItemButton(context,
						list.get(i).name, list.get(i).tag,
						list.get(i).drawableId));
			}
		}
		return menuLinearLayout;
	}

	/**
	 * Zero means use the default: 18 for the text size and the VDP_21 dimension for icons.
	 */
	private int textSize = 0;

	private int iconSize = 0;

	public PopUpMenu() {

	}

	public PopUpMenu(int textSize, int iconSize) {
		this.textSize = textSize;
		this.iconSize = iconSize;
	}

	private Button createItemButton(Context context, String text, int tag,
			int drawableId) {
		Button button = new Button(context);
		button.setText(text);
		button.setTextColor(context.getResources().getColor(R.color.black));
		if (textSize > 0) {
			// setTextSize(float) takes scaled pixels, so textSize and the default 18 are sp
			// values.
			button.setTextSize(textSize);
		} else {
			button.setTextSize(18);
		}

		// The item's tag, not its list index, is stored here and later passed to onItemClick as
		// the position.
		button.setTag(tag);
		button.setLayoutParams(new LayoutParams(-1, context.getResources()
				.getDimensionPixelOffset(R.dimen.VDP_44)));
		button.setPadding(context.getResources().getDimensionPixelOffset(
				R.dimen.VDP_15), 0, 0, 0);
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setBackgroundColor(0);
		button.setOnClickListener(this);

		if (drawableId != 0) {
			Drawable drawable = context.getResources().getDrawable(drawableId);
			int iconWidth;
			if (iconSize > 0) {
				// iconSize is given in dp and converted to pixels, and the icon is drawn square at
				// that width.
				iconWidth = DensityUtil.dip2px(context, iconSize);
			} else {
				iconWidth = context.getResources().getDimensionPixelOffset(
						R.dimen.VDP_21);
			}
			drawable.setBounds(0, 0, iconWidth, iconWidth);

			// setCompoundDrawables uses the bounds set above as they are, placing the icon to the
			// left of the text.
			button.setCompoundDrawables(drawable, null, null, null);
			button.setCompoundDrawablePadding(context.getResources()
					.getDimensionPixelOffset(R.dimen.VDP_15));
		}

		return button;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The tag is unboxed as an Integer, which holds for buttons made by createItemButton.
			// The window closes after every tap, whether or not a listener is set.
			listener.onItemClick(v, (Integer) v.getTag());
		}
		popupWindow.dismiss();
	}

	public interface ItemClickListener {
		public void onItemClick(View view, int position);
	}

	private ItemClickListener listener;

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}
}
