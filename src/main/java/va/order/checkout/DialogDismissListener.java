/*
 * Click handler that dismisses the CustomDialog it was built with; the clicked view is ignored, so
 * it can be attached to any button of that dialog.
 */
package va.order.checkout;

import android.view.View;

import app.order.ui.uikit.CustomDialog;

class DialogDismissListener implements View.OnClickListener {
   final MenuOrderPresenter controller;
   final CustomDialog dialog;

   DialogDismissListener(MenuOrderPresenter controller, CustomDialog dialog) {
      this.controller = controller;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
