/*
 * Holds the per-session greenDAO objects for both tables. Each configuration from the master's map
 * is cloned and given its own identity scope of the requested type, and the DAOs are built on
 * those clones and registered by entity class. This way generic session calls can find the right
 * DAO, and clearing the scopes drops cached entities for this session only.
 */
package va.order.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * 管理所有可用的架构 DAOs。
 * Session 会话对象。可以拥有动态 identity scopes (缓存策略)。
 */
public class DatabaseSession extends AbstractDaoSession {

  private final DaoConfig cityBriefConfig;
  private final DaoConfig foodPostConfig;

  private final CityBriefDao cityBriefDao;
  private final FoodPostDao foodPostDao;

  public DatabaseSession(SQLiteDatabase db, IdentityScopeType type,
                         Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
    super(db);

    // The configuration is cloned so this session's identity scope is not shared through the
    // master's map with other sessions.
    cityBriefConfig = daoConfigMap.get(CityBriefDao.class).clone();
    cityBriefConfig.initIdentityScope(type);

    foodPostConfig = daoConfigMap.get(FoodPostDao.class).clone();
    foodPostConfig.initIdentityScope(type);

    cityBriefDao = new CityBriefDao(cityBriefConfig, this);
    foodPostDao = new FoodPostDao(foodPostConfig, this);

    // Registering by entity class lets AbstractDaoSession methods such as insert or load pick the
    // DAO from an entity's type.
    registerDao(CityBrief.class, cityBriefDao);
    registerDao(FoodPost.class, foodPostDao);
  }

  /**
   * After this, loads read fresh rows from the database instead of returning cached objects.
   */
  public void clearIdentityScopes() {
    cityBriefConfig.getIdentityScope().clear();
    foodPostConfig.getIdentityScope().clear();
  }

  public CityBriefDao getCityBriefDao() {
    return cityBriefDao;
  }

  public FoodPostDao getFoodPostDao() {
    return foodPostDao;
  }
}
