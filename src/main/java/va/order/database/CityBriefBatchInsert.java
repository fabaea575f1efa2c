/*
 * A Runnable that saveCities passes to runInTx. It inserts or replaces each CityBrief in list
 * order through the manager's DAO, so the whole list is written inside one transaction.
 */
package va.order.database;

import java.util.List;

class CityBriefBatchInsert implements Runnable {
  final DatabaseManager manager;
  final List cities;

  CityBriefBatchInsert(DatabaseManager manager, List cities) {
    this.manager = manager;
    this.cities = cities;
  }

  public void run() {
    for (int i = 0; i < cities.size(); i++) {
      // Each element must be a CityBrief, or the cast throws and the transaction ends with that
      // exception.
      CityBrief city = (CityBrief) cities.get(i);
      manager.cityBriefDao.insertOrReplace(city);
    }
  }
}
