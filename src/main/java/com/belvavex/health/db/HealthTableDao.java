/*
 * Maps ContentProvider calls straight onto SQLiteDatabase calls against the subclass's table. The
 * helper is created in onCreate, and each call fetches a readable or writable database from it.
 * Results, ids and counts come back from SQLite unchanged.
 */
package com.belvavex.health.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.belvavex.health.entity.Conts;

/**
 * A content provider over one table of the "Health_SQlite.db" database that DatabaseHelper
 * creates; each Health*Dao gives it its table. The uri only chooses the provider: selection,
 * arguments and order go to the table as given.
 */
public abstract class HealthTableDao extends ContentProvider {
	private final String table;
	private DatabaseHelper dbHelper;

	protected HealthTableDao(String table) {
		this.table = table;
	}

	@Override
	public boolean onCreate() {
		// Every table's provider opens this same file with its own helper.
		dbHelper = new DatabaseHelper(getContext(), "Health_SQlite.db", null, Conts.DATABASE_VERSION);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// No grouping is applied. The uri's path is ignored, so a query on .../HealthUserDao/5
		// still returns every row matching selection.
		return dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	/**
	 * Answers the uri of the new row; a row the table refuses throws SQLException.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// insertOrThrow is used instead of insert, which would return -1, so a refused row never
		// yields a uri ending in -1.
		long id = dbHelper.getWritableDatabase().insertOrThrow(table, null, values);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return dbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// A null selection deletes every row of the table and returns how many were deleted.
		return dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
