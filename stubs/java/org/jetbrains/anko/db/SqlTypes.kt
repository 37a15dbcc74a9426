// Stand-in for Anko SQLite's column types (org.jetbrains.anko.db, not served): a column type and the
// modifiers appended to it in CREATE TABLE.
package org.jetbrains.anko.db

class SqlType internal constructor(val name: String, val modifier: String? = null) {
    operator fun plus(m: SqlTypeModifier): SqlType =
            SqlType(name, if (modifier == null) m.modifier else "$modifier ${m.modifier}")

    internal fun render(): String = if (modifier == null) name else "$name $modifier"
}

class SqlTypeModifier private constructor(val modifier: String) {
    operator fun plus(m: SqlTypeModifier): SqlTypeModifier = SqlTypeModifier("$modifier ${m.modifier}")

    companion object {
        fun create(modifier: String): SqlTypeModifier = SqlTypeModifier(modifier)
    }
}

val INTEGER: SqlType = SqlType("INTEGER")
val TEXT: SqlType = SqlType("TEXT")

val PRIMARY_KEY: SqlTypeModifier = SqlTypeModifier.create("PRIMARY KEY")
val UNIQUE: SqlTypeModifier = SqlTypeModifier.create("UNIQUE")

enum class SqlOrderDirection { ASC, DESC }
