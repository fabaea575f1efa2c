/*
 * Binds each tag row by writing the tag's sign name into tv_name.
 */
package app.order.ui.fragment;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.SignItem;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class SignItemAdapter extends BaseRecyclerViewAdapter<SignItem> {
	final OpenTagFragment fragment;

	SignItemAdapter(OpenTagFragment openTagFragment, List<SignItem> list,
			int layoutId) {
		super(list, layoutId);
		fragment = openTagFragment;
	}

	@Override
	public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH holder, int position,
			SignItem item) {
		TextView tv_name = holder.findViewById(R.id.tv_name);
		tv_name.setText(item.signName);
		// Returns null rather than a list, so no child view ids are reported for click handling.
		return null;
	}
}
