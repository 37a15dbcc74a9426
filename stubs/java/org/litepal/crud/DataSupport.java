// Stand-in for LitePal 1.x's org.litepal.crud.DataSupport, which no registry serves. Entities extend it;
// each entity class gets its own SQLite table (named after the class, made on first use from the
// class's fields: numbers and booleans as INTEGER/REAL, Strings and chars as TEXT), keyed by an
// autoincrement "id" column that an entity field named id mirrors. Values always go in as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final String ID = "id";
    private static final Set<String> createdTables = new HashSet<>();

    /** Row id of this object once saved or loaded; 0 while it is not stored. */
    private long baseObjId;

    /** Inserts this object as a new row, or updates its row when it is already stored. */
    public synchronized boolean save() {
        Class<?> type = getClass();
        SQLiteDatabase db = table(type);
        ContentValues values = toValues(this);
        if (baseObjId > 0) {
            return db.update(tableName(type), values, ID + " = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long rowId = db.insert(tableName(type), null, values);
        if (rowId == -1) return false;
        baseObjId = rowId;
        Field idField = idField(type);
        if (idField != null) setNumber(idField, this, rowId);
        return true;
    }

    /**
     * Writes this object's field values into every row matching conditions (a where clause and its
     * arguments); no conditions means every row. Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        Class<?> type = getClass();
        SQLiteDatabase db = table(type);
        // Unlike LitePal, which leaves out fields that still hold their default values (0, false,
        // null) unless setToDefault names them, this stub writes every column, defaults included,
        // into each matching row.
        return db.update(tableName(type), toValues(this), whereClause(conditions), whereArgs(conditions));
    }

    /** Deletes the rows of modelClass matching conditions (all rows when none); returns how many. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = table(modelClass);
        return db.delete(tableName(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, ID + " ASC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        SQLiteDatabase db = table(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(modelClass), null, whereClause(conditions),
                whereArgs(conditions), null, null, orderBy, limit)) {
            List<Field> fields = columns(modelClass);
            Field idField = idField(modelClass);
            int idIndex = cursor.getColumnIndexOrThrow(ID);
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) readColumn(cursor, index, field, item);
                }
                long rowId = cursor.getLong(idIndex);
                ((DataSupport) item).baseObjId = rowId;
                if (idField != null) setNumber(idField, item, rowId);
                result.add(item);
            }
        }
        return result;
    }

    // ---- tables and columns ----

    private static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    private static synchronized SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        String name = tableName(type);
        if (createdTables.add(name)) {
            // A table that already exists keeps its columns, because CREATE TABLE IF NOT EXISTS
            // leaves it untouched. A field added to the class later therefore gets no column:
            // insert returns -1, so save() gives false, and queries leave that field unset.
            // LitePal instead alters its tables when the version in litepal.xml rises.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                    .append("\" (\"").append(ID).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** The stored fields of type and its superclasses below DataSupport, except the id field. */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                if (sqlType(field.getType()) == null || ID.equalsIgnoreCase(field.getName())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
                    Class<?> t = field.getType();
                    if (t == long.class || t == Long.class || t == int.class || t == Integer.class) {
                        field.setAccessible(true);
                        return field;
                    }
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        return null;
    }

    private static ContentValues toValues(Object item) {
        ContentValues values = new ContentValues();
        for (Field field : columns(item.getClass())) {
            String key = field.getName();
            Object v;
            try {
                v = field.get(item);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (v == null) values.putNull(key);
            else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
            else if (v instanceof Character) values.put(key, v.toString());
            else if (v instanceof String) values.put(key, (String) v);
            else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
            else values.put(key, ((Number) v).longValue());
        }
        return values;
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object item) {
        Class<?> t = field.getType();
        Object v;
        if (cursor.isNull(index)) {
            if (t.isPrimitive()) return;
            v = null;
        } else if (t == int.class || t == Integer.class) v = cursor.getInt(index);
        else if (t == long.class || t == Long.class) v = cursor.getLong(index);
        else if (t == short.class || t == Short.class) v = cursor.getShort(index);
        else if (t == byte.class || t == Byte.class) v = (byte) cursor.getInt(index);
        else if (t == boolean.class || t == Boolean.class) v = cursor.getInt(index) != 0;
        else if (t == float.class || t == Float.class) v = cursor.getFloat(index);
        else if (t == double.class || t == Double.class) v = cursor.getDouble(index);
        else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            if (s.isEmpty()) return;
            v = s.charAt(0);
        } else v = cursor.getString(index);
        try {
            field.set(item, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setNumber(Field field, Object item, long value) {
        try {
            Class<?> t = field.getType();
            field.set(item, (t == int.class || t == Integer.class) ? (Object) (int) value : (Object) value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Makes an empty entity: with its no-argument constructor, or else with the constructor taking
     * the fewest arguments, given zeros, false, empty strings and nulls (the fields are set afterwards).
     */
    private static <T> T newInstance(Class<T> type) {
        Constructor<?> best = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (c.isSynthetic()) continue;
            if (best == null || c.getParameterCount() < best.getParameterCount()) best = c;
        }
        if (best == null) throw new IllegalStateException("No constructor for " + type.getName());
        Class<?>[] params = best.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) args[i] = defaultValue(params[i]);
        try {
            best.setAccessible(true);
            return type.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + type.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> t) {
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == short.class) return (short) 0;
        if (t == byte.class) return (byte) 0;
        if (t == boolean.class) return false;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == char.class) return '\0';
        if (t == String.class) return "";
        return null;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length <= 1) return null;
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
