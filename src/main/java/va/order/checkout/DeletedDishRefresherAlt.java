/*
 * Redraws the presenter's menu adapter, reached through the OrderDishChangeListenerAlt that posts
 * it after a deletion.
 */
package va.order.checkout;

class DeletedDishRefresherAlt implements Runnable {
   final OrderDishChangeListenerAlt parent;

   DeletedDishRefresherAlt(OrderDishChangeListenerAlt parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      this.parent.controller.menuAdapter.notifyDataSetChanged();
   }
}
