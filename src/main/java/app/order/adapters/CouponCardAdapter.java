/*
 * Supplies the cards for a cover-flow view: one card per coupon, plus one trailing card with its
 * own layout when showMore is set. getItemViewType picks the layout for each position.
 * getCoverFlowItem inflates that layout only when no view is passed in, then fills coupon cards
 * with the shop name, coupon name and an expiry note. Child views are looked up through
 * ViewFinder, which caches them in each card's tag.
 */
package app.order.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import va.dish.procimg.CustomerCouponDetail;
import va.dish.sys.R;
import va.order.ui.fancycoverflow.CoverFlowBaseAdapter;

public class CouponCardAdapter extends CoverFlowBaseAdapter {

	private LayoutInflater inflater;
	private Activity activity;
	private List<CustomerCouponDetail> coupons;
	/**
	 * When true, the count grows by one and the last position becomes the extra card.
	 */
	private boolean showMore;

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_MORE = 1;

	public CouponCardAdapter(Activity context,
			List<CustomerCouponDetail> coupons, boolean showMore) {
		inflater = LayoutInflater.from(context);
		this.activity = context;
		this.coupons = coupons;
		this.showMore = showMore;
	}

	// one extra "more" card at the end when showMore is set
	@Override
	public int getCount() {
		return showMore ? coupons.size() + 1 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		// Any position outside the coupon list, including the extra last card, yields null.
		return (position < coupons.size() && position >= 0) ? coupons
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getCoverFlowItem(final int position, View convertView,
			final ViewGroup viewGroup) {
		View result = convertView;
		int type = getItemViewType(position);
		// A passed-in convertView is reused without checking its layout, so it must already match
		// this position's type.
		if (convertView == null) {

			switch (type) {
			case TYPE_ITEM:
				result = inflater.inflate(R.layout.item_fancy_card, viewGroup,
						false);
				break;
			case TYPE_MORE:
				result = inflater.inflate(R.layout.item_fancy_more, viewGroup,
						false);
			default:
				break;
			}
		}

		switch (type) {
		case TYPE_ITEM:
			CustomerCouponDetail coupon = coupons.get(position);
			TextView name = ViewFinder.findChildView(result, R.id.fancy_name);
			TextView fanxian = ViewFinder.findChildView(result,
					R.id.fancy_fanxian);
			TextView date = ViewFinder.findChildView(result, R.id.fancy_date);
			name.setText(coupon.shopName);
			fanxian.setText(coupon.couponName);
			// Zero days shows an "about to expire" note. Any other value is shown as a count, e.g.
			// 5 gives "（还有5天过期）".
			if (coupon.couponExpireDay == 0) {
				date.setText("(即将过期)");
			} else {
				date.setText("（还有" + coupon.couponExpireDay + "天过期）");
			}
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// With 3 coupons and showMore set, getCount is 4, so only position 3 gets TYPE_MORE.
		// Without showMore every position is TYPE_ITEM.
		return showMore && position == (getCount() - 1) ? TYPE_MORE
				: TYPE_ITEM;
	}
}
