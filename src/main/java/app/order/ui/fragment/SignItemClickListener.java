/*
 * Picking a tag records its name in search history, posts it as a TagHolder event on the default
 * EventBus and closes the fragment with a rightward animation.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.SignItem;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.event.TagHolder;

class SignItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<SignItem> {
	final OpenTagFragment fragment;

	SignItemClickListener(OpenTagFragment openTagFragment) {
		fragment = openTagFragment;
	}

	@Override
	public void onItemClick(View view, int position, SignItem svc) {
		fragment.saveHistory(svc.signName);
		de.greenrobot.event.EventBus.getDefault().post(new TagHolder(svc.signName));
		fragment.finish(BaseActivity.AnimDirection.Right);
	}
}
