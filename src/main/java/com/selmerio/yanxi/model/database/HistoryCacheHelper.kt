/*
 * Keeps search history in a local SQLite table through Anko helpers. CacheDAO reads rows newest
 * first, stamps and inserts new entries, and deletes one or all rows, each time through the lazily
 * built SearchHistoryDB singleton. CacheTable holds the table and column names that the schema and
 * the queries share.
 */
package com.selmerio.yanxi.model.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.selmerio.extensions.parseList
import com.selmerio.extensions.toVarargArray
import com.selmerio.yanxi.entity.db.SearchHistoryCacheDO
import com.selmerio.yanxi.extenstions.app
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.dropTable
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select

class HistoryCacheHelper  {
    object CacheDAO {
        /** [getList] as a property, for callers that read `list`. */
        val list: List<SearchHistoryCacheDO>?
            @JvmName("listValue") get() = getList()


        /**
         * Resolved on first use, so the database helper is not created until a query runs.
         */
        val db by lazy { SearchHistoryDB.instance }

        fun getList(): List<SearchHistoryCacheDO>? {

            var songMakeCacheList: List<SearchHistoryCacheDO> = ArrayList()

            db.use {
                // Rows come back newest first by update_time, and each row map is copied into a
                // new entry; an empty table yields an empty list.
                songMakeCacheList = select(CacheTable.TABLE_NAME)
                        .orderBy(CacheTable.UPDATE_TIME, SqlOrderDirection.DESC)
                        .parseList { SearchHistoryCacheDO(HashMap(it)) }
            }

            return songMakeCacheList
        }

        fun save(cacheDO: SearchHistoryCacheDO ):SearchHistoryCacheDO {
            // Stamped right before the insert, so the new entry sorts first in getList.
            cacheDO.update_time = System.currentTimeMillis()
            insert(cacheDO)
            return cacheDO
        }

        /**
         * 删除历史记录
         */
        fun delete(id:Long) {
            db.use {
                // The {id} placeholder is filled from the named pair, so the id is passed as an
                // argument rather than pasted into the SQL text.
                delete(CacheTable.TABLE_NAME, "${CacheTable.ID} = {${CacheTable.ID}}", CacheTable.ID to  id)
            }
        }

        /**
         * 删除历史记录
         */
        fun deleteAll() {
            db.use {
                delete(CacheTable.TABLE_NAME)
            }
        }

        private fun insert(cacheDO: SearchHistoryCacheDO) {
            db.use {
                // Every key in the entry's map becomes a column value, so the map keys must match
                // the table's column names.
                insert(CacheTable.TABLE_NAME, *cacheDO.map.toVarargArray())
            }
        }
    }

    object CacheTable {
        val TABLE_NAME = "my_history_table"
        val ID = "id"
        val UPDATE_TIME = "update_time"
        val HISTORY = "history"
    }

    /**
     * SQL操作快捷方法
     */
    class SearchHistoryDB constructor(context: Context = app.application) : ManagedSQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

        override fun onCreate(db: SQLiteDatabase) {
            // Passing true creates the table only if it does not already exist.
            db.createTable(CacheTable.TABLE_NAME, true,
                    CacheTable.ID to INTEGER + (PRIMARY_KEY + UNIQUE),
                    CacheTable.UPDATE_TIME to INTEGER,
                    CacheTable.HISTORY to TEXT
            )
        }

        /**
         * Any version change drops the table and all saved history, then rebuilds it empty.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Here you can upgrade tables, as usual
            db.dropTable(CacheTable.TABLE_NAME, true)

            onCreate(db)
        }

        override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.dropTable(CacheTable.TABLE_NAME, true)

            onCreate(db)
        }

        companion object {
            val DB_NAME = "history.db"
            val DB_VERSION = 1
            /**
             * One shared helper, built with the application context by default.
             */
            val instance by lazy { SearchHistoryDB() }
        }
    }

}
