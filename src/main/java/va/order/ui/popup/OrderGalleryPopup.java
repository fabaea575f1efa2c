/*
 * A full-screen popup that pages through a list of pre-order reminders, one order per page, each
 * showing the shop name and prepaid sum. GalleryPageChangeListener tracks the selected page in
 * currentIndex, and the positive button dismisses the popup and opens that order's detail screen.
 * A checkbox toggles a boolean in SharedPreferences and broadcasts the new value as a ReadyFlag on
 * the default EventBus.
 */
package va.order.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import va.order.ui.uikit.viewpager.CircleZoomPageIndicator;
import va.dish.procimg.PreOrder19dianRemindInfo;
import va.dish.sys.R;
import va.order.event.ReadyFlag;
import va.order.util.PreOrderDetailLauncher;

public class OrderGalleryPopup extends PopupWindow implements
		View.OnClickListener {
	public List<PreOrder19dianRemindInfo> orders;

	private GalleryCallback menu;

	private ViewPager viewPager = null;
	private CircleZoomPageIndicator pageIndicator;
	private ImageView checkboxImage;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The index of the selected page, written by GalleryPageChangeListener and read by the
	 * positive button; it starts at 0, matching the pager's first page.
	 */
	int currentIndex;

	public OrderGalleryPopup(Context context,
			List<PreOrder19dianRemindInfo> orders, GalleryCallback menu) {
		super();
		this.menu = menu;
		this.context = context;
		this.orders = orders;
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.popupwindow_showordergallary,
				null);

		pageIndicator = (CircleZoomPageIndicator) rootView
				.findViewById(R.id.pop_indicator);
		viewPager = (ViewPager) rootView.findViewById(R.id.pop_viewpager);

		checkboxImage = (ImageView) rootView
				.findViewById(R.id.pop_checkbox_img);
		checkboxImage.setOnClickListener(this);
		// 显示 复选框的图标状态
		boolean isShow = context.getSharedPreferences("isShowUnconfirmOder", 0)
				.getBoolean("isShowUnconfirmOder", true);
		// The preference file and key share one name; a missing value counts as true, which shows
		// the checkbox_2 image.
		if (isShow) {
			checkboxImage.setImageResource(R.drawable.checkbox_2);
		} else {
			checkboxImage.setImageResource(R.drawable.checkbox_1);
		}

		// orders.size() is read here and again in the adapter, so a null list fails when the popup
		// is constructed.
		viewPager.setAdapter(new OrderPagerAdapter(orders, inflater));
		pageIndicator.setTruePagerSize(orders.size());
		pageIndicator.setViewPager(this.viewPager);
		pageIndicator
				.setOnPageChangeListener(new GalleryPageChangeListener(this));

		rootView.findViewById(R.id.negativeButton).setOnClickListener(this);
		rootView.findViewById(R.id.positiveButton).setOnClickListener(this);
		rootView.findViewById(R.id.pop_checkbox_img).setOnClickListener(this);

		// 设置弹出窗体的View
		this.setContentView(rootView);
		// 设置弹出窗体的宽和高
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable, so it takes key input such as back; outside touches are not delivered to it.
		this.setOutsideTouchable(false);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupAnimation);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// Black at alpha 0xb0 (176 of 255) dims the screen behind the pages, and a non-null
		// background also lets back dismiss the window.
		this.setBackgroundDrawable(dw);

	}

	/**
	 * Anchored to the bottom centre of parent's window with no offset; at full-screen size it
	 * covers the whole window.
	 */
	public void show(View parent) {
		// 在底端显示
		this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.negativeButton:
			this.dismiss();
			break;
		// openOrder uses currentIndex, so the opened order is the page last selected, or 0 if no
		// page change happened.
		case R.id.positiveButton:
			this.dismiss();
			openOrder(currentIndex);
			break;
		case R.id.pop_checkbox_img:
			SharedPreferences sp = context.getSharedPreferences(
					"isShowUnconfirmOder", 0);
			// Toggles the stored flag: a stored true becomes false and switches the icon to
			// checkbox_1, and the same new value is posted as a ReadyFlag so subscribers learn the
			// setting.
			boolean isShow = sp.getBoolean("isShowUnconfirmOder", true);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("isShowUnconfirmOder", !isShow);
			// commit writes synchronously, so the new value is stored before the event is posted.
			editor.commit();
			if (!isShow) {
				checkboxImage.setImageResource(R.drawable.checkbox_2);
			} else {
				checkboxImage.setImageResource(R.drawable.checkbox_1);
			}
			de.greenrobot.event.EventBus.getDefault().post(new ReadyFlag(!isShow));
			break;
		}
	}

	/**
	 * Builds one page per order from pager_item_order; count is fixed when the adapter is made, so
	 * later changes to the list do not change the page count.
	 */
	class OrderPagerAdapter extends PagerAdapter {
		private List<PreOrder19dianRemindInfo> orders;
		LayoutInflater inflater;
		private int count;

		public OrderPagerAdapter(List<PreOrder19dianRemindInfo> orders,
				LayoutInflater inflater) {
			this.orders = orders;
			this.count = this.orders.size();
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return this.count;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page is the inflated view itself, so the view serves as its own key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = inflater.inflate(R.layout.pager_item_order, container,
					false);
			view.setOnClickListener(new GalleryItemClickListener(this));
			TextView itemName = (TextView) view.findViewById(R.id.item_name);
			TextView itemPrice = (TextView) view.findViewById(R.id.item_price);
			// The price is shown as ￥ followed by prePaidSum's string form.
			PreOrder19dianRemindInfo order = this.orders.get(position);
			itemPrice.setText("￥" + order.prePaidSum);
			itemName.setText(order.shopName);
			try {
				// Inserting at index 0 puts the new page first among the container's children; any
				// exception from addView is swallowed, and the view is still returned.
				container.addView(view, 0);
			} catch (Exception e) {
			}
			return view;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of
			// keeping the existing ones.
			return PagerAdapter.POSITION_NONE;
		}
	}

	/**
	 * Throws IndexOutOfBoundsException when index is outside the list, as with an empty orders
	 * list; the context must be an Activity for the launcher cast.
	 */
	private void openOrder(int index) {
		dismiss();
		PreOrder19dianRemindInfo order = orders.get(index);
		PreOrderDetailLauncher.openPreOrderDetail((Activity) this.context,
				order.preOrder19dianId, order.orderId);
	}

	/**
	 * The dismissal and order-selection contract handed in through the constructor and kept in
	 * menu.
	 */
	public interface GalleryCallback {
		public void onDismissed();

		public void onOrderSelected(int index);
	}
}
