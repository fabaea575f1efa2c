/*
 * Cancel button for the shop-delete dialog. It only dismisses the dialog, leaving the shop in the
 * favourites.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class ShopDeleteCancelListener implements DialogInterface.OnClickListener {

	final ShopLongClickListener parent;

	ShopDeleteCancelListener(ShopLongClickListener shopLongClickListener) {
		parent = shopLongClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
