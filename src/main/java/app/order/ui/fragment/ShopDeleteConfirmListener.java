/*
 * Confirm button for the shop-delete dialog. It dismisses the dialog, then removes the
 * long-pressed shop from favourites through the adapter's fragment.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class ShopDeleteConfirmListener implements DialogInterface.OnClickListener {
	final ShopLongClickListener parent;

	ShopDeleteConfirmListener(ShopLongClickListener shopLongClickListener) {
		parent = shopLongClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// false sets the shop as not favourite. The holder position is read now, so it reflects
		// any reordering since binding.
		parent.parent.fragment.setShopFavorite(false, parent.shop, parent.holder.getLayoutPosition());
	}
}
