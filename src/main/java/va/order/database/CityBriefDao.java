/*
 * Maps CityBrief objects to rows of the CITY_BRIEF SQLite table for greenDAO's AbstractDao, keyed
 * by the Long id. Column order is fixed in four places that must agree: the Properties ordinals,
 * the CREATE TABLE column list, the 1-based statement bindings in bindValues and the cursor
 * offsets in readEntity. The Boolean isEnter is stored as INTEGER 1 or 0, and a null field is left
 * unbound so it is written as NULL.
 */
package va.order.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CITY_BRIEF".
*/
public class CityBriefDao extends AbstractDao<CityBrief, Long> {

    public static final String TABLENAME = "CITY_BRIEF";

    /**
     * Properties of entity CityBrief.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");;
        /**
         * The property name is foodPostCityID while the entity field is cityID; the column is
         * CITY_ID.
         */
        public final static Property FoodCityID = new Property(2, Integer.class, "foodPostCityID", false, "CITY_ID");;
        public final static Property IsEnter = new Property(3, Boolean.class, "isEnter", false, "IS_ENTER");;
    };


    public CityBriefDao(DaoConfig config) {
        super(config);
    }
    
    public CityBriefDao(DaoConfig config, DatabaseSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so it does nothing
        // when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_BRIEF\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITY_NAME\" TEXT NOT NULL ," + // 1: cityName
                "\"CITY_ID\" INTEGER," + // 2: foodPostCityID
                "\"IS_ENTER\" INTEGER);"); // 3: isEnter
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_BRIEF\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CityBrief entity) {
        // The statement is reused across inserts, so clearing it first keeps a value bound for an
        // earlier entity from filling a null field of this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id becomes NULL, and SQLite then assigns a fresh rowid to the INTEGER PRIMARY
        // KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check: cityName must be non-null, matching the NOT NULL column,
        // because SQLiteStatement.bindString rejects null.
        stmt.bindString(2, entity.getCityName());
 
        Integer foodPostCityID = entity.getCityID();
        if (foodPostCityID != null) {
            stmt.bindLong(3, foodPostCityID);
        }
 
        Boolean isEnter = entity.getIsEnter();
        if (isEnter != null) {
            // Stored as 1 for true and 0 for false; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(4, isEnter ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CityBrief readEntity(Cursor cursor, int offset) {
        // offset is the index of the _id column in the cursor row, so the four columns are read
        // from offset to offset + 3; cityName has no null check because its column is NOT NULL.
        CityBrief entity = new CityBrief(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // foodPostCityID
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isEnter
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityBrief entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.getString(offset + 1));
        entity.setCityID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsEnter(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CityBrief entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates and deletes
        // find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CityBrief entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
