/*
 * Maps FoodPost objects to rows of the FOOD_POST SQLite table for greenDAO's AbstractDao, keyed by
 * the Long id. The eight columns keep the same order in the Properties ordinals, the CREATE TABLE
 * list, the 1-based bindings in bindValues and the cursor offsets in both readEntity methods, so
 * adding or moving a column means changing all four. Every column except _id is nullable: a null
 * field is left unbound on write, and each column is null-checked on read. The two scores and the
 * city id are stored as INTEGER, and insertDate as epoch milliseconds.
 */
package va.order.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "FOOD_POST".
*/
public class FoodPostDao extends AbstractDao<FoodPost, Long> {

    public static final String TABLENAME = "FOOD_POST";

    /**
     * Properties of entity FoodPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FoodPostImage = new Property(1, String.class, "foodPostImage", false, "FOOD_POST_IMAGE");;
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");;
        public final static Property SignJsonValue = new Property(3, String.class, "signJsonValue", false, "SIGN_JSON_VALUE");;
        public final static Property RatioScore = new Property(4, String.class, "ratioScore", false, "RATIO_SCORE");;
        public final static Property TasteScore = new Property(5, String.class, "tasteScore", false, "TASTE_SCORE");;
        public final static Property FoodPostCityID = new Property(6, Integer.class, "foodPostCityID", false, "FOOD_POST_CITY_ID");;
        /**
         * The Date is kept as INTEGER milliseconds and converted in bindValues and readEntity.
         */
        public final static Property InsertDate = new Property(7, Date.class, "insertDate", false, "INSERT_DATE");;
    };


    public FoodPostDao(DaoConfig config) {
        super(config);
    }
    
    public FoodPostDao(DaoConfig config, DatabaseSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so it does nothing
        // when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOOD_POST\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FOOD_POST_IMAGE\" TEXT," + // 1: foodPostImage
                "\"CONTENT\" TEXT," + // 2: content
                "\"SIGN_JSON_VALUE\" TEXT," + // 3: signJsonValue
                "\"RATIO_SCORE\" INTEGER," + // 4: ratioScore
                "\"TASTE_SCORE\" INTEGER," + // 5: tasteScore
                "\"FOOD_POST_CITY_ID\" INTEGER," + // 6: foodPostCityID
                "\"INSERT_DATE\" INTEGER);"); // 7: insertDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOD_POST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FoodPost entity) {
        // Clears the bindings left by the previous entity, so a null field here is written as NULL
        // rather than as a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, which lets SQLite assign the rowid as the key.
            stmt.bindLong(1, id);
        }
 
        String foodPostImage = entity.getFoodPostImage();
        if (foodPostImage != null) {
            stmt.bindString(2, foodPostImage);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String signJsonValue = entity.getSignJsonValue();
        if (signJsonValue != null) {
            stmt.bindString(4, signJsonValue);
        }
 
        Integer ratioScore = entity.getRatioScore();
        if (ratioScore != null) {
            // The Integer is unboxed and widened to long, so a score of 7 binds as 7L.
            stmt.bindLong(5, ratioScore.intValue());
        }
 
        Integer tasteScore = entity.getTasteScore();
        if (tasteScore != null) {
            stmt.bindLong(6, tasteScore.intValue());
        }
 
        Integer foodPostCityID = entity.getFoodPostCityID();
        if (foodPostCityID != null) {
            stmt.bindLong(7, foodPostCityID);
        }
 
        Date insertDate = entity.getInsertDate();
        if (insertDate != null) {
            // getTime gives milliseconds since the epoch: a Date 1500 ms after the epoch is stored
            // as 1500 and read back as new Date(1500).
            stmt.bindLong(8, insertDate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FoodPost readEntity(Cursor cursor, int offset) {
        // Columns are read from offset to offset + 7, and each one is checked with isNull so a
        // NULL column gives a null field rather than whatever the cursor getter returns for NULL.
        FoodPost entity = new FoodPost(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // foodPostImage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // signJsonValue
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ratioScore
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // tasteScore
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // foodPostCityID
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)) // insertDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FoodPost entity, int offset) {
        // Fills an existing entity in place and overwrites all eight fields, setting a field to
        // null wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFoodPostImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSignJsonValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRatioScore(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTasteScore(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFoodPostCityID(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setInsertDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FoodPost entity, long rowId) {
        // Writes the inserted row id back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FoodPost entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
