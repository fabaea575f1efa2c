/*
 * An Action that re-posts the order using the server-calculated sum, the server Uxian price sum
 * and the still-to-pay sum from the last rechargeResponse, with the fixed value 64 as the last
 * argument.
 */
package va.order.checkout;

import va.order.callback.Action;

class PriceRefreshAdapter implements Action {
  final MenuOrderPresenter owner;

  PriceRefreshAdapter(MenuOrderPresenter owner) {
    this.owner = owner;
  }

  public void run() {
    // Does nothing until a recharge response has been stored.
    if (owner.rechargeResponse != null) {
      owner.postOrder(owner.rechargeResponse.getServerCalculatedSum(),
              owner.rechargeResponse.getServerUxianPriceSum(),
              owner.rechargeResponse.serverStillNeedPaySum,
              64);
    }
  }
}
