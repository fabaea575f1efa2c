/*
 * Redraws the presenter's menu adapter, reached through the OrderDishChangeListener that posts it
 * after a dish is deleted.
 */
package va.order.checkout;

class DeletedDishRefresher implements Runnable {
   final OrderDishChangeListener parent;

   DeletedDishRefresher(OrderDishChangeListener parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.controller.menuAdapter.notifyDataSetChanged();
   }
}
