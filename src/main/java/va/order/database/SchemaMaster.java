/*
 * Acts as the root of the greenDAO schema at version 3. It registers the CityBrief and FoodPost
 * DAO classes on an open database and creates DatabaseSession objects from the resulting
 * configuration map. The static helpers create or drop both tables together, and the nested open
 * helpers call them: OpenHelper creates the tables when a database is first created, and
 * DevOpenHelper drops and recreates everything on an upgrade, so stored rows are lost then.
 */
package va.order.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class SchemaMaster extends AbstractDaoMaster {
  /**
   * Used both by the master and by SQLiteOpenHelper; raising it makes the next open of an older
   * database run onUpgrade.
   */
  public static final int SCHEMA_VERSION = 3;

  /**
   * Registering the DAO classes fills daoConfigMap, which the session constructor reads for both
   * DAOs, so both must be registered before createSession.
   */
  public SchemaMaster(SQLiteDatabase db) {
    super(db, SCHEMA_VERSION);
    registerDaoClass(CityBriefDao.class);
    registerDaoClass(FoodPostDao.class);
  }

  /**
   * The default session caches entities with the Session identity scope.
   */
  public DatabaseSession createSession() {
    return new DatabaseSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  public DatabaseSession createSession(IdentityScopeType type) {
    return new DatabaseSession(db, type, daoConfigMap);
  }

  public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
    CityBriefDao.dropTable(db, ifExists);
    FoodPostDao.dropTable(db, ifExists);
  }

  public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
    CityBriefDao.createTable(db, ifNotExists);
    FoodPostDao.createTable(db, ifNotExists);
  }

  /** Drops all tables on upgrade and creates them again. */
  public static class DevOpenHelper extends SchemaMaster.OpenHelper {
    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory);
    }

    /**
     * Uses the version numbers only for the log message: any upgrade drops both tables and then
     * recreates them through onCreate.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
              + " by dropping all tables");
      dropAllTables(db, true);
      onCreate(db);
    }
  }

  public abstract static class OpenHelper extends SQLiteOpenHelper {

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, SchemaMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      Log.i("greenDAO", "Creating tables for schema version " + SchemaMaster.SCHEMA_VERSION);
      // Passes false, so no IF NOT EXISTS guard is used, because onCreate runs only on a newly
      // created database or after the tables have been dropped.
      createAllTables(db, false);
    }
  }

  /**
   * Lets code written against AbstractDaoMaster obtain a DatabaseSession with the default scope.
   */
  @Override
  public AbstractDaoSession newSession() {
    return createSession();
  }

  @Override
  public AbstractDaoSession newSession(IdentityScopeType type) {
    return createSession(type);
  }

}
