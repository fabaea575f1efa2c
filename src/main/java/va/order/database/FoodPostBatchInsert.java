/*
 * A Runnable that saveFoodPosts passes to runInTx. It inserts or replaces each FoodPost in list
 * order through the manager's DAO, so the batch forms one transaction.
 */
package va.order.database;

import java.util.List;

class FoodPostBatchInsert implements Runnable {
  final DatabaseManager manager;
  final List foods;

  FoodPostBatchInsert(DatabaseManager manager, List foods) {
    this.manager = manager;
    this.foods = foods;
  }

  public void run() {
    for (int i = 0; i < foods.size(); i++) {
      // A non-FoodPost element makes this cast throw and stop the transaction.
      FoodPost food = (FoodPost) foods.get(i);
      manager.foodPostDao.insertOrReplace(food);
    }
  }
}
