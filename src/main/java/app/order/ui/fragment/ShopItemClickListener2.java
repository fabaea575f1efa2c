/*
 * Opens the shop page for a tapped row in the collected-shops list. It passes the shop id as
 * restaurantId and slides in from the left.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.procimg.VAIndexList;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.ShopActivity;

class ShopItemClickListener2 implements BaseRecyclerViewAdapter.OnItemClickListener<VAIndexList> {
	final CollectionListFragment fragment;

	ShopItemClickListener2(CollectionListFragment collectionListFragment) {
		fragment = collectionListFragment;
	}

	@Override
	public void onItemClick(final View v, final int position, final VAIndexList item) {
		final Intent intent2;
		switch (v.getId()) {
		// Only the row layout is registered as clickable in ShopListAdapter, so this is the only
		// case reached there.
		case R.id.iv_post_layout:
			// open the collected shop
			intent2 = new Intent(fragment.mActivity, ShopActivity.class);
			// shopId is the key ShopActivity receives under restaurantId.
			intent2.putExtra("restaurantId", item.shopId);
			fragment.startActivity(intent2, BaseActivity.AnimDirection.Left);
			break;
		}
	}
}
