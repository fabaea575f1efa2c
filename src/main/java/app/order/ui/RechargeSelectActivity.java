/*
 * Shows a list of recharge activities for the user to pick from, filled from intent extras, and
 * hands the choice back to the caller as an activity result. loadArguments fills the shared fields
 * (activity list, priceSum, balance, serviceUrl) from one of three extra layouts. initViews and
 * addListHeader then render from those fields, so the call order in onCreate matters. The inner
 * adapter builds one row per activity and gives each row its own click listener. The bottom button
 * returns recharge id -1 through finishWithRecharge.
 */
package app.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import va.dish.mesage.ClientRechargeDirectPaymentResponse;
import va.dish.mesage.ClientRechargePaymentOrderResponse;
import va.dish.procimg.RechargeActivitiesInfo;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.base.activity.BaseActivity;

public class RechargeSelectActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView listView;

	private RechargeListAdapter adapter;

	private List<RechargeActivitiesInfo> rechargeActivities;

	private boolean payRecharge = false;

	private TextView bottomText;

	private TextView moneyText;

	public double priceSum;

	public double balance;

	public String serviceUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the base class's setup already runs with this flag in
		// place.
		isSystemBar = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_activity);

		// loadArguments must run before initViews and setupList, which read payRecharge, priceSum
		// and balance; run later, they would see false and zeros.
		loadArguments();
		initViews();
		setupList();
	}

	private void loadArguments() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			// payRecharge defaults to false, so a bundle without this key takes the plain-list
			// branch.
			if (bundle.containsKey("pay_recharge")) {
				payRecharge = bundle.getBoolean("pay_recharge");
			}

			// In pay mode "recharge" wins over "recharge_direct" if both exist; with neither, or a
			// null response, the list stays null and the amounts stay zero, giving an empty list.
			if (payRecharge) {
				if (bundle.containsKey("recharge")) {
					ClientRechargePaymentOrderResponse response = (ClientRechargePaymentOrderResponse) bundle
							.getSerializable("recharge");
					if (response != null) {
						this.rechargeActivities = response
								.getRechargeActivityList();
						this.priceSum = response.getServerUxianPriceSum();
						this.balance = response.getRationBalance();
						this.serviceUrl = response.getServiceUrl();
					}
				} else if (bundle.containsKey("recharge_direct")) {
					ClientRechargeDirectPaymentResponse response = (ClientRechargeDirectPaymentResponse) bundle
							.getSerializable("recharge_direct");
					if (response != null) {
						this.rechargeActivities = response
								.getRechargeActivityList();
						// For the direct response the order amount comes from the "userMoney"
						// extra rather than the response, defaulting to 0.
						this.priceSum = bundle.getDouble("userMoney", 0);
						this.balance = response.getRationBalance();
						this.serviceUrl = response.getServiceUrl();
					}
				}
			} else {
				if (bundle.containsKey("recharge_list")) {
					this.rechargeActivities = (List<RechargeActivitiesInfo>) bundle
							.getSerializable("recharge_list");
				}
				// In this branch priceSum is never set and stays 0; only the list, balance and
				// serviceUrl are read.
				this.balance = bundle.getDouble("userMoney", 0);
				this.serviceUrl = bundle.getString("serve_url");
			}
		}
	}

	private void initViews() {
		findViewById(R.id.tv_recharge_bottom_btn).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.recharge_list);
		bottomText = (TextView) findViewById(R.id.tv_recharge_bottom);
		moneyText = (TextView) findViewById(R.id.tv_recharge_money);
		if (payRecharge) {
			moneyText.setVisibility(View.VISIBLE);
			// Shows priceSum minus balance in parentheses, formatted with pattern "0"; for example
			// priceSum 30 and balance 12 format the value 18. The span from 1 to length-1 colours
			// only the number and leaves both parentheses in the default colour.
			SpannableStringBuilder str = new SpannableStringBuilder("("
					+ VADataFormat.format("0", priceSum - balance) + ")");
			str.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.chengse)), 1, str.length() - 1,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			moneyText.setText(str);
			bottomText.setText(getString(R.string.no_interest));
		} else {
			bottomText.setText(getString(R.string.app_cancel));
			moneyText.setText("");
			moneyText.setVisibility(View.GONE);
		}

	}

	private void setupList() {
		addListHeader();
		// The adapter is created once; later calls only notify it, reusing the same list field.
		if (adapter == null) {
			adapter = new RechargeListAdapter();
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void addListHeader() {
		// The header count check keeps a single header even if setupList runs again.
		if (listView.getHeaderViewsCount() == 0) {
			View view = LayoutInflater.from(this.getApplicationContext())
					.inflate(R.layout.recharge_list_header, null);
			TextView serveContract = (TextView) view
					.findViewById(R.id.serve_contract);
			TextView orderCount = (TextView) view
					.findViewById(R.id.order_count);
			TextView userMoney = (TextView) view
					.findViewById(R.id.user_money);
			userMoney.setText(getString(R.string.food_coupon)
					+ VADataFormat.format("0", balance));
			if (payRecharge) {
				orderCount.setText(getString(R.string.order_number)
						+ VADataFormat.format("0", priceSum));
				orderCount.setVisibility(View.VISIBLE);
			} else {
				orderCount.setVisibility(View.GONE);
			}
			serveContract.setOnClickListener(new RechargeOpenUrlClickListener(
					this));
			listView.addHeaderView(view);
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_recharge_bottom_btn:
			finishWithRecharge(-1);
			break;
		}
	}

	/**
	 * Returns result code -106 with the chosen id under "recharge_id"; the bottom button passes
	 * -1.
	 */
	void finishWithRecharge(int rechargeId) {
		Intent intent = new Intent();
		intent.putExtra("recharge_id", rechargeId);
		this.setResult(-106, intent);
		goBack();
	}

	private void goBack() {
		this.finishWithAnim();
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	/**
	 * REORDER_TO_FRONT brings an existing AdActivity task entry forward instead of stacking a new
	 * one.
	 */
	void openUrl(String url) {
		Intent intent = new Intent(this, AdActivity.class);
		intent.putExtra("url", url);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	class RechargeListAdapter extends BaseAdapter {
		final RechargeSelectActivity activity = RechargeSelectActivity.this;

		@Override
		public int getCount() {
			// A null or empty list counts as zero rows, so the ListView never asks getItem for a
			// row of a null list.
			if (rechargeActivities == null || rechargeActivities.size() <= 0)
				return 0;
			else
				return rechargeActivities.size();
		}

		@Override
		public Object getItem(int position) {
			return rechargeActivities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Each call inflates a fresh row and ignores convertView, so no row views are
			// recycled.
			LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View view = mInflater.inflate(R.layout.recharge_list_item, null);
			TextView rechargeTitle = (TextView) view
					.findViewById(R.id.tv_recharge_title);
			TextView solds = (TextView) view.findViewById(R.id.tv_recharge_sold);
			TextView time = (TextView) view.findViewById(R.id.tv_recharge_time);
			RechargeActivitiesInfo recharge = rechargeActivities
					.get(position);

			rechargeTitle.setText(recharge.name);

			// Counts below 10000 are shown exactly; from 10000 up they are integer-divided into
			// units of ten thousand with a plus, e.g. 25300 shows 2 followed by 万+.
			if (recharge.externalSold < 10000) {
				solds.setText("已售" + recharge.externalSold);
			} else {
				solds.setText("已售" + recharge.externalSold / 10000 + "万+");
			}

			// Begin and end times are parsed and re-formatted with HH:mm; if either fails to
			// parse, the stack trace is printed and the time view keeps its layout text.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

			try {
				time.setText("(" + sdf.format(sdf.parse(recharge.beginTime))
						+ "-" + sdf.format(sdf.parse(recharge.endTime)) + ")");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			view.setOnClickListener(new RechargeActivityClickListener(
					this, recharge));

			return view;
		}

	}

}
