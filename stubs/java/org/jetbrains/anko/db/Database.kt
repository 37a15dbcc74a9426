// Stand-in for Anko SQLite (org.jetbrains.anko.db, not served): an open helper whose `use` blocks
// share one connection, and the SQLiteDatabase helpers the app's caches call (create/drop table,
// insert, update, delete, select), over android.database.sqlite. Values in where clauses, written as
// {name} placeholders, are bound as SQL parameters.
package org.jetbrains.anko.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.atomic.AtomicInteger

abstract class ManagedSQLiteOpenHelper(
        ctx: Context,
        name: String?,
        factory: SQLiteDatabase.CursorFactory? = null,
        version: Int = 1
) : SQLiteOpenHelper(ctx, name, factory, version) {

    private val counter = AtomicInteger()
    private var db: SQLiteDatabase? = null

    /** Runs [f] on the writable database; it is closed when the last open `use` block ends. */
    fun <T> use(f: SQLiteDatabase.() -> T): T {
        try {
            return openDatabase().f()
        } finally {
            closeDatabase()
        }
    }

    @Synchronized
    private fun openDatabase(): SQLiteDatabase {
        if (counter.incrementAndGet() == 1) {
            db = writableDatabase
        }
        return db!!
    }

    @Synchronized
    private fun closeDatabase() {
        if (counter.decrementAndGet() == 0) {
            db?.close()
        }
    }
}

private fun String.escaped() = "`" + replace("`", "``") + "`"

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val ifNotExistsText = if (ifNotExists) "IF NOT EXISTS " else ""
    execSQL(columns.joinToString(", ", prefix = "CREATE TABLE $ifNotExistsText${tableName.escaped()}(", postfix = ");") {
        "${it.first} ${it.second.render()}"
    })
}

fun SQLiteDatabase.dropTable(tableName: String, ifExists: Boolean = false) {
    val ifExistsText = if (ifExists) "IF EXISTS " else ""
    execSQL("DROP TABLE $ifExistsText${tableName.escaped()};")
}

/** Inserts one row; returns its row id, or -1 on failure. */
fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long =
        insert(tableName, null, values.toContentValues())

/** Deletes the rows matching [whereClause] (all rows when it is empty); returns how many. */
fun SQLiteDatabase.delete(tableName: String, whereClause: String = "", vararg args: Pair<String, Any?>): Int {
    if (whereClause.isEmpty()) {
        return delete(tableName, null, null)
    }
    val where = WhereClause.of(whereClause, args)
    return delete(tableName, where.sql, where.args)
}

fun SQLiteDatabase.update(tableName: String, vararg values: Pair<String, Any?>): UpdateQueryBuilder =
        UpdateQueryBuilder(this, tableName, values)

fun SQLiteDatabase.select(tableName: String): SelectQueryBuilder = SelectQueryBuilder(this, tableName)

class UpdateQueryBuilder internal constructor(
        private val db: SQLiteDatabase,
        private val tableName: String,
        private val values: Array<out Pair<String, Any?>>
) {
    private var where: WhereClause? = null

    fun whereArgs(select: String, vararg args: Pair<String, Any?>): UpdateQueryBuilder {
        where = WhereClause.of(select, args)
        return this
    }

    /** Returns the number of rows changed. */
    fun exec(): Int = db.update(tableName, values.toContentValues(), where?.sql, where?.args)
}

internal fun Array<out Pair<String, Any?>>.toContentValues(): ContentValues {
    val cv = ContentValues()
    for ((key, value) in this) {
        when (value) {
            null -> cv.putNull(key)
            is Boolean -> cv.put(key, value)
            is Byte -> cv.put(key, value)
            is ByteArray -> cv.put(key, value)
            is Double -> cv.put(key, value)
            is Float -> cv.put(key, value)
            is Int -> cv.put(key, value)
            is Long -> cv.put(key, value)
            is Short -> cv.put(key, value)
            is String -> cv.put(key, value)
            else -> throw IllegalArgumentException("Non-supported value type: ${value.javaClass.name}")
        }
    }
    return cv
}

/**
 * A where clause with its {name} placeholders turned into `?` and the named values as the bound
 * arguments, in order. A null value becomes NULL in the clause.
 */
internal class WhereClause private constructor(val sql: String, val args: Array<String>) {
    companion object {
        fun of(clause: String, namedArgs: Array<out Pair<String, Any?>>): WhereClause {
            val values = namedArgs.toMap()
            val sql = StringBuilder(clause.length)
            val bound = ArrayList<String>()
            var i = 0
            while (i < clause.length) {
                val c = clause[i]
                val end = if (c == '{') clause.indexOf('}', i + 1) else -1
                if (end < 0) {
                    sql.append(c)
                    i++
                    continue
                }
                val key = clause.substring(i + 1, end)
                if (!values.containsKey(key)) {
                    throw IllegalStateException("Can't find a value for key $key")
                }
                when (val value = values[key]) {
                    null -> sql.append("NULL")
                    is Boolean -> { sql.append('?'); bound.add(if (value) "1" else "0") }
                    else -> { sql.append('?'); bound.add(value.toString()) }
                }
                i = end + 1
            }
            return WhereClause(sql.toString(), bound.toTypedArray())
        }
    }
}
