package app.order.ui.fragment;

import android.view.View;

import app.order.ui.uikit.CustomDialog;

/**
 * Turns the presenter's default quantities off if they are on, takes the chosen sundries and
 * closes the popup.
 */
class MenuPopupConfirmListener implements View.OnClickListener {
    final MenuFragment fragment;
    final CustomDialog dialog;

    MenuPopupConfirmListener(final MenuFragment fragment, final CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (fragment.presenter.isUseDefaultQuantity()) {
            fragment.presenter.setUseDefaultQuantity(false);
        }

        // The sundries are taken whether or not the flag was set.
        fragment.presenter.onSundryLoaded();

        dialog.dismiss();
    }
}
