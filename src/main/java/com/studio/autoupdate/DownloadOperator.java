/*
 * Stores download records in the "Download" SQLite table and maps DownloadFile objects to rows and
 * back. One shared instance, created lazily by getInstance, owns a DBHelper and opens the writable
 * database on every call. The generic insert, update, delete and query methods take raw where
 * clauses. The key and id overloads build "key = ?" or "_id = ?" clauses and delegate to them.
 * Every query result passes through getDownloadFileFromCursor, which reads all rows and then
 * closes the cursor.
 */
package com.studio.autoupdate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.studio.autoupdate.download.DownloadFile;

import java.util.ArrayList;
import java.util.List;

public class DownloadOperator extends BaseDbOperator<DownloadFile> {
    /**
     * Single shared instance, built from the context given on the first getInstance call.
     */
    private static DownloadOperator mDownloadOperator;
    private DBHelper mDbHelper;

    private DownloadOperator(Context context) {
        super(context);
        mDbHelper = new DBHelper(context);
    }

    /**
     * Synchronized so that two threads cannot both create an instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized DownloadOperator getInstance(Context context) {
        if (mDownloadOperator == null) {
            mDownloadOperator = new DownloadOperator(context);
        }
        return mDownloadOperator;
    }

    @Override
    public long insert(DownloadFile df) {
        // The _id column is not written here, while key is; SQLiteDatabase.insert returns the new
        // row id, or -1 on failure.
        ContentValues cv = new ContentValues();
        cv.put("filePath", df.getFilePath());
        cv.put("fileName", df.getFileName());
        cv.put("fileSize", df.getFileSize());
        cv.put("mimeType", df.getMimeType());
        cv.put("haveRead", df.getHaveRead());
        cv.put("state", df.getState());
        cv.put("key", df.getKey());
        cv.put("classid", df.getClassId());
        cv.put("ext1", df.getExt1());
        cv.put("ext2", df.getExt2());
        cv.put("ext3", df.getExt3());
        cv.put("ext4", df.getExt4());
        cv.put("ext5", df.getExt5());
        return mDbHelper.getWritableDatabase().insert("Download", null, cv);
    }

    @Override
    public long update(ContentValues cv, String where, String[] whereArgs) {
        // Returns the number of rows changed; the key and id overloads below funnel into this
        // method.
        return mDbHelper.getWritableDatabase().update("Download", cv, where, whereArgs);
    }

    @Override
    public long delete(String where, String[] whereArgs) {
        return mDbHelper.getWritableDatabase().delete("Download", where, whereArgs);
    }

    @Override
    public List<DownloadFile> query(String where, String[] whereArgs, String orderBy) {
        // A limit of 0 means no LIMIT clause.
        return query(where, whereArgs, orderBy, 0);
    }

    @Override
    public List<DownloadFile> query(String where, String[] whereArgs, String orderBy, int limit) {
        SQLiteDatabase mSQLiteDatabase = mDbHelper.getWritableDatabase();
        // Null columns selects every column; the limit is passed only when positive, so 5 becomes
        // "5" while 0 or -1 becomes null (unlimited).
        Cursor mCursor = mSQLiteDatabase.query("Download", null, where, whereArgs, null, null, orderBy,
                limit > 0 ? String.valueOf(limit) : null);
        return getDownloadFileFromCursor(mCursor);
    }

    @Override
    public DownloadFile query(String where, String[] whereArgs) {
        // Unordered query, so with several matches the row returned is whichever comes first; null
        // when nothing matches.
        List<DownloadFile> list = query(where, whereArgs, null);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public int getCount(String where, String[] whereArgs) {
        // Selects a single count(*) column, so the total is read from index 0.
        String[] column = {" count(*) "};
        SQLiteDatabase mSQLiteDatabase = mDbHelper.getWritableDatabase();
        Cursor cursor = mSQLiteDatabase.query("Download", column, where, whereArgs, null, null, null);
        // Stays 0 when the cursor is null or has no first row.
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Returns null for a null cursor and an empty list when there are no rows;
     * getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of these
     * columns.
     */
    public static List<DownloadFile> getDownloadFileFromCursor(Cursor cursor) {
        List<DownloadFile> mList = null;
        if (cursor != null) {
            mList = new ArrayList<>(cursor.getCount());
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadFile df = new DownloadFile();
                df.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                df.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
                df.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("fileName")));
                df.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("fileSize")));
                df.setHaveRead(cursor.getLong(cursor.getColumnIndexOrThrow("haveRead")));
                df.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("mimeType")));
                df.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                df.setKey(cursor.getString(cursor.getColumnIndexOrThrow("key")));
                df.setClassId(cursor.getInt(cursor.getColumnIndexOrThrow("classid")));
                df.setExt1(cursor.getString(cursor.getColumnIndexOrThrow("ext1")));
                df.setExt2(cursor.getString(cursor.getColumnIndexOrThrow("ext2")));
                df.setExt3(cursor.getString(cursor.getColumnIndexOrThrow("ext3")));
                df.setExt4(cursor.getString(cursor.getColumnIndexOrThrow("ext4")));
                df.setExt5(cursor.getString(cursor.getColumnIndexOrThrow("ext5")));
                mList.add(df);
                cursor.moveToNext();
            }
            // The cursor is closed here, so callers must not use it after this returns.
            cursor.close();
        }
        return mList;
    }

    /**
     * Key is used only to find the row and is not rewritten; a null key returns -1 without
     * touching the database.
     */
    public long update(DownloadFile df, String key) {
        if (key != null) {
            String where = "key = ? ";
            String[] whereArgs = {key};
            ContentValues cv = new ContentValues();
            cv.put("filePath", df.getFilePath());
            cv.put("fileName", df.getFileName());
            cv.put("fileSize", df.getFileSize());
            cv.put("mimeType", df.getMimeType());
            cv.put("haveRead", df.getHaveRead());
            cv.put("state", df.getState());
            cv.put("classid", df.getClassId());
            cv.put("ext1", df.getExt1());
            cv.put("ext2", df.getExt2());
            cv.put("ext3", df.getExt3());
            cv.put("ext4", df.getExt4());
            cv.put("ext5", df.getExt5());
            return update(cv, where, whereArgs);
        }
        return -1;
    }

    /**
     * Writes the same columns as the key overload but matches the row by _id.
     */
    public long update(DownloadFile df, long id) {
        String where = "_id = ? ";
        String[] whereArgs = {String.valueOf(id)};
        ContentValues cv = new ContentValues();
        cv.put("filePath", df.getFilePath());
        cv.put("fileName", df.getFileName());
        cv.put("fileSize", df.getFileSize());
        cv.put("mimeType", df.getMimeType());
        cv.put("haveRead", df.getHaveRead());
        cv.put("state", df.getState());
        cv.put("classid", df.getClassId());
        cv.put("ext1", df.getExt1());
        cv.put("ext2", df.getExt2());
        cv.put("ext3", df.getExt3());
        cv.put("ext4", df.getExt4());
        cv.put("ext5", df.getExt5());
        return update(cv, where, whereArgs);
    }

    /**
     * Returns -1 for a null key, otherwise the number of rows deleted.
     */
    public long delete(String key) {
        if (key != null) {
            String where = "key = ? ";
            String[] whereArgs = {key};
            return delete(where, whereArgs);
        }
        return -1;
    }

    public long delete(long id) {
        String where = "_id = ? ";
        String[] whereArgs = {String.valueOf(id)};
        return delete(where, whereArgs);
    }

    /**
     * A null key yields null without running a query.
     */
    public DownloadFile query(String key) {
        if (key != null) {
            String where = "key = ? ";
            String[] whereArgs = {key};
            return query(where, whereArgs);
        }
        return null;
    }

    public DownloadFile query(long id) {
        String where = "_id = ? ";
        String[] whereArgs = {String.valueOf(id)};
        return query(where, whereArgs);
    }
}
