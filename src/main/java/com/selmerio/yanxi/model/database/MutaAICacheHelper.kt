package com.selmerio.yanxi.model.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.selmerio.yanxi.extenstions.app
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.dropTable

/**
 * 与 AI（嫣汐）的聊天消息本地缓存
 */
class MutaAICacheHelper {

    object CacheTable {
        val TABLE_NAME = "muta_ai_cache_table"
        val ID = "id"
        val TYPE = "type"
        val BODY = "body"
        val FROMUSER = "from_user"
        val FROMNAME = "from_name"
        val FROMAVATAR = "from_avatar"
        val TOUSER = "to_user"
        val TONAME = "to_name"
        val TOAVATAR = "to_avatar"
        val USER = "user"
        val FANS = "fans"
        val UPDATE_TIME = "update_time"
    }

    class MutaAICacheDB(context: Context = app.application) : ManagedSQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
        companion object {
            val DB_NAME = "muta_ai_cache.db"
            val DB_VERSION = 1
            val instance: MutaAICacheDB by lazy { MutaAICacheDB() }
        }

        override fun onCreate(db: SQLiteDatabase) {
            db.createTable(
                    CacheTable.TABLE_NAME,
                    true,
                    CacheTable.ID to INTEGER + PRIMARY_KEY + UNIQUE,
                    CacheTable.TYPE to INTEGER,
                    CacheTable.BODY to TEXT,
                    CacheTable.FROMUSER to TEXT,
                    CacheTable.FROMNAME to TEXT,
                    CacheTable.FROMAVATAR to TEXT,
                    CacheTable.TOUSER to TEXT,
                    CacheTable.TONAME to TEXT,
                    CacheTable.TOAVATAR to TEXT,
                    CacheTable.USER to TEXT,
                    CacheTable.FANS to TEXT,
                    CacheTable.UPDATE_TIME to INTEGER
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.dropTable(CacheTable.TABLE_NAME, true)
            onCreate(db)
        }
    }

    object CacheDAO {
        val db: MutaAICacheDB by lazy { MutaAICacheDB.instance }
    }
}
