/*
 * Maps LocalWorkInfo objects to rows of the LOCAL_WORK_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long stored in the "_id" column. Writing goes entity getters →
 * bindValues → a prepared statement whose parameter n is column n-1; reading goes cursor →
 * readEntity, which takes columns at offset+0 through offset+23. Properties, the CREATE TABLE
 * text, both bindValues methods and both readEntity methods all rely on the same 24-column order,
 * so adding, removing or reordering a field means changing every one of them together. After an
 * insert the base class calls updateKeyAfterInsert to copy the generated row id back into the
 * entity.
 */
package com.pritaria.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selmerio.yanxi.entity.db.LocalWorkInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_WORK_INFO".
*/
public class LocalWorkInfoDao extends AbstractDao<LocalWorkInfo, Long> {

    /**
     * Table name used in the generated SQL; the SQL strings below also spell out "LOCAL_WORK_INFO"
     * literally, so a rename must change those as well.
     */
    public static final String TABLENAME = "LOCAL_WORK_INFO";

    /**
     * Properties of entity LocalWorkInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column ordinal that readEntity reads at
         * offset+ordinal and that bindValues binds at ordinal+1. The fourth argument marks the
         * primary key, which is true only for Id. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pk = new Property(1, int.class, "pk", false, "PK");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Cover_name = new Property(3, String.class, "cover_name", false, "COVER_NAME");
        public final static Property Playtimes = new Property(4, int.class, "playtimes", false, "PLAYTIMES");
        public final static Property Remarker_count = new Property(5, int.class, "remarker_count", false, "REMARKER_COUNT");
        public final static Property Cover_maker = new Property(6, String.class, "cover_maker", false, "COVER_MAKER");
        public final static Property Lovecount = new Property(7, int.class, "lovecount", false, "LOVECOUNT");
        public final static Property Cover_intro = new Property(8, String.class, "cover_intro", false, "COVER_INTRO");
        public final static Property Cover_orisinger = new Property(9, String.class, "cover_orisinger", false, "COVER_ORISINGER");
        public final static Property Cover_stime = new Property(10, double.class, "cover_stime", false, "COVER_STIME");
        public final static Property Cover_sharecount = new Property(11, int.class, "cover_sharecount", false, "COVER_SHARECOUNT");
        public final static Property Cover_howlong = new Property(12, int.class, "cover_howlong", false, "COVER_HOWLONG");
        public final static Property Cover_cover = new Property(13, String.class, "cover_cover", false, "COVER_COVER");
        public final static Property Lyric_temp = new Property(14, String.class, "lyric_temp", false, "LYRIC_TEMP");
        public final static Property Singer_id = new Property(15, int.class, "singer_id", false, "SINGER_ID");
        public final static Property Material_used_cnt = new Property(16, int.class, "material_used_cnt", false, "MATERIAL_USED_CNT");
        public final static Property Material_id = new Property(17, int.class, "material_id", false, "MATERIAL_ID");
        public final static Property Time_lyric = new Property(18, String.class, "time_lyric", false, "TIME_LYRIC");
        public final static Property Lyric_segment = new Property(19, String.class, "lyric_segment", false, "LYRIC_SEGMENT");
        public final static Property Music_url = new Property(20, String.class, "music_url", false, "MUSIC_URL");
        public final static Property Picturemovies = new Property(21, String.class, "picturemovies", false, "PICTUREMOVIES");
        public final static Property Status = new Property(22, int.class, "status", false, "STATUS");
        public final static Property LocalPath = new Property(23, String.class, "localPath", false, "LOCAL_PATH");
    }


    /**
     * Builds the DAO without a session, which leaves it with no DaoSession.
     */
    public LocalWorkInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO as part of a DaoSession, which passes the session to AbstractDao.
     */
    public LocalWorkInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive fields (int, double) are NOT NULL because readEntity reads them
        // with getInt/getDouble and never checks for null. String columns accept NULL. "_id" uses
        // AUTOINCREMENT, so SQLite assigns it when the insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_WORK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PK\" INTEGER NOT NULL ," + // 1: pk
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"COVER_NAME\" TEXT," + // 3: cover_name
                "\"PLAYTIMES\" INTEGER NOT NULL ," + // 4: playtimes
                "\"REMARKER_COUNT\" INTEGER NOT NULL ," + // 5: remarker_count
                "\"COVER_MAKER\" TEXT," + // 6: cover_maker
                "\"LOVECOUNT\" INTEGER NOT NULL ," + // 7: lovecount
                "\"COVER_INTRO\" TEXT," + // 8: cover_intro
                "\"COVER_ORISINGER\" TEXT," + // 9: cover_orisinger
                "\"COVER_STIME\" REAL NOT NULL ," + // 10: cover_stime
                "\"COVER_SHARECOUNT\" INTEGER NOT NULL ," + // 11: cover_sharecount
                "\"COVER_HOWLONG\" INTEGER NOT NULL ," + // 12: cover_howlong
                "\"COVER_COVER\" TEXT," + // 13: cover_cover
                "\"LYRIC_TEMP\" TEXT," + // 14: lyric_temp
                "\"SINGER_ID\" INTEGER NOT NULL ," + // 15: singer_id
                "\"MATERIAL_USED_CNT\" INTEGER NOT NULL ," + // 16: material_used_cnt
                "\"MATERIAL_ID\" INTEGER NOT NULL ," + // 17: material_id
                "\"TIME_LYRIC\" TEXT," + // 18: time_lyric
                "\"LYRIC_SEGMENT\" TEXT," + // 19: lyric_segment
                "\"MUSIC_URL\" TEXT," + // 20: music_url
                "\"PICTUREMOVIES\" TEXT," + // 21: picturemovies
                "\"STATUS\" INTEGER NOT NULL ," + // 22: status
                "\"LOCAL_PATH\" TEXT);"); // 23: localPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_WORK_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a reusable statement whose parameters follow Properties order shifted by one, for
     * example Cover_stime (ordinal 10) goes to parameter 11. This greenDAO Database variant must
     * bind exactly the same positions as the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalWorkInfo entity) {
        // Statements are reused across entities. Without this clear, a null String field would
        // keep the previous entity's value rather than becoming NULL, because null fields are
        // skipped below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL after the clear, so SQLite's AUTOINCREMENT chooses
        // the key. A non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are always bound (as long values), which matches their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getPk());
        stmt.bindLong(3, entity.getUserId());
 
        // Each String field is bound only when non-null. Otherwise its parameter stays NULL from
        // clearBindings, which the nullable TEXT column accepts.
        String cover_name = entity.getCover_name();
        if (cover_name != null) {
            stmt.bindString(4, cover_name);
        }
        stmt.bindLong(5, entity.getPlaytimes());
        stmt.bindLong(6, entity.getRemarker_count());
 
        String cover_maker = entity.getCover_maker();
        if (cover_maker != null) {
            stmt.bindString(7, cover_maker);
        }
        stmt.bindLong(8, entity.getLovecount());
 
        String cover_intro = entity.getCover_intro();
        if (cover_intro != null) {
            stmt.bindString(9, cover_intro);
        }
 
        String cover_orisinger = entity.getCover_orisinger();
        if (cover_orisinger != null) {
            stmt.bindString(10, cover_orisinger);
        }
        // Cover_stime is the only floating-point field, stored in a REAL column.
        stmt.bindDouble(11, entity.getCover_stime());
        stmt.bindLong(12, entity.getCover_sharecount());
        stmt.bindLong(13, entity.getCover_howlong());
 
        String cover_cover = entity.getCover_cover();
        if (cover_cover != null) {
            stmt.bindString(14, cover_cover);
        }
 
        String lyric_temp = entity.getLyric_temp();
        if (lyric_temp != null) {
            stmt.bindString(15, lyric_temp);
        }
        stmt.bindLong(16, entity.getSinger_id());
        stmt.bindLong(17, entity.getMaterial_used_cnt());
        stmt.bindLong(18, entity.getMaterial_id());
 
        String time_lyric = entity.getTime_lyric();
        if (time_lyric != null) {
            stmt.bindString(19, time_lyric);
        }
 
        String lyric_segment = entity.getLyric_segment();
        if (lyric_segment != null) {
            stmt.bindString(20, lyric_segment);
        }
 
        String music_url = entity.getMusic_url();
        if (music_url != null) {
            stmt.bindString(21, music_url);
        }
 
        String picturemovies = entity.getPicturemovies();
        if (picturemovies != null) {
            stmt.bindString(22, picturemovies);
        }
        stmt.bindLong(23, entity.getStatus());
 
        // LocalPath is the last column, so the highest parameter index is 24, one for each of the
        // 24 Properties.
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(24, localPath);
        }
    }

    /**
     * Same binding as the Database overload above, but against Android's SQLiteStatement directly.
     * Any change to parameter order or null handling must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalWorkInfo entity) {
        // As in the other overload, this clears leftovers from the previous entity so that skipped
        // nulls really bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPk());
        stmt.bindLong(3, entity.getUserId());
 
        String cover_name = entity.getCover_name();
        if (cover_name != null) {
            stmt.bindString(4, cover_name);
        }
        stmt.bindLong(5, entity.getPlaytimes());
        stmt.bindLong(6, entity.getRemarker_count());
 
        String cover_maker = entity.getCover_maker();
        if (cover_maker != null) {
            stmt.bindString(7, cover_maker);
        }
        stmt.bindLong(8, entity.getLovecount());
 
        String cover_intro = entity.getCover_intro();
        if (cover_intro != null) {
            stmt.bindString(9, cover_intro);
        }
 
        String cover_orisinger = entity.getCover_orisinger();
        if (cover_orisinger != null) {
            stmt.bindString(10, cover_orisinger);
        }
        stmt.bindDouble(11, entity.getCover_stime());
        stmt.bindLong(12, entity.getCover_sharecount());
        stmt.bindLong(13, entity.getCover_howlong());
 
        String cover_cover = entity.getCover_cover();
        if (cover_cover != null) {
            stmt.bindString(14, cover_cover);
        }
 
        String lyric_temp = entity.getLyric_temp();
        if (lyric_temp != null) {
            stmt.bindString(15, lyric_temp);
        }
        stmt.bindLong(16, entity.getSinger_id());
        stmt.bindLong(17, entity.getMaterial_used_cnt());
        stmt.bindLong(18, entity.getMaterial_id());
 
        String time_lyric = entity.getTime_lyric();
        if (time_lyric != null) {
            stmt.bindString(19, time_lyric);
        }
 
        String lyric_segment = entity.getLyric_segment();
        if (lyric_segment != null) {
            stmt.bindString(20, lyric_segment);
        }
 
        String music_url = entity.getMusic_url();
        if (music_url != null) {
            stmt.bindString(21, music_url);
        }
 
        String picturemovies = entity.getPicturemovies();
        if (picturemovies != null) {
            stmt.bindString(22, picturemovies);
        }
        stmt.bindLong(23, entity.getStatus());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(24, localPath);
        }
    }

    /**
     * The key is the first of this entity's columns. offset is where they begin in the cursor row,
     * which is non-zero when other columns come first. A NULL _id gives a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalWorkInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from cursor columns offset+0 to offset+23, passing them to the
        // constructor in Properties order. String columns and the id turn SQL NULL into null
        // through isNull. Primitive columns are read directly because the table declares them NOT
        // NULL. For example, with offset 5, pk is read from column 6 and localPath from column 28.
        LocalWorkInfo entity = new LocalWorkInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pk
            cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover_name
            cursor.getInt(offset + 4), // playtimes
            cursor.getInt(offset + 5), // remarker_count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cover_maker
            cursor.getInt(offset + 7), // lovecount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cover_intro
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cover_orisinger
            cursor.getDouble(offset + 10), // cover_stime
            cursor.getInt(offset + 11), // cover_sharecount
            cursor.getInt(offset + 12), // cover_howlong
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cover_cover
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lyric_temp
            cursor.getInt(offset + 15), // singer_id
            cursor.getInt(offset + 16), // material_used_cnt
            cursor.getInt(offset + 17), // material_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // time_lyric
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lyric_segment
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // music_url
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // picturemovies
            cursor.getInt(offset + 22), // status
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // localPath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalWorkInfo entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the
        // constructor-based readEntity. Every setter is called, so any local change to a field is
        // overwritten by the stored value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPk(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setCover_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlaytimes(cursor.getInt(offset + 4));
        entity.setRemarker_count(cursor.getInt(offset + 5));
        entity.setCover_maker(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLovecount(cursor.getInt(offset + 7));
        entity.setCover_intro(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCover_orisinger(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCover_stime(cursor.getDouble(offset + 10));
        entity.setCover_sharecount(cursor.getInt(offset + 11));
        entity.setCover_howlong(cursor.getInt(offset + 12));
        entity.setCover_cover(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLyric_temp(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSinger_id(cursor.getInt(offset + 15));
        entity.setMaterial_used_cnt(cursor.getInt(offset + 16));
        entity.setMaterial_id(cursor.getInt(offset + 17));
        entity.setTime_lyric(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setLyric_segment(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMusic_url(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPicturemovies(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setStatus(cursor.getInt(offset + 22));
        entity.setLocalPath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LocalWorkInfo entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, SQLite's row id is the "_id" value. So an
        // entity inserted with a null id and given row 7 ends up with getId() == 7, and 7 is
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocalWorkInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LocalWorkInfo entity) {
        // Unlike getKey, this calls getId() on the entity without a null check, so it needs a
        // non-null entity. It reports false for entities not yet inserted that still carry a null
        // id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh operations for this entity
        // type.
        return true;
    }
    
}
