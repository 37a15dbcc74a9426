/*
 * Opens the updater's SQLite file and creates its single Download table.
 */
package com.studio.autoupdate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The updater's database: the Download table that DownloadOperator reads and writes.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "autoupdate.db";
	private static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS makes running it again harmless.
		db.execSQL("CREATE TABLE IF NOT EXISTS Download ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, filePath TEXT, fileName TEXT, fileSize INTEGER, "
				+ "mimeType TEXT, haveRead INTEGER, state INTEGER, key TEXT, classid INTEGER, "
				+ "ext1 TEXT, ext2 TEXT, ext3 TEXT, ext4 TEXT, ext5 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops every download record, so after an upgrade each download starts
		// from zero.
		db.execSQL("DROP TABLE IF EXISTS Download");
		onCreate(db);
	}
}
