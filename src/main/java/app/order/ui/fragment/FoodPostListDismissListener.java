package app.order.ui.fragment;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
class FoodPostListDismissListener implements DialogInterface.OnClickListener {
    final FoodPostListFragment fragment;

    FoodPostListDismissListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
