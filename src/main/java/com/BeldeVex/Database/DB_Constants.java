package com.BeldeVex.Database;

import android.net.Uri;

public class DB_Constants
{
	/**
	 * Cursor adapters on Android need a column with exactly this name.
	 */
	public static final String COLUMN_ID="_id";
	public static final String COLUMN_NAME_OF_FEE = "nameoffee";
	public static final String COLUMN_COST = "cost";
	public static final String COLUMN_DATE = "date";
	public static final String COLUMN_DESCRIPTION = "description";
	/**
	 * Columns from here down belong to the lost-wages table; the four above are shared by the
	 * three bill tables.
	 */
	public static final String COLUMN_LOSTWAGESCAL_NAME = "lostwagesname";
	public static final String COLUMN_HOURLYPAY = "hourlypay";
	public static final String COLUMN_HOURLYMISSED = "hourlymissed";
	public static final String COLUMN_HOURLYTOTALPAYLOST = "hourlylost";
	public static final String COLUMN_SALARY = "salary";
	public static final String COLUMN_DAYSMISSED = "daysmissed";
	public static final String COLUMN_SALARYTOTALPAYLOST = "salarylost";
	public static final String COLUMN_MANUAL_DOLLAR = "manualdollar";

	public static final String DB_NAME = "QLAW.db";
	public static final int DB_VERSION = 1;

	public static final String TABLENAME_MEDICALLBILLS = "medicalbills";
	public static final String TABLENAME_PHARMACYBILLS = "pharmacybills";
	public static final String TABLENAME_CARESERVICES = "careservices";
	public static final String TABLENAME_LOSTWAGESCAL = "lostwagescal";

	/**
	 * Must equal the authority the content provider is registered under, or the resolver finds no
	 * provider for these URIs.
	 */
	public static final String AUTHORITY = "com.SYVAREX";
	public static final Uri URI_MEDICALLBILLS=Uri.parse("content://"+AUTHORITY+"/"+TABLENAME_MEDICALLBILLS);
	public static final Uri URI_PHARMACYBILLS=Uri.parse("content://"+AUTHORITY+"/"+TABLENAME_PHARMACYBILLS);
	public static final Uri URI_CARESERVICES=Uri.parse("content://"+AUTHORITY+"/"+TABLENAME_CARESERVICES);
	public static final Uri URI_LOSTWAGESCAL=Uri.parse("content://"+AUTHORITY+"/"+TABLENAME_LOSTWAGESCAL);

	

}
