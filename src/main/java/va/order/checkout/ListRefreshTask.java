/*
 * A Runnable that makes the presenter's menu adapter, reached through the listener's holder,
 * redraw its list.
 */
package va.order.checkout;

class ListRefreshTask implements Runnable {
  final ControllerDishChangeListener owner;

  ListRefreshTask(ControllerDishChangeListener owner) {
    this.owner = owner;
  }

  public void run() {
    owner.holder.owner.menuAdapter.notifyDataSetChanged();
  }
}
