/*
 * Searches one restaurant's menu for dishes, by Chinese name or by pinyin initials, and lets the
 * user add the matches to that restaurant's preorder. The intent supplies the restaurant id, the
 * sold-off price ids and the VIP discount. The menu types and the preorder come from the
 * application object. A text watcher on the action-bar field feeds searchDishes, which refills
 * searchResults in place and posts what-1 messages carrying the query to SearchHandler. The list
 * adapter wraps that same searchResults list. Row buttons, the sold-out dialog and
 * DishStandardActivity results lead to addToPreorder, which adds to the shared preorder and
 * refreshes the list.
 */
package app.order.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.VADishIngredients;
import va.dish.procimg.VADishTaste;
import va.dish.procimg.VAMenuDishForAndroid;
import va.dish.procimg.VAMenuDishPriceForAndroid;
import va.dish.procimg.VAMenuPreorder;
import va.dish.procimg.VAMenuTypeForAndroid;
import va.dish.procimg.VAPreorder;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.VADataFormat;
import va.order.util.ImageSizeResolver;
import va.order.util.PinyinUtil;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.CustomDialog;

public class DishSearchActivity extends BaseActivity implements View.OnClickListener,
		Runnable {

	/**
	 * Read from the intent extras, and 0 if the key is absent; it selects the preorder and the
	 * menu, and is stored on each preorder entry.
	 */
	private int restaurantId;
	private TextView failTextView;
	private EditText searchEdit;
	private DishListAdapter adapter;
	ListView dishListView;
	DisplayImageOptions imageOptions;
	private List<VAMenuTypeForAndroid> menuTypes;
	/**
	 * This same instance is handed to DishListAdapter, so it is cleared and refilled rather than
	 * replaced; a new list here would leave the adapter showing the old one.
	 */
	private List<VAMenuDishForAndroid> searchResults = new ArrayList<VAMenuDishForAndroid>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Handler handler;
	Runnable searchRunnable;
	/**
	 * Defaults to 1 when the extra is missing, and is only forwarded to DishStandardActivity as
	 * "discount".
	 */
	private double vipDiscount;
	VAPreorder preorder;

	/**
	 * Matched against each price's dishPriceId, not against dish ids; it stays null when the extra
	 * is absent, and then no row counts as sold off.
	 */
	private ArrayList<Integer> selloffDishIds;

	public DishSearchActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already set while the base class's
		// onCreate runs.
		isSystemBar = false;
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_dish_search);
		mRootView.getActionBar().setOnNavigationClick(
				new SearchClickListener(this));
		// The search field belongs to the action bar, so it must be fetched before bindViews
		// attaches the text watcher to it.
		searchEdit = mRootView.getActionBar().getEditText();
		searchEdit.setHint("搜索菜品");
		bindViews();
		readIntentExtras();
		// searchDishes posts to this handler, so it must exist before any text change triggers a
		// search.
		handler = new SearchHandler(this);
	}

	@Override
	public void init() {
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		restaurantId = bundle.getInt("restaurantId");
		selloffDishIds = bundle.getIntegerArrayList("selloffDishes");
		vipDiscount = bundle.getDouble("vip_discount", 1);
		// getView calls preorder without a null check, so a restaurant with no preorder here
		// cannot render result rows.
		preorder = VAAppAplication.getInstance().getResPreorder(restaurantId);
		menuTypes = VAAppAplication.getInstance().getRestaurantMenuType(
				restaurantId);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void bindViews() {
		findViewById(R.id.ll_search_blank).setOnClickListener(this);
		failTextView = (TextView) findViewById(R.id.tv_search_fail);

		dishListView = (ListView) findViewById(R.id.lv_search_dish);
		searchEdit.addTextChangedListener(new DishSearchCallback(this));

		// Every state (loading, empty URI, failure) shows the same small placeholder; RGB_565
		// stores 2 bytes per pixel instead of 4, and the fade lasts 200 ms.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.cache_pic_small)
				.showImageForEmptyUri(R.drawable.cache_pic_small)
				.showImageOnFail(R.drawable.cache_pic_small).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(200, true, true, false))
				.build();
	}

	/**
	 * Synchronized because it mutates the list the adapter reads. A query of lowercase letters and
	 * digits only (for example "hgr") is matched against the pinyin initials of each Chinese dish
	 * name; any other query, including one with uppercase letters, is matched as a substring of
	 * the name. Each match is stamped with its menu type name, which addToPreorder later records.
	 */
	synchronized void searchDishes(String text) {
		searchResults.clear();
		// With no menu loaded the empty view is shown directly and no message is posted.
		if (menuTypes == null || menuTypes.size() == 0) {
			showEmptyView();
		} else {

			if (text != null && text.length() > 0) {
				for (int i = 0; i < menuTypes.size(); i++) {
					VAMenuTypeForAndroid menuType = menuTypes.get(i);
					if (menuType.dishList == null || menuType.dishList.size() <= 0) {
						continue;
					}

					for (int j = 0; j < menuType.dishList.size(); j++) {
						VAMenuDishForAndroid dish = menuType.dishList.get(j);
						String name = dish.getDishName("chn");
						if (text.matches("^[0-9a-z]*")) {
							String initials = PinyinUtil.toPinyinInitials(name);
							if (initials.contains(text)) {
								dish.menuTypeName = menuType.getTypeName("chn");
								searchResults.add(dish);
							}
						} else {
							if (name.contains(text)) {
								dish.menuTypeName = menuType.getTypeName("chn");
								searchResults.add(dish);// add search node to searchList
							}
						}

						// Once the eighth match is in, a message is posted early, so the first
						// results can appear before the scan finishes.
						if (searchResults.size() == 8) {
							Message msg0 = handler.obtainMessage(1, text);
							handler.sendMessage(msg0);
						}
					}
				}
			}

			// Posted even for an empty query, so clearing the field also refreshes the result
			// state.
			Message msg = handler.obtainMessage(1, text);
			handler.sendMessage(msg);

		}
	}

	/**
	 * There are three outcomes. With any result, the list is shown. With no result and an empty
	 * query, the whole result frame is hidden. Otherwise, the failure text is shown. text must be
	 * non-null because its length is read.
	 */
	void refreshResultState(String text) {
		if (searchResults != null && searchResults.size() > 0) {
			showResultList();
		} else if (searchResults != null && searchResults.size() == 0
				&& text.length() == 0) {
			findViewById(R.id.fl_search_dish).setVisibility(View.GONE);
		} else {
			showEmptyView();
		}
	}

	private void showEmptyView() {
		failTextView.setVisibility(View.VISIBLE);
		dishListView.setVisibility(View.GONE);
	}

	private synchronized void showResultList() {
		findViewById(R.id.fl_search_dish).setVisibility(View.VISIBLE);
		failTextView.setVisibility(View.INVISIBLE);
		dishListView.setVisibility(View.VISIBLE);
		bindAdapter(dishListView);
	}

	/**
	 * Setting the adapter again, even an existing one, makes the list rebuild from searchResults.
	 */
	private void bindAdapter(ListView list) {
		if (adapter == null) {
			adapter = new DishListAdapter(searchResults);
			list.setAdapter(adapter);
		} else {
			list.setAdapter(adapter);
		}
	}

	/**
	 * Used after preorder changes, where notifying the existing adapter is enough to redraw counts
	 * and buttons.
	 */
	void refreshAdapter(ListView list) {
		if (adapter == null) {
			adapter = new DishListAdapter(searchResults);
			list.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public class DishListAdapter extends BaseAdapter {
		final DishSearchActivity activity = DishSearchActivity.this;
		List<VAMenuDishForAndroid> dishes;

		public DishListAdapter(List<VAMenuDishForAndroid> dishes) {
			this.dishes = dishes;
		}

		@Override
		public int getCount() {
			return dishes != null ? dishes.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Rows read dishes directly by position, so no item object is needed here.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Built fresh for each row and filled with this dish's sold-off price ids, then handed
			// to the plus-button listener.
			final ArrayList<Integer> selloffs = new ArrayList<>();
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.menu_search_list_item, null);
				holder.logoView = (ImageView)convertView
						.findViewById(R.id.iv_dish_search_logo);
				holder.nameView = (TextView)convertView.findViewById(R.id.tv_dish_name);
				holder.moneyView = (TextView)convertView.findViewById(R.id.tv_dish_money);
				holder.plusView = (ImageView)convertView.findViewById(R.id.iv_dish_item_plus);
				holder.soldOutView = (TextView) convertView
						.findViewById(R.id.tv_dish_sold_out);
				holder.countView = (TextView)convertView.findViewById(R.id.tv_dish_count);
				holder.minusView = (ImageView)convertView.findViewById(R.id.iv_dish_item_minus);
				holder.editBgView= (ImageView)convertView.findViewById(R.id.ll_dish_edit_bg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final VAMenuDishForAndroid dish = dishes.get(position);

			// A recycled row may still hold the previous dish's picture, so it is cleared before
			// the new load.
			if (holder.logoView.getDrawable() != null)
				holder.logoView.setImageDrawable(null);

			if (dish.dishImages.size() > 0) {
				String url = dish.dishImages.get(0);
				imageLoader.displayImage(url
								+ ImageSizeResolver.getImageSizeValue(13),
						holder.logoView, imageOptions);
			} else {
				// Cancels any load still pending on the recycled view, so an older request cannot
				// overwrite the placeholder.
				imageLoader.cancelDisplayTask(holder.logoView);
				holder.logoView.setImageDrawable(getResources().getDrawable(
						R.drawable.cache_pic_small));
			}
			holder.nameView.setText(dish.getDishName("chn"));
			// Only the first price is displayed, or 0 when the dish has no prices; it is formatted
			// with the pattern "0".
			double price = dish.dishPrices != null && dish.dishPrices.size() > 0 ?
					dish.dishPrices.get(0).dishPrice : 0;
			String priceStr = dish.dishPrices != null ? VADataFormat.format("0",
					price) : "0";

			holder.moneyView.setText("￥" + priceStr);

			// hasPrice: at least one price sold off; hasAllPrice: every price sold off
			boolean hasPrice;
			// Example: with prices 5 and 6 and only 5 sold off, hasPrice is true but hasAllPrice
			// is false, so the label stays hidden; with both sold off, it shows. With no prices or
			// no sold-off list, hasPrice is false, so the label is hidden even though hasAllPrice
			// is still true.
			boolean hasAllPrice = true;
			List<VAMenuDishPriceForAndroid> prices = dish.dishPrices;
			if (prices != null && prices.size() > 0 && selloffDishIds != null && prices.size() > 0) {
				hasPrice = false;
				for (VAMenuDishPriceForAndroid dishPriceModel : prices) {
					if (selloffDishIds.contains(dishPriceModel.dishPriceId)) {
						selloffs.add(dishPriceModel.dishPriceId);
						hasPrice = true;
					} else {
						hasAllPrice = false;
					}
				}
			} else {
				hasPrice = false;
			}
			final int dishId = dish.dishId;
			// A dish not yet in the preorder shows only the plus button; once added, the minus
			// button, the count and the edit background appear, along with the alternate plus
			// icon.
			if (!preorder.isDishExist(dishId)) {
				holder.minusView.setVisibility(View.INVISIBLE);
				holder.countView.setVisibility(View.INVISIBLE);
				holder.editBgView.setVisibility(View.INVISIBLE);
				holder.plusView.setImageDrawable(getResources().getDrawable(R.drawable.dish_add));
			} else {
				holder.minusView.setVisibility(View.VISIBLE);
				holder.countView.setVisibility(View.VISIBLE);
				holder.editBgView.setVisibility(View.VISIBLE);
				holder.plusView.setImageDrawable(getResources().getDrawable(R.drawable.dish_add_new));
				holder.countView.setText(String
						.valueOf(preorder.getDishNumCount(dishId)));
				holder.minusView
						.setOnClickListener(new PreorderMinusClickListener(this, dish));
			}

			if (hasPrice && hasAllPrice) {
				holder.soldOutView.setVisibility(View.VISIBLE);
			} else {
				holder.soldOutView.setVisibility(View.GONE);
			}
			holder.plusView.setOnClickListener(new DishPriceClickListener(this, dish,
					hasPrice, selloffs));
			// Rewritten for every row, so a count of zero shows as blank rather than "0".
			int count = preorder
					.getDishNumCount(dish.dishId);
			holder.countView.setText((count != 0 ? count
					: "") + "");


			// Odd positions get a grey background and even ones white, which gives alternating
			// stripes.
			if (position % 2 == 1) {
				convertView.setBackgroundColor(getResources().getColor(
						R.color.grey_f5));
			} else {
				convertView.setBackgroundColor(getResources().getColor(
						R.color.white));
			}
			return convertView;
		}
	}

	static class ViewHolder {
		ImageView logoView;
		TextView nameView;
		TextView moneyView;
		ImageView plusView;
		TextView soldOutView;
		TextView countView;
		ImageView minusView;
		ImageView editBgView;
	}

	@Override
	public void onClick(View v) {
		// Only a tap on the blank area is handled, and it leaves the screen the same way the back
		// key does.
		switch (v.getId()) {
		case R.id.ll_search_blank:
			exitWithResult();
			break;

		}
	}

	@Override
	public void run() {

	}

	/**
	 * The negative button passes the dish and position to AddDishConfirmListener; the positive
	 * button only dismisses. Touching outside or pressing back also cancels.
	 */
	void showSoldOutDialog(int position, final VAMenuDishForAndroid dishModel) {
		Dialog dialog = new CustomDialog.Builder(this, R.layout.extra_dialog_two_btn)
				.setMessage(getResources().getString(R.string.dish_sold_off_confirm))
				.setNegativeButton(getResources().getString(R.string.not_today_eat),
						new AddDishConfirmListener(this, dishModel, position))
				.setPositiveButton(getResources().getString(R.string.app_ok),
						new DismissDialogListener(this)).create();

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Fills the entry only from the price whose id equals priceId; if none matches, the entry is
	 * still added with just isMutiScale and the menu dish set. Without a taste, a blank taste with
	 * id 0 is stored; without ingredients, an empty list is stored.
	 */
	final void addToPreorder(final VAMenuDishForAndroid dishModel,
	                         int priceId,
	                         int number,
	                         final VADishTaste taste,
	                         final List<VADishIngredients> ingredientses) {
		VAMenuPreorder menuPreOrder = new VAMenuPreorder();
		for (VAMenuDishPriceForAndroid price : dishModel.dishPrices) {
			if (price.dishPriceId == priceId) {
				menuPreOrder.mOrderInfo.mDishName = dishModel.getDishName("chn");
				menuPreOrder.mDishId = dishModel.dishId;
				menuPreOrder.mOrderInfo.mQuantity = number;
				menuPreOrder.mRestaurantId = restaurantId;
				menuPreOrder.mOrderInfo.mDishPriceI18nId = priceId;
				menuPreOrder.mOrderInfo.mUnitPrice = price.dishPrice;
				menuPreOrder.mOrderInfo.mDishPriceName = price.getSaleName("chn");
				menuPreOrder.mOrderInfo.mDishId = dishModel.dishId;
				menuPreOrder.mOrderInfo.mVipDiscountable = price.vipDiscountable;
				menuPreOrder.mOrderInfo.dishTypeName = dishModel.menuTypeName;
				menuPreOrder.mOrderInfo.thumbnailUrlString = dishModel.dishThumbnail;
				if (taste == null || taste.tasteId == 0)//未选择制作要求时使用空口味
				{
					VADishTaste daTaste = new VADishTaste();
					daTaste.tasteId = 0;
					daTaste.tasteName = "";
					menuPreOrder.mOrderInfo.dishTaste = daTaste;
				} else {
					menuPreOrder.mOrderInfo.dishTaste = taste;
				}

				if (ingredientses == null || ingredientses.isEmpty())//未选择加料时使用空列表
				{
					ArrayList<VADishIngredients> ingredients = new ArrayList<VADishIngredients>();
					VADishIngredients ingredientsNull = new VADishIngredients();
					ingredientsNull.ingredientsId = 0;
					ingredientsNull.ingredientsName = "";
					ingredientsNull.ingredientsPrice = 0;
					ingredientsNull.quantity = 0;
					ingredientsNull.vipDiscountable = false;
					menuPreOrder.mOrderInfo.dishIngredients = ingredients;
				} else {
					menuPreOrder.mOrderInfo.dishIngredients = ingredientses;
				}
				break;
			}
		}
		// True when the dish has more than one price.
		menuPreOrder.isMutiScale = dishModel.dishPrices.size() > 1;
		menuPreOrder.setMenuDish(dishModel);
		preorder.addPreOrder(menuPreOrder);
		// Refreshes the list so the new count and the minus button appear on the row.
		refreshAdapter(dishListView);
	}

	/**
	 * Request code 60; the sold-off ids are attached only when there are any to pass.
	 */
	void openDishStandard(VAMenuDishForAndroid dishModel, ArrayList<Integer> selloffs) {
		Intent intent = new Intent(this, DishStandardActivity.class);
		Bundle params = new Bundle();
		params.putSerializable("dishItem", dishModel);
		params.putDouble("discount", vipDiscount);
		intent.putExtra("dishId", params);
		if (selloffs != null) {
			intent.putIntegerArrayListExtra("selloff", selloffs);
		}
		startActivityForResult(intent, 60);
		overridePendingTransition(R.anim.push_left_in_2x, 0);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The dish is looked up in the current searchResults, so if the list no longer holds that
		// dish id, nothing is added. Result code -101 only refreshes the rows.
		if (RESULT_OK == resultCode) {
			int dishId = data.getExtras().getInt("dishId");
			int dishPriceId = data.getExtras().getInt("dishPriceId");
			int counts = data.getExtras().getInt("quantity");
			VADishTaste dishTaste = (VADishTaste) data.getExtras().getSerializable("taste");
			List<VADishIngredients> ingredientses = null;
			if (data.getExtras().containsKey("ingList")) {
				Bundle ingList = data.getExtras().getBundle("ingList");
				ingredientses = (List) ingList.getParcelableArrayList("ingredients");
			}
			for (VAMenuDishForAndroid dishModel : searchResults) {
				if (dishModel.dishId == dishId) {
					addToPreorder(dishModel, dishPriceId, counts, dishTaste, ingredientses);
					break;
				}
			}
		} else if (resultCode == -101) {
			if (preorder != null) {
				refreshAdapter(dishListView);
			}
		}
	}

	/**
	 * Hides the keyboard first, then always returns result code -107 with an empty intent.
	 */
	final void exitWithResult() {
		hideSoftKeyBoard(searchEdit);
		Intent intent = new Intent();
		setResult(-107, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		exitWithResult();
	}

	@Override
	protected void onDestroy() {
		// Removing the pending runnable keeps it from running on the handler after the activity is
		// gone.
		if (searchRunnable != null) {
			handler.removeCallbacks(searchRunnable);
		}
		super.onDestroy();
	}

	/**
	 * Request code 910; its result goes through the same onActivityResult branches, which test the
	 * result code, not the request code.
	 */
	public void openDishEdit(int dishId) {
		Intent intent = new Intent(this, DishStandardEditActivity.class);
		intent.putExtra("restaurantId", restaurantId);
		intent.putExtra("dishId", dishId);
		startActivityForResult(intent, 910);
		overridePendingTransition(R.anim.push_left_in_2x, 0);
	}
}
