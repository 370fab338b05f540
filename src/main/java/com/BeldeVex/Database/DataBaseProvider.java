/*
 * Stores the expense logs in one SQLite database and serves them through the content-provider
 * calls. Each of query, insert, delete and update takes the table name from the first path segment
 * of the URI and passes its other arguments straight to the matching SQLiteDatabase method.
 * OpenHelper creates four tables the first time the database is opened. Three of them are bill
 * tables with identical columns, and the fourth is a lost-wages table. All four have an
 * autoincrement id and store every value as text.
 */
package com.BeldeVex.Database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Provider behind DataBaseHelper: the first path segment of the URI names the table.
 */
public class DataBaseProvider extends ContentProvider
{
	/**
	 * The cursor of the latest query; the screens close it after reading.
	 */
	public static Cursor cursor = null;
	/**
	 * Created in onCreate; the database file itself opens lazily on the first getReadableDatabase
	 * or getWritableDatabase call.
	 */
	private OpenHelper openHelper = null;

	private static class OpenHelper extends SQLiteOpenHelper
	{
		OpenHelper(Context context)
		{
			// A null CursorFactory gives the default cursor type; the name and version come from
			// DB_Constants.
			super(context, DB_Constants.DB_NAME, null, DB_Constants.DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// Column list shared by the three bill tables, so they differ only by name; cost and
			// date are kept as TEXT like the other columns.
			String bill = " (" + DB_Constants.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ DB_Constants.COLUMN_NAME_OF_FEE + " TEXT, " + DB_Constants.COLUMN_COST + " TEXT, "
					+ DB_Constants.COLUMN_DATE + " TEXT, " + DB_Constants.COLUMN_DESCRIPTION + " TEXT)";
			db.execSQL("CREATE TABLE " + DB_Constants.TABLENAME_MEDICALLBILLS + bill);
			db.execSQL("CREATE TABLE " + DB_Constants.TABLENAME_PHARMACYBILLS + bill);
			db.execSQL("CREATE TABLE " + DB_Constants.TABLENAME_CARESERVICES + bill);
			// One row holds the hourly inputs and result, the salary inputs and result, and a
			// manual dollar figure, all as TEXT.
			db.execSQL("CREATE TABLE " + DB_Constants.TABLENAME_LOSTWAGESCAL + " ("
					+ DB_Constants.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ DB_Constants.COLUMN_LOSTWAGESCAL_NAME + " TEXT, " + DB_Constants.COLUMN_HOURLYPAY + " TEXT, "
					+ DB_Constants.COLUMN_HOURLYMISSED + " TEXT, " + DB_Constants.COLUMN_HOURLYTOTALPAYLOST + " TEXT, "
					+ DB_Constants.COLUMN_SALARY + " TEXT, " + DB_Constants.COLUMN_DAYSMISSED + " TEXT, "
					+ DB_Constants.COLUMN_SALARYTOTALPAYLOST + " TEXT, " + DB_Constants.COLUMN_MANUAL_DOLLAR + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		}
	}

	@Override
	public boolean onCreate()
	{
		openHelper = new OpenHelper(getContext());
		// Returning true reports that the provider loaded.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// The first path segment is used as the table name exactly as given, and a URI with no
		// segment makes get(0) throw; groupBy and having are always null.
		cursor = openHelper.getReadableDatabase().query(uri.getPathSegments().get(0), projection,
				selection, selectionArgs, null, null, sortOrder);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		long id = openHelper.getWritableDatabase().insert(uri.getPathSegments().get(0), null, values);
		// SQLiteDatabase.insert returns -1 when the row cannot be inserted, and that value is
		// appended to the URI like any other id.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		// Returns the number of rows removed; a null selection removes every row of the table.
		return openHelper.getWritableDatabase().delete(uri.getPathSegments().get(0), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		// Returns the number of rows changed; a null selection applies the values to every row.
		return openHelper.getWritableDatabase().update(uri.getPathSegments().get(0), values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}
}
