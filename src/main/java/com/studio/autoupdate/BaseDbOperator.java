/*
 * Declares the operations a table operator gives callers: insert, update and delete, list and
 * single queries, and a count. Subclasses supply the SQL for each.
 */
package com.studio.autoupdate;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

/**
 * Rows of one table as objects of type T (DownloadOperator: the Download table).
 */
public abstract class BaseDbOperator<T> {

	protected Context mContext;

	public BaseDbOperator(Context context) {
		// The application context is kept, not the one passed in, so an operator does not hold on
		// to a screen.
		mContext = context.getApplicationContext();
	}

	public abstract long insert(T t);

	public abstract long update(ContentValues cv, String where, String[] whereArgs);

	public abstract long delete(String where, String[] whereArgs);

	public abstract List<T> query(String where, String[] whereArgs, String orderBy);

	public abstract List<T> query(String where, String[] whereArgs, String orderBy, int limit);

	public abstract T query(String where, String[] whereArgs);

	public abstract int getCount(String where, String[] whereArgs);
}
