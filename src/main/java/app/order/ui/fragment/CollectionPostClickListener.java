/*
 * Opens the post list for a collected shop tag when its row is tapped. The list is started with
 * PostType 6 and, for every tag except 其他, the tag name as a filter extra, using a left slide.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.procimg.CollectionFoodPostDetail;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.PostListActivity;

class CollectionPostClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<CollectionFoodPostDetail> {
	final CollectionListFragment fragment;

	CollectionPostClickListener(CollectionListFragment collectionListFragment) {
		fragment = collectionListFragment;
	}

	@Override
	public void onItemClick(final View v, final int position, final CollectionFoodPostDetail item) {
		switch (v.getId()) {
		case R.id.iv_post_layout:
			// list the collected posts of this shop tag
			final Intent intent = new Intent(fragment.mActivity, PostListActivity.class);
			intent.putExtra("PostType", 6);
			// foodPostSignShop must not be null, or equals throws. For the 其他 tag no
			// collcetionShop extra is added.
			if (!item.foodPostSignShop.equals("其他")) {
				intent.putExtra("collcetionShop", item.foodPostSignShop);
			}
			fragment.startActivity(intent, BaseActivity.AnimDirection.Left);
			break;
		}
	}
}
