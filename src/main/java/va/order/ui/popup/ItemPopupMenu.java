/*
 * Wraps a PopupWindow holding a ListView: the constructor inflates the list layout and fixes the
 * window width, callers then supply the adapter and item listener, and show places the window near
 * the right edge of the screen just below the anchor view. It closes through dismiss or an outside
 * touch, and setOnDismissListener reports either.
 */
package va.order.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.order.adapters.BaseListAdapter;
import va.dish.procimg.PopUpItem;
import va.dish.sys.R;

public class ItemPopupMenu {
	private ListView listView;
	private PopupWindow popupWindow;
	private Context context;

	public ItemPopupMenu(Context context) {
		this.context = context;

		int width = context.getResources().getDimensionPixelOffset(
				R.dimen.VDP_140);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.popup_list_layout,
				null);
		listView = (ListView) rootView.findViewById(R.id.popup_list);
		// Width is the VDP_140 dimension, while height wraps the list's content.
		popupWindow = new PopupWindow(rootView, width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.AnimationPopUp);
		// A non-null background lets the focusable, outside-touchable window be closed by a touch
		// outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void show(View anchor) {

		int location[] = new int[2];
		anchor.getLocationOnScreen(location);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();

		// x puts the popup's right side VDP_6 in from the screen's right edge; with a 1080 px
		// screen, a 300 px popup and a VDP_6 of 12 px, x is 768.
		int realWidth = width - popupWindow.getWidth()
				- context.getResources().getDimensionPixelOffset(R.dimen.VDP_6);
		// y is the anchor's bottom on screen plus a VDP_3 gap, so the list drops just below the
		// anchor.
		int realHeight = location[1]
				+ anchor.getHeight()
				+ context.getResources().getDimensionPixelOffset(R.dimen.VDP_3);
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, realWidth, realHeight);
	}

	public void setAdapter(BaseListAdapter<PopUpItem> adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		listView.setOnItemClickListener(onItemClickListener);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}
}
