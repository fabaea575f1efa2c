/*
 * Shows a confirm dialog with an empty title, the app_ok button and the recharge response's
 * not-payment reason as its message.
 */
package va.order.checkout;

import va.dish.sys.R;

class NotPaymentReasonRunnable implements Runnable {
   final MenuOrderPresenter controller;

   NotPaymentReasonRunnable(MenuOrderPresenter controller) {
      this.controller = controller;
   }

   @Override
   public void run() {
      String reason;
      // Falls back to a fixed message when the response gives no reason.
      if(this.controller.rechargeResponse.getNotPaymentReason() != null) {
         reason = this.controller.rechargeResponse.getNotPaymentReason();
      } else {
         reason = "门店不支持支付";
      }

      this.controller.view.showConfirmDialog("", reason, R.string.app_ok, null);
   }
}
