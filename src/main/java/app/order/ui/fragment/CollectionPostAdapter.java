/*
 * Binds one collected-post row per shop tag: tag name, post count, image, optional text and
 * creation date. It then reports the row layout as the only clickable view. The fragment supplies
 * the shared image display options, and clicks go to the listener passed to the constructor.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import va.dish.procimg.CollectionFoodPostDetail;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.DateUtils;

class CollectionPostAdapter extends BaseRecyclerViewAdapter<CollectionFoodPostDetail> {
	final CollectionListFragment fragment;

	CollectionPostAdapter(CollectionListFragment collectionListFragment, List<CollectionFoodPostDetail> list, BaseRecyclerViewAdapter.OnItemClickListener<CollectionFoodPostDetail> listener, int resId) {
		super(list, listener, resId);
		fragment = collectionListFragment;
	}

	@Override
	public ArrayList<Integer> getClickableViewIds(final BaseRecyclerViewAdapter.VH holder, final int position, final CollectionFoodPostDetail item) {
		final TextView timeView = (TextView) holder.findViewById(R.id.tv_collection_post_date);
		final TextView contentView = (TextView) holder.findViewById(R.id.tv_collection_post_content);
		final ImageView iconView = (ImageView) holder.findViewById(R.id.iv_post_icon);
		final TextView tagNumView = (TextView) holder.findViewById(R.id.tv_collection_tag_num);
		final TextView tagView = (TextView) holder.findViewById(R.id.tv_collection_tag);

		tagView.setText(item.foodPostSignShop);
		// The count is followed by the 篇 suffix, so a totalCount of 3 shows as "3篇".
		tagNumView.setText(item.totalCount + "篇");
		ImageLoader.getInstance().displayImage(item.imageUrl, iconView, fragment.imageOptions);

		// content must not be null. Empty text hides the line, so the row shows no blank gap.
		// VISIBLE is set again because a recycled holder may still carry GONE from an earlier
		// item.
		if (item.content.isEmpty()) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(item.content);
		}
		final Calendar calendar = Calendar.getInstance();
		// createDateTime is in seconds and is multiplied by 1000 to get milliseconds. The 1000L
		// keeps the product in long arithmetic. For example, 1500000000 seconds becomes
		// 1500000000000 ms, which would overflow an int.
		calendar.setTimeInMillis(1000L * item.createDateTime);
		timeView.setText(DateUtils.formatDayTime(calendar));

		// Only the whole-row layout is registered, so the item click listener receives
		// R.id.iv_post_layout for any tap on the row.
		final ArrayList<Integer> clickableViewIds = new ArrayList<Integer>();
		clickableViewIds.add(R.id.iv_post_layout);
		return clickableViewIds;
	}
}
