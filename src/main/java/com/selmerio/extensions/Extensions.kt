package com.selmerio.extensions

import org.jetbrains.anko.db.MapRowParser
import org.jetbrains.anko.db.SelectQueryBuilder

/**
 * 0 is false, any other value true (the server's 0/1 flags).
 */
fun Int.toBoolean(): Boolean = this != 0

fun Long.toBoolean(): Boolean = this != 0L

/**
 * true is 1, false is 0 (the server's 0/1 flags).
 */
fun Boolean.toInt(): Int = if (this) 1 else 0

/**
 * The map's entries as pairs, for Anko's vararg insert/update calls: `insert(table, *map.toVarargArray())`.
 */
fun <K, V> Map<K, V>.toVarargArray(): Array<Pair<K, V>> = map { it.key to it.value }.toTypedArray()

/**
 * Every row of the query, each built by parser from its column-name to value map.
 */
fun <T : Any> SelectQueryBuilder.parseList(parser: (Map<String, Any?>) -> T): List<T> =
        parseList(object : MapRowParser<T> {
            override fun parseRow(columns: Map<String, Any?>): T = parser(columns)
        })

/**
 * The single row of the query built by parser, or null when there is none.
 */
fun <T : Any> SelectQueryBuilder.parseOpt(parser: (Map<String, Any?>) -> T): T? =
        parseOpt(object : MapRowParser<T> {
            override fun parseRow(columns: Map<String, Any?>): T = parser(columns)
        })
