/*
 * Long-press handler for a collected-shop row. It shows a two-button dialog asking whether to
 * delete the shop. It holds the adapter, shop and row holder, which the confirm and cancel
 * listeners read back through this object.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.VAIndexList;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.uikit.CustomDialog;

class ShopLongClickListener implements View.OnLongClickListener {
	final ShopListAdapter parent;
	final VAIndexList shop;
	final BaseRecyclerViewAdapter.VH holder;

	ShopLongClickListener(ShopListAdapter adapter, VAIndexList item, BaseRecyclerViewAdapter.VH itemHolder) {
		parent = adapter;
		shop = item;
		holder = itemHolder;
	}

	@Override
	public boolean onLongClick(final View v) {
		// Both buttons receive this listener, so they can reach the shop, the holder and, through
		// the adapter, the fragment.
		final CustomDialog dialog = new CustomDialog.Builder(parent.fragment.mActivity, R.layout.extra_dialog_two_btn).setMessage("是否删除此店铺？").setPositiveButton("删除", new ShopDeleteConfirmListener(this)).setNegativeButton("取消", new ShopDeleteCancelListener(this)).create();
		// The dialog cannot be cancelled by back or by an outside touch, so it closes only through
		// one of its two buttons.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Returning true consumes the long press, so it does not also act as a normal click.
		return true;
	}
}
