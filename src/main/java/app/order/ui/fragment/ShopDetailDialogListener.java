/*
 * Turns a bottom-list pick into a shop report; cancelling does nothing.
 */
package app.order.ui.fragment;

import va.order.ui.dialog.BottomListDialog;

class ShopDetailDialogListener implements BottomListDialog.OptionListener {
    final ShopDetailFrag fragment;

    ShopDetailDialogListener(ShopDetailFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(int index, String option) {
        // The index is zero-based while reportShop takes one-based values, so the first option
        // reports 1.
        fragment.reportShop(index + 1);
    }

    @Override
    public void onCancelled() {

    }
}
