/*
 * Handles the confirm button of a CustomDialog: it advances the presenter's state first and then
 * dismisses the dialog.
 */
package va.order.checkout;

import android.view.View;

import app.order.ui.uikit.CustomDialog;

class DialogConfirmListener implements View.OnClickListener {
  final MenuOrderPresenter owner;
  final CustomDialog dialog;

  DialogConfirmListener(MenuOrderPresenter owner, CustomDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  public void onClick(View source) {
    owner.advanceState();
    dialog.dismiss();
  }
}
