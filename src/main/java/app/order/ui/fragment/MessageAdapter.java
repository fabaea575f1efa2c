/*
 * Binds push-message rows of the fragment's list in three layouts: coupons, ads and plain
 * messages. getItemType picks the layout from the message type. getClickableViewIds fills the
 * row's views for that layout and returns the ids of the child views meant to receive clicks.
 */
package app.order.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.MessageContent;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.ImageDisplayer;
import va.order.util.ImageSizeResolver;
import va.order.util.ViewUtil;

class MessageAdapter extends BaseRecyclerViewAdapter<MessageContent> {
	final PaterfomPushFragment fragment;

	MessageAdapter(PaterfomPushFragment paterfomPushFragment, List<MessageContent> list,
			BaseRecyclerViewAdapter.OnItemClickListener<MessageContent> listener,
			ArrayList<Integer> pendingIds) {
		super(list, listener, pendingIds);
		fragment = paterfomPushFragment;
	}

	@Override
	public int getItemType(int position, MessageContent item) {
		// Ad kinds map to 1, merchant gifts to 0 and every other message type to 2; e.g. an H5Ad
		// row uses layout 1 and a MerchantGift row layout 0.
		switch (item.messageType) {
		case subjectAd:
		case shopAd:
		case H5Ad:
		case redEnvelopeAd:
			// 广告
			return 1;
		case MerchantGift:
			// 优惠券
			return 0;
		default:
			// 普通消息
			return 2;
		}
	}

	@Override
	public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH holder,
			int position, MessageContent item) {
		// Logo and headline are bound for every row type before the type-specific views, so each
		// layout needs item_logo and item_title.
		ImageView iv_logo = holder.findViewById(R.id.item_logo);
		TextView tv_title = holder.findViewById(R.id.item_title);
		tv_title.setText(item.headline);
		ImageDisplayer.displayImageWithOptions(item.logoURL
				+ ImageSizeResolver.getImageSizeValue(20), iv_logo,
				ImageDisplayer.buildDisplayOptions(R.drawable.defalt_push_logo,
						true, 360));
		ArrayList<Integer> pendingIds = null;
		// The case labels match the values from getItemType; a type outside 0 to 2 leaves
		// pendingIds null.
		switch (fragment.adapter.getItemViewType(position)) {
		case 2:
			TextView tv_describe = holder.findViewById(R.id.item_describe);
			tv_describe.setText(item.description);
			pendingIds = new ArrayList<Integer>();
			pendingIds.add(R.id.item_logo);
			pendingIds.add(R.id.item_layout);
			break;
		case 1:
			ImageView item_img = holder.findViewById(R.id.item_img);
			ImageDisplayer.displayImageWithPlaceholder(item.imageURL
					+ ImageSizeResolver.getImageSizeValue(21), item_img,
					R.drawable.activity_img_back);
			pendingIds = new ArrayList<Integer>();
			pendingIds.add(R.id.item_logo);
			pendingIds.add(R.id.item_layout);
			break;
		case 0:
			// Coupon rows show the required amount and the deductible amount, both formatted by
			// VADataFormat, plus a count description and an image.
			TextView tv_fullPrice = holder.findViewById(R.id.item_fullprice);
			TextView tv_returnPrice = holder.findViewById(R.id.item_returnprice);
			TextView tv_desc = holder.findViewById(R.id.item_describe);
			final TextView tv_button = holder.findViewById(R.id.item_ivbutton);
			tv_fullPrice.setText(VADataFormat
					.formatSingle(item.couponRequireMoney));
			tv_desc.setText(item.countDesc);
			tv_returnPrice.setText(VADataFormat
					.formatSingle(item.couponDeductibleMoney));
			ImageView item_img2 = holder.findViewById(R.id.item_img);
			ImageDisplayer.displayImageWithPlaceholder(item.imageURL
							+ ImageSizeResolver.getImageSizeValue(21), item_img2,
					R.drawable.activity_img_back);
			// Only the three listed states change the button; any other state leaves the text and
			// background the row already had.
			switch (item.couponState) {
			case uncollected:
				tv_button.setText("领  取");
				ViewUtil.setBackground(tv_button, holder.itemView.getResources()
						.getDrawable(R.drawable.selector_red_button));
				break;
			case got:
				tv_button.setText("已领取");
				ViewUtil.setBackground(tv_button, holder.itemView.getResources()
						.getDrawable(R.drawable.selector_gray_button));
				break;
			case gameover:
				tv_button.setText("已结束");
				ViewUtil.setBackground(tv_button, holder.itemView.getResources()
						.getDrawable(R.drawable.selector_gray_button));
				break;
			}
			// Coupon rows also register the claim button, next to the logo and the row layout.
			pendingIds = new ArrayList<Integer>();
			pendingIds.add(R.id.item_logo);
			pendingIds.add(R.id.item_ivbutton);
			pendingIds.add(R.id.item_layout);
			break;
		}
		return pendingIds;
	}
}
