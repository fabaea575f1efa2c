/*
 * Acts as the process-wide gateway to the local greenDAO database that stores CityBrief and
 * FoodPost rows. getInstance lazily builds one manager on the application context. The constructor
 * opens "vasys-db" through DevOpenHelper, which drops and recreates all tables whenever the schema
 * version changes, and it keeps one session and its two DAOs for every later call. City lookups
 * return a fresh default nationwide city instead of null, and the batch saves wrap a whole list in
 * a single transaction through the insert runnables.
 */
package va.order.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import va.dish.sys.VAAppAplication;
import va.order.util.CollectionUtil;
import va.order.util.LoggerHolder;

public class DatabaseManager {
  CityBriefDao cityBriefDao;
  FoodPostDao foodPostDao;

  private static DatabaseManager instance = null;

  /**
   * Synchronized on the class: the first call creates the manager from the application instance,
   * and later calls return that same object.
   */
  public synchronized static DatabaseManager getInstance() {
    if (instance == null) {
      synchronized (DatabaseManager.class) {
        if (instance == null) {
          instance = new DatabaseManager(VAAppAplication.getInstance());
        }
      }
    }
    return instance;
  }

  /** 不带加密的数据库 */
  private DatabaseSession session;

  /**
   * Getting a writable database runs table creation or the drop-and-recreate upgrade as needed.
   * The session uses session-wide identity scope, so loading the same key again can return the
   * cached object.
   */
  public DatabaseManager(Context context) {
    SchemaMaster.DevOpenHelper devOpenHelper =
            new SchemaMaster.DevOpenHelper(context, "vasys-db", null);
    SQLiteDatabase db = devOpenHelper.getWritableDatabase();
    session = new SchemaMaster(db).createSession();
    cityBriefDao = session.getCityBriefDao();
    foodPostDao = session.getFoodPostDao();
  }

  public DatabaseSession getSession() {
    return session;
  }

  /** 插入或替换city */
  public void saveCity(CityBrief city) {
    cityBriefDao.insertOrReplace(city);
  }

  /** 批量插入Cities */
  public void saveCities(List<CityBrief> cityList) {
    // A null or empty list is skipped; otherwise every row is written in one transaction by
    // CityBriefBatchInsert.
    if (cityList != null && !cityList.isEmpty()) {
      cityBriefDao.getSession().runInTx(new CityBriefBatchInsert(this, cityList));
    }
  }

  public void deleteCity(CityBrief city) {
    cityBriefDao.delete(city);
  }

  public void clearCities() {
    cityBriefDao.deleteAll();
  }

  /**
   * Returns the first row whose city name equals cityName. If nothing matches, or the query throws
   * (the exception is logged), it returns defaultCity(), so callers never get null.
   */
  public CityBrief findCityByName(String cityName) {
    try {
      List<CityBrief> cities =
              cityBriefDao.queryBuilder().where(CityBriefDao.Properties.CityName.eq(cityName)).list();
      if (CollectionUtil.isNotEmpty(cities)) {
        return cities.get(0);
      }
    } catch (Exception e) {
      LoggerHolder.logError("数据库异常     " + e.getMessage());
    }
    return defaultCity();
  }

  /**
   * Matches cityCode against the FoodCityID property and has the same first-match and default-city
   * fallback as findCityByName.
   */
  public CityBrief findCityByCode(String cityCode) {
    try {
      List<CityBrief> cities =
              cityBriefDao.queryBuilder().where(CityBriefDao.Properties.FoodCityID.eq(cityCode)).list();
      if (CollectionUtil.isNotEmpty(cities)) {
        return cities.get(0);
      }
    } catch (Exception e) {
      LoggerHolder.logError("数据库异常     " + e.getMessage());
    }
    return defaultCity();
  }

  public long countCities() {
    return cityBriefDao.count();
  }

  /**
   * Builds a new unsaved city on every call, with ID 0, the name "全国" and isEnter true; it is
   * never written to the database.
   */
  public CityBrief defaultCity() {
    CityBrief city = new CityBrief();
    city.cityID = 0;
    city.cityName = "全国";
    city.isEnter = true;
    return city;
  }

  public ArrayList<CityBrief> loadAllCities() {
    return (ArrayList<CityBrief>) cityBriefDao.loadAll();
  }

  /** 获取结果集 */
  public ArrayList<CityBrief> queryCities(String where, String... params) {
    // The params fill the ? placeholders in where, in order.
    return (ArrayList<CityBrief>) cityBriefDao.queryRaw(where, params);
  }

  /**
   * 插入一条记录
   * 
   * @param food
   *              待存储的美食
   * @return Returns the row ID of the newly inserted row
   */
  public long saveFoodPost(FoodPost food) {
    return foodPostDao.insertOrReplace(food);
  }

  public List<FoodPost> loadAllFoodPosts() {
    return foodPostDao.loadAll();
  }

  /**
   * Returns the last element of the list that loadAll gives back, or null when the table is empty.
   */
  public FoodPost latestFoodPost() {
    List<FoodPost> posts = loadAllFoodPosts();
    if (CollectionUtil.isNotEmpty(posts)) {
      return posts.get(posts.size() - 1);
    }
    return null;
  }

  /**
   * 批量插入Food
   */
  public void saveFoodPosts(List<FoodPost> foods) {
    if (foods != null && !foods.isEmpty()) {
      // Writes the whole list in one transaction through FoodPostBatchInsert; a null or empty list
      // does nothing.
      foodPostDao.getSession().runInTx(new FoodPostBatchInsert(this, foods));
    }
  }

  public void deleteFoodPost(FoodPost food) {
    foodPostDao.delete(food);
  }

  public void deleteFoodPostById(long id) {
    // Deletes by primary key without loading the entity first.
    foodPostDao.deleteByKey(id);
  }

  public void clearFoodPosts() {
    foodPostDao.deleteAll();
  }

  public ArrayList<FoodPost> loadFoodPostList() {
    return (ArrayList<FoodPost>) foodPostDao.loadAll();
  }

  /**
   * @param cond
   *              条件从句，如： x=? and y=?
   * @param condParams
   *              与cond对应的参数值
   * @return 结果集，获取任何字段
   */
  public ArrayList<FoodPost> queryFoodPosts(String cond, String... condParams) {
    return (ArrayList<FoodPost>) foodPostDao.queryRaw(cond, condParams);
  }
}
