/*
 * Binds one collected-shop row: image, name and address. It gives the row a long-press delete
 * listener and reports the row layout as clickable. The fragment supplies the image display
 * options. Item taps go to the listener passed in, while long presses open the delete dialog in
 * ShopLongClickListener.
 */
package app.order.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.VAIndexList;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class ShopListAdapter extends BaseRecyclerViewAdapter<VAIndexList> {
	final CollectionListFragment fragment;

	ShopListAdapter(CollectionListFragment collectionListFragment, List<VAIndexList> list, BaseRecyclerViewAdapter.OnItemClickListener<VAIndexList> listener, int resId) {
		super(list, listener, resId);
		fragment = collectionListFragment;
	}

	@Override
	public ArrayList<Integer> getClickableViewIds(final BaseRecyclerViewAdapter.VH holder, final int position, final VAIndexList item) {
		final RelativeLayout layout = (RelativeLayout) holder.findViewById(R.id.iv_post_layout);
		final ImageView iconView = (ImageView) holder.findViewById(R.id.iv_post_icon);
		final TextView nameView = (TextView) holder.findViewById(R.id.tv_collection_post_name);
		final TextView contentView = (TextView) holder.findViewById(R.id.tv_collection_post_content);
		// The shared display options from the fragment keep image loading the same across rows.
		ImageLoader.getInstance().displayImage(item.publicityPhotoPath, iconView, fragment.imageOptions);
		nameView.setText(item.shopName);
		contentView.setText(item.shopAddress);
		// A new listener is made on every bind and captures this item and holder. A recycled row
		// therefore always deletes the shop it currently shows.
		layout.setOnLongClickListener(new ShopLongClickListener(this, item, holder));
		// Only the row layout is reported for normal clicks. The long press is set directly above,
		// not through this list.
		final ArrayList<Integer> integers = new ArrayList<Integer>();
		integers.add(R.id.iv_post_layout);
		return integers;
	}
}
