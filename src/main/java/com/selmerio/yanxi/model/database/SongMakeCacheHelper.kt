/*
 * Keeps song-making drafts in a local SQLite table, kept apart per user, through Anko's
 * ManagedSQLiteOpenHelper. CacheTable names the columns, SongMakeCacheDB creates the table and
 * rebuilds it on any version change, and CacheDAO reads and writes rows through that helper's use
 * blocks. Reads, single deletes and updates filter on the user id read from preferences at call
 * time, while deleteAll clears every user's rows. Outside callers write only through put, an
 * update that falls back to an insert, or save, a plain insert; both stamp the user and the time
 * first.
 */
package com.selmerio.yanxi.model.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.selmerio.extensions.parseOpt
import com.selmerio.extensions.toVarargArray
import com.selmerio.yanxi.entity.db.SongMakeCacheDO
import com.selmerio.yanxi.extenstions.app
import com.selmerio.yanxi.extenstions.getUserPreferences
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.MapRowParser
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.SqlTypeModifier
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.dropTable
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update

/**
 * 本地缓存
 */

class SongMakeCacheHelper {

    /**
     * These names are also the keys of SongMakeCacheDO's map, because rows are parsed from the
     * column map and written back from that same map.
     */
    object CacheTable {
        val TABLE_NAME = "cache_table"
        val ID = "id"
        val PK = "pk"
        val IMG = "thumbnail"//mv缩略图
        val NAME = "mv_name"//mv名称
        val ORISINGER = "mv_orisinger"//原唱名
        val LYRICIST = "lyricist"//词者
        val COMPOSER = "composer"//曲者
        val AUDITION_URL = "audition_url"//试听
        val LYRIC_CACHE = "lyric_cache"
        val UPDATE_TIME = "update_time"//更新时间
        val USER_ID = "user_id"
        val SINGER_ID = "singer_id"//演唱者id
        val MARTIX = "martix"
        val CNT_FILTER = "cnt_filter"
    }

    /**
     * The context defaults to the application, so the lazy instance can be built without a caller
     * passing one.
     */
    class SongMakeCacheDB(context: Context = app.application) : ManagedSQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
        companion object {
            val DB_NAME = "record_cache.db"
            /**
             * Raising this runs onUpgrade, which drops the table, so every cached draft on the
             * device is lost.
             */
            val DB_VERSION = 2
            val instance: SongMakeCacheDB by lazy { SongMakeCacheDB() }
        }

        override fun onCreate(db: SQLiteDatabase) {
            // Passing true adds IF NOT EXISTS. Because id is declared as INTEGER PRIMARY KEY,
            // SQLite fills it in when an insert leaves it out.
            db.createTable(
                    CacheTable.TABLE_NAME,
                    true,
                    CacheTable.ID to (INTEGER + SqlTypeModifier.create(PRIMARY_KEY.modifier + " " + UNIQUE.modifier)),
                    CacheTable.PK to INTEGER,
                    CacheTable.IMG to TEXT,
                    CacheTable.NAME to TEXT,
                    CacheTable.ORISINGER to TEXT,
                    CacheTable.LYRICIST to TEXT,
                    CacheTable.COMPOSER to TEXT,
                    CacheTable.AUDITION_URL to TEXT,
                    CacheTable.LYRIC_CACHE to TEXT,
                    CacheTable.UPDATE_TIME to INTEGER,
                    CacheTable.USER_ID to TEXT,
                    CacheTable.SINGER_ID to INTEGER,
                    CacheTable.CNT_FILTER to INTEGER,
                    CacheTable.MARTIX to TEXT
            )
        }

        /**
         * There is no migration: the table is dropped and rebuilt empty.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.dropTable(CacheTable.TABLE_NAME, true)
            onCreate(db)
        }

        /**
         * Overriding this keeps an older build from failing to open a newer file, since the
         * platform default throws on downgrade; the data is discarded just as on upgrade.
         */
        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.dropTable(CacheTable.TABLE_NAME, true)
            onCreate(db)
        }
    }

    object CacheDAO {
        /** [getList] as a property, for callers that read `list`. */
        val list: List<SongMakeCacheDO>?
            @JvmName("listValue") get() = getList()

        val db: SongMakeCacheDB by lazy { SongMakeCacheDB.instance }

        /**
         * Stamps the current user and time, then rewrites the row matched by id (a new draft: its pk)
         * and user, adding the row when there is none.
         */
        fun put(cacheDO: SongMakeCacheDO): SongMakeCacheDO {
            // The user is stamped before update, so the SET list and the WHERE filter name the
            // same user.
            cacheDO.user_id = app.application.getUserPreferences().user
            cacheDO.update_time = System.currentTimeMillis()
            update(cacheDO)
            return cacheDO
        }

        /**
         * Unlike put, this never looks for an existing row; an id already in the map goes straight
         * into the insert.
         */
        fun save(cacheDO: SongMakeCacheDO): SongMakeCacheDO {
            cacheDO.user_id = app.application.getUserPreferences().user
            cacheDO.update_time = System.currentTimeMillis()
            insert(cacheDO)
            return cacheDO
        }

        /**
         * Gives an empty list when the current user has no rows. Other users' rows are never
         * returned.
         */
        fun getList(): List<SongMakeCacheDO>? {
            var list: List<SongMakeCacheDO>? = null
            // rows of the current user
            db.use {
                list = select(CacheTable.TABLE_NAME)
                        .whereArgs(
                                "${CacheTable.USER_ID} = {${CacheTable.USER_ID}}",
                                CacheTable.USER_ID to app.application.getUserPreferences().user
                        ).parseList(object : MapRowParser<SongMakeCacheDO> {
                            override fun parseRow(columns: Map<String, Any?>) = SongMakeCacheDO(HashMap(columns))
                        })
            }
            return list
        }

        /**
         * Gives null when no row matches both this id and the current user, so an id owned by
         * another user reads as missing.
         */
        fun select(id: Long): SongMakeCacheDO? {
            var songMakeCache: SongMakeCacheDO? = null
            db.use {
                songMakeCache = select(CacheTable.TABLE_NAME)
                        .whereArgs(
                                "${CacheTable.ID} = {${CacheTable.ID}} and ${CacheTable.USER_ID} = {${CacheTable.USER_ID}}",
                                CacheTable.ID to id,
                                CacheTable.USER_ID to app.application.getUserPreferences().user
                        ).parseOpt { SongMakeCacheDO(HashMap(it)) }
            }
            return songMakeCache
        }

        /**
         * The user filter makes this a no-op for ids that belong to another user.
         */
        fun delete(id: Long) {
            db.use {
                delete(
                        CacheTable.TABLE_NAME,
                        "${CacheTable.ID} = {${CacheTable.ID}} and ${CacheTable.USER_ID} = {${CacheTable.USER_ID}}",
                        CacheTable.ID to id,
                        CacheTable.USER_ID to app.application.getUserPreferences().user)
            }
        }

        /**
         * There is no user filter here, so this clears every user's drafts.
         */
        fun deleteAll() {
            db.use { delete(CacheTable.TABLE_NAME) }
        }

        private fun insert(cacheDO: SongMakeCacheDO) {
            db.use { insert(CacheTable.TABLE_NAME, *cacheDO.map.toVarargArray()) }
        }

        private fun update(cacheDO: SongMakeCacheDO) {
            db.use {
                // ID is taken out so the SET list never rewrites the primary key. This changes the
                // caller's own map, so the object that put returns no longer holds ID in map.
                // The id is read before it is taken out; a draft that has none yet is keyed by its pk.
                val id = cacheDO.map[CacheTable.ID] ?: cacheDO.pk
                cacheDO.map.remove(CacheTable.ID)
                val rows = update(CacheTable.TABLE_NAME, *cacheDO.map.toVarargArray())
                        .whereArgs(
                                "${CacheTable.ID} = {${CacheTable.ID}} and ${CacheTable.USER_ID} = {${CacheTable.USER_ID}}",
                                CacheTable.ID to id!!,
                                CacheTable.USER_ID to app.application.getUserPreferences().user
                        ).exec()
                // Zero rows means no row has this id for this user, so the row is inserted with
                // the id put back. For example, a draft with no ID and pk 7 updates nothing and is
                // then inserted as row id 7.
                if (rows == 0) insert(CacheTable.TABLE_NAME, *(cacheDO.map + (CacheTable.ID to id)).toVarargArray())
            }
        }
    }

}
