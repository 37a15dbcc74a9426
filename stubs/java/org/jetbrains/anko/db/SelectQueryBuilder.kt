// Stand-in for Anko SQLite's select builder and row parser (org.jetbrains.anko.db, not served): a
// query over one table with an optional where clause and ordering, whose rows are handed to a
// MapRowParser as column name -> value (Long, Double, String, ByteArray or null).
package org.jetbrains.anko.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

interface MapRowParser<out T> {
    fun parseRow(columns: Map<String, Any?>): T
}

class SelectQueryBuilder internal constructor(private val db: SQLiteDatabase, private val tableName: String) {
    private val orderBy = ArrayList<String>()
    private var where: WhereClause? = null

    fun orderBy(value: String, direction: SqlOrderDirection = SqlOrderDirection.ASC): SelectQueryBuilder {
        orderBy.add(if (direction == SqlOrderDirection.DESC) "$value DESC" else value)
        return this
    }

    fun whereArgs(select: String, vararg args: Pair<String, Any?>): SelectQueryBuilder {
        where = WhereClause.of(select, args)
        return this
    }

    fun <T : Any> parseList(parser: MapRowParser<T>): List<T> = query { cursor ->
        val list = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) {
            list.add(parser.parseRow(cursor.readRow()))
        }
        list
    }

    /** The first row parsed, or null when no row matches. */
    fun <T : Any> parseOpt(parser: MapRowParser<T>): T? = query { cursor ->
        if (cursor.moveToFirst()) parser.parseRow(cursor.readRow()) else null
    }

    private fun <R> query(f: (Cursor) -> R): R {
        val cursor = db.query(false, tableName, null, where?.sql, where?.args, null, null,
                if (orderBy.isEmpty()) null else orderBy.joinToString(", "), null)
        try {
            return f(cursor)
        } finally {
            cursor.close()
        }
    }

    private fun Cursor.readRow(): Map<String, Any?> {
        val row = HashMap<String, Any?>(columnCount)
        for (i in 0 until columnCount) {
            row[getColumnName(i)] = when (getType(i)) {
                Cursor.FIELD_TYPE_NULL -> null
                Cursor.FIELD_TYPE_INTEGER -> getLong(i)
                Cursor.FIELD_TYPE_FLOAT -> getDouble(i)
                Cursor.FIELD_TYPE_BLOB -> getBlob(i)
                else -> getString(i)
            }
        }
        return row
    }
}
