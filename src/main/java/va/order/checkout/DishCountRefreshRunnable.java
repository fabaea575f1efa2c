/*
 * Runnable that has the presenter's view call showEmptyState and then refreshPrices, in that
 * order, each time it runs.
 */
package va.order.checkout;

class DishCountRefreshRunnable implements Runnable {
   final MenuOrderPresenter controller;

   DishCountRefreshRunnable(MenuOrderPresenter controller) {
      this.controller = controller;
   }

   @Override
   public void run() {
      this.controller.view.showEmptyState();
      this.controller.view.refreshPrices();
   }
}
