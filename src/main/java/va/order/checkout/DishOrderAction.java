/*
 * Action that adds one unit of a dish to the presenter's preorder, with the order type fixed when
 * the action is built.
 */
package va.order.checkout;

import va.dish.procimg.VAMenuDishForAndroid;
import va.order.callback.Action;

class DishOrderAction implements Action {
   final MenuOrderPresenter controller;
   final int orderType;
   final VAMenuDishForAndroid dish;

   DishOrderAction(MenuOrderPresenter controller, VAMenuDishForAndroid dish, int orderType) {
      this.controller = controller;
      this.dish = dish;
      this.orderType = orderType;
   }

   @Override
   public void run() {
      try {
         // Any exception from addPreorderDish is dropped, so the caller never learns that the add
         // failed.
         this.controller.addPreorderDish(this.dish, this.orderType, 1, null, null, true);
      } catch (Exception e) {
         ;
      }

   }
}
