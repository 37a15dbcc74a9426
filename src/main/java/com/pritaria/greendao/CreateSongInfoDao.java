/*
 * Maps `CreateSongInfo` entities to the SQLite table `CREATE_SONG_INFO` for greenDAO. The
 * `Properties` ordinals fix one column order, which all of these use: the DDL in `createTable`,
 * the bind indexes (ordinal + 1) in both `bindValues` variants, and the cursor offsets (offset +
 * ordinal) in `readKey` and both `readEntity` methods. Inserting an entity with a null id leaves
 * `_id` unbound, so SQLite assigns a row id. `updateKeyAfterInsert` then writes that row id back
 * into the entity. `getKey` and `hasKey` then report it as the entity's key.
 */
package com.pritaria.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selmerio.yanxi.entity.db.CreateSongInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CREATE_SONG_INFO".
 */
public class CreateSongInfoDao extends AbstractDao<CreateSongInfo,Long> {

    /**
     * Must match the quoted table name used in the `createTable` and `dropTable` SQL.
     */
    public static final String TABLENAME = "CREATE_SONG_INFO";

    /**
     * 属性表
     */
    public static class Properties{
        /**
         * The first `Property` argument is the column ordinal, and the fourth marks the primary
         * key. Only `Id` is the key, and it is stored in the `_id` column.
         */
        public final static Property Id = new Property(0,Long.class,"id",true,"_id");
        public final static Property Cover_name = new Property(1,String.class,"cover_name",false,"COVER_NAME");
        public final static Property Lyric_temp = new Property(2,String.class,"lyric_temp",false,"LYRIC_TEMP");
        public final static Property Lyric_modify = new Property(3,String.class,"lyric_modify",false,"LYRIC_MODIFY");
        public final static Property Songpv = new Property(4,String.class,"songpv",false,"SONGPV");
        public final static Property Cover_cover = new Property(5,String.class,"cover_cover",false,"COVER_COVER");
        public final static Property Cover_intro = new Property(6,String.class,"cover_intro",false,"COVER_INTRO");
        public final static Property Cm_pk = new Property(7,Long.class,"cm_pk",false,"CM_PK");
        public final static Property S_pk = new Property(8,Long.class,"s_pk",false,"S_PK");
        /**
         * `Singer_id` and `Forum_id` are primitive `int`, so their columns are NOT NULL and they
         * are read without a null check.
         */
        public final static Property Singer_id = new Property(9,int.class,"singer_id",false,"SINGER_ID");
        public final static Property Forum_id = new Property(10,int.class,"forum_id",false,"FORUM_ID");

    }

    public CreateSongInfoDao(DaoConfig daoConfig){super(daoConfig);}

    public CreateSongInfoDao(DaoConfig daoConfig,DaoSession daoSession){super(daoConfig,daoSession);}

    /**
     * Passing true adds "IF NOT EXISTS ", so running this against an existing table does not fail.
     * `_id` is AUTOINCREMENT, so inserts that leave it NULL receive a fresh row id.
     */
    public static void createTable(Database db,boolean ifNotExists){
        String IF_NOT_EXISTS = ifNotExists?"IF NOT EXISTS ":"";
        db.execSQL("CREATE TABLE " + IF_NOT_EXISTS + "\"CREATE_SONG_INFO\" (" +
                        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                        "\"COVER_NAME\" TEXT," +
                        "\"LYRIC_TEMP\" TEXT," +
                        "\"LYRIC_MODIFY\" TEXT," +
                        "\"SONGPV\" TEXT," +
                        "\"COVER_COVER\" TEXT," +
                        "\"COVER_INTRO\" TEXT," +
                        "\"CM_PK\" INTEGER," +
                        "\"S_PK\" INTEGER," +
                        "\"SINGER_ID\" INTEGER NOT NULL ," +
                        "\"FORUM_ID\" INTEGER NOT NULL );"
        );
    }

    /**
     * 删除数据表
     * @param db
     * @param ifExists
     */
    public static void dropTable(Database db,boolean ifExists){
        // With `ifExists` false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\"CREATE_SONG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt,CreateSongInfo entity){
        // Clearing matters because greenDAO reuses statements across inserts. Without it, a null
        // field, which is simply skipped below, would keep the previous entity's bound value
        // instead of becoming NULL.
        stmt.clearBindings();

        // A null id stays unbound (SQL NULL), which lets AUTOINCREMENT pick the row id.
        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1,id);
        }

        String cover_name = entity.getCover_name();
        if (cover_name != null)
        {
            stmt.bindString(2,cover_name);
        }

        String lyric_temp = entity.getLyric_temp();
        if (lyric_temp != null)
        {
            stmt.bindString(3,lyric_temp);
        }

        String lyric_modify = entity.getLyric_modify();
        if (lyric_modify != null)
        {
            stmt.bindString(4,lyric_modify);
        }

        String songpv = entity.getSongpv();
        if (songpv != null)
        {
            stmt.bindString(5, songpv);
        }

        String cover_cover = entity.getCover_cover();
        if (cover_cover != null)
        {
            stmt.bindString(6, cover_cover);
        }

        String cover_intro = entity.getCover_intro();
        if (cover_intro != null)
        {
            stmt.bindString(7, cover_intro);
        }

        Long cm_pk = entity.getCm_pk();
        if (cm_pk != null)
        {
            stmt.bindLong(8,cm_pk);
        }

        Long s_pk = entity.getS_pk();
        if (s_pk != null)
        {
            stmt.bindLong(9,s_pk);
        }
        // Primitive fields cannot be null, so they are bound unconditionally and satisfy the NOT
        // NULL columns.
        stmt.bindLong(10,entity.getSinger_id());
        stmt.bindLong(11,entity.getForum_id());
    }

    /**
     * 对于数据表每一个字段要进行 存值操作
     * @param stmt
     * @param entity
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt,CreateSongInfo entity){
        // Mirrors the `DatabaseStatement` variant on Android's `SQLiteStatement`. Both must bind
        // the same indexes in the same order, or the two paths would write fields into different
        // columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null)
        {
            stmt.bindLong(1,id);
        }

        String cover_name = entity.getCover_name();
        if (cover_name != null)
        {
            stmt.bindString(2,cover_name);
        }

        String lyric_temp = entity.getLyric_temp();
        if(lyric_temp != null)
        {
            stmt.bindString(3,lyric_temp);
        }

        String lyric_modify = entity.getLyric_modify();
        if(lyric_modify !=  null)
        {
            stmt.bindString(4,lyric_modify);
        }

        String songpv = entity.getSongpv();
        if(songpv != null)
        {
            stmt.bindString(5, songpv);
        }

        String cover_cover = entity.getCover_cover();
        if (cover_cover != null)
        {
            stmt.bindString(6, cover_cover);
        }

        String cover_intro = entity.getCover_intro();
        if (cover_intro != null)
        {
            stmt.bindString(7, cover_intro);
        }

        Long cm_pk = entity.getCm_pk();
        if (cm_pk != null)
        {
            stmt.bindLong(8,cm_pk);
        }

        Long s_pk = entity.getS_pk();
        if (s_pk != null)
        {
            stmt.bindLong(9,s_pk);
        }
        stmt.bindLong(10,entity.getSinger_id());
        stmt.bindLong(11,entity.getForum_id());
    }

    // key is primary id
    @Override
    public Long readKey(Cursor cursor,int offset){
        // Reads only column 0 relative to `offset`. A NULL `_id` yields a null key.
        return cursor.isNull(offset + 0)?null:cursor.getLong(offset + 0);
    }

    @Override
    public CreateSongInfo readEntity(Cursor cursor,int offset){
        // Constructor arguments follow the column order exactly. `offset` lets the entity start
        // partway through a row. For example, with offset 3, id comes from column 3 and forum_id
        // from column 13.
        CreateSongInfo entity = new CreateSongInfo(
                cursor.isNull(offset + 0)?null:cursor.getLong(offset + 0),  // id
                cursor.isNull(offset + 1)?null:cursor.getString(offset + 1), // cover_name
                cursor.isNull(offset + 2)?null:cursor.getString(offset + 2), // lyric_temp
                cursor.isNull(offset + 3)?null:cursor.getString(offset + 3), // lyric_modify
                cursor.isNull(offset + 4)?null:cursor.getString(offset + 4), // songpv
                cursor.isNull(offset + 5)?null:cursor.getString(offset + 5), // cover_cover
                cursor.isNull(offset + 6)?null:cursor.getString(offset + 6), // cover_intro
                cursor.isNull(offset + 7)?null:cursor.getLong(offset + 7),   // cm_pk
                cursor.isNull(offset + 8)?null:cursor.getLong(offset + 8),   // s_pk
                cursor.getInt(offset + 9),cursor.getInt(offset + 10)    // singer_id,forum_id
        );
        return entity;
    }

    /**
     * 将指定数据表  根据cursor查询到的数据  储存到指定entity
     * @param cursor
     * @param entity
     * @param offset  偏移量
     */
    @Override
    public void readEntity(Cursor cursor,CreateSongInfo entity,int offset){
        // Refills an existing instance in place with the same column mapping, instead of
        // allocating a new entity.
        entity.setId(cursor.isNull(offset + 0) ?null:cursor.getLong(offset + 0));
        entity.setCover_name(cursor.isNull(offset + 1)?null:cursor.getString(offset + 1));
        entity.setLyric_temp(cursor.isNull(offset + 2)?null:cursor.getString(offset + 2));
        entity.setLyric_modify(cursor.isNull(offset + 3)?null:cursor.getString(offset + 3));
        entity.setSongpv(cursor.isNull(offset + 4)?null:cursor.getString(offset + 4));
        entity.setCover_cover(cursor.isNull(offset + 5)?null:cursor.getString(offset + 5));
        entity.setCover_intro(cursor.isNull(offset + 6)?null:cursor.getString(offset + 6));
        entity.setCm_pk(cursor.isNull(offset + 7)?null:cursor.getLong(offset + 7));
        entity.setS_pk(cursor.isNull(offset + 8)?null:cursor.getLong(offset + 8));
        // There are no null checks here because these two fields are primitive `int`.
        entity.setSinger_id(cursor.getInt(offset + 9));
        entity.setForum_id(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(CreateSongInfo entity,long rowId){
        // Stores the row id that SQLite assigned into the entity, so later updates and deletes can
        // find the row. The row id is also returned as the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * 获取传过来的实体类的主键, 实体类为null时返回null
     * @param entity
     * @return
     */
    @Override
    public Long getKey(CreateSongInfo entity){
        // A null entity yields a null key rather than failing.
        if(entity != null)
        {
            return entity.getId();
        }else
        {
            return null;
        }
    }

    @Override
    public boolean hasKey(CreateSongInfo entity){
        // Checks only whether an id is present; an entity with a null id has no key until it is
        // inserted.
        return entity.getId() != null;
    }

    /**
     * Returning true permits greenDAO to run update operations on this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable(){return true;}
}
