/*
 * Wraps the content resolver with static insert, query and delete calls for four tables, each
 * reached through its URI in DB_Constants. The three bill tables take the same four string columns
 * and pick rows by fee name together with date; the lost-wages table takes eight string columns
 * and picks rows by name alone. Each query also stores its cursor in the shared static field
 * before returning it, and nothing here closes a cursor, so the caller must.
 */
package com.BeldeVex.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DataBaseHelper 
{
	/**
	 * Holds whichever cursor the most recent Get_ call returned, across all four tables; the next
	 * query overwrites it.
	 */
	public static Cursor cursor=null;
	
	public static void insert_Medicalbill(Context context,String nameofbill,String cost,String date,String desc)
	{
		 // Every value, cost included, is put as a String, so the provider receives text for each
		 // column.
		 ContentValues cv=new ContentValues();
		 cv.put(DB_Constants.COLUMN_NAME_OF_FEE, nameofbill);
		 cv.put(DB_Constants.COLUMN_COST, cost);
		 cv.put(DB_Constants.COLUMN_DATE, date);
		 cv.put(DB_Constants.COLUMN_DESCRIPTION, desc);
		 // The row Uri returned by insert is not kept; callers find the row again by name and
		 // date.
		 context.getContentResolver().insert(DB_Constants.URI_MEDICALLBILLS, cv);
	}
	public static Cursor Get_MedicalBills(Context context)
	{
		cursor=null;
		// Null projection, selection and sort ask for every column of every row, in the provider's
		// default order.
		cursor = context.getContentResolver().query(DB_Constants.URI_MEDICALLBILLS, null,
				 null, null, null);
		return cursor;
	}
	public static Cursor Get_MedicalBill(Context context,String nameofbill,String date)
	{
		cursor=null;
		// The two ? marks bind in order, name then date, so a row matches only when both are
		// equal; the values go in as arguments, not pasted into the SQL.
		cursor = context.getContentResolver().query(DB_Constants.URI_MEDICALLBILLS, null,
				 DB_Constants.COLUMN_NAME_OF_FEE+" = ? And "+DB_Constants.COLUMN_DATE+" = ? ", new String[]{nameofbill,date}, null);
		return cursor;
	}
	public static void Delete_Medicalbill(Context context,String nameofbill,String date)
	{
		// Removes every row whose name and date both match, so two entries with the same pair both
		// go.
		context.getContentResolver().delete(DB_Constants.URI_MEDICALLBILLS, DB_Constants.COLUMN_NAME_OF_FEE+" = ? And "+DB_Constants.COLUMN_DATE+" = ? ", new String[]{nameofbill,date});
	}
	public static void insert_Pharmacybill(Context context,String nameofbill,String cost,String date,String desc)
	{
		 ContentValues cv=new ContentValues();
		 cv.put(DB_Constants.COLUMN_NAME_OF_FEE, nameofbill);
		 cv.put(DB_Constants.COLUMN_COST, cost);
		 cv.put(DB_Constants.COLUMN_DATE, date);
		 cv.put(DB_Constants.COLUMN_DESCRIPTION, desc);
		 context.getContentResolver().insert(DB_Constants.URI_PHARMACYBILLS, cv);
	}
	public static Cursor Get_PharmacyBills(Context context)
	{
		cursor=null;
		cursor = context.getContentResolver().query(DB_Constants.URI_PHARMACYBILLS, null,
				 null, null, null);
		return cursor;
		
	}
	public static Cursor Get_PharmacyBill(Context context,String nameofbill,String date)
	{
		cursor=null;
		cursor = context.getContentResolver().query(DB_Constants.URI_PHARMACYBILLS, null,
				 DB_Constants.COLUMN_NAME_OF_FEE+" = ? And "+DB_Constants.COLUMN_DATE+" = ? ", new String[]{nameofbill,date}, null);
		return cursor;
	}
	public static void Delete_Pharmacybill(Context context,String nameofbill,String date)
	{
		context.getContentResolver().delete(DB_Constants.URI_PHARMACYBILLS, DB_Constants.COLUMN_NAME_OF_FEE+" = ? And "+DB_Constants.COLUMN_DATE+" = ? ", new String[]{nameofbill,date});
	}
	public static void insert_CareServices(Context context,String nameofbill,String cost,String date,String desc)
	{
		 ContentValues cv=new ContentValues();
		 cv.put(DB_Constants.COLUMN_NAME_OF_FEE, nameofbill);
		 cv.put(DB_Constants.COLUMN_COST, cost);
		 cv.put(DB_Constants.COLUMN_DATE, date);
		 cv.put(DB_Constants.COLUMN_DESCRIPTION, desc);
		 context.getContentResolver().insert(DB_Constants.URI_CARESERVICES, cv);
	}
	public static Cursor Get_CareServices(Context context)
	{
		cursor=null;
		cursor = context.getContentResolver().query(DB_Constants.URI_CARESERVICES, null,
				 null, null, null);
		return cursor;
				
	}
	/**
	 * Same name-and-date filter as Get_MedicalBill, on the care services table.
	 */
	public static Cursor Get_CareServices(Context context,String nameofbill,String date)
	{
		cursor=null;
		cursor = context.getContentResolver().query(DB_Constants.URI_CARESERVICES, null,
				 DB_Constants.COLUMN_NAME_OF_FEE+" = ? And "+DB_Constants.COLUMN_DATE+" = ? ", new String[]{nameofbill,date}, null);
		return cursor;
	}
	public static void Delete_CareServices(Context context,String nameofbill,String date)
	{
		context.getContentResolver().delete(DB_Constants.URI_CARESERVICES, DB_Constants.COLUMN_NAME_OF_FEE+" = ? And "+DB_Constants.COLUMN_DATE+" = ? ", new String[]{nameofbill,date});
	}
	//-----------------LostWagesCal----------------
	public static void insert_LostwagesCal(Context context,String lostwagesname,String hourlypay,String hourlymissed,String hourlytotalpaylost,String salary,String daysmissed,String salarytotalpaylost,String manualdollar)
	{
		 // Totals are passed in ready-made; nothing here computes hourly or salary loss from the
		 // other values.
		 ContentValues cv=new ContentValues();
		 cv.put(DB_Constants.COLUMN_LOSTWAGESCAL_NAME, lostwagesname);
		 cv.put(DB_Constants.COLUMN_HOURLYPAY, hourlypay);
		 cv.put(DB_Constants.COLUMN_HOURLYMISSED, hourlymissed);
		 cv.put(DB_Constants.COLUMN_HOURLYTOTALPAYLOST, hourlytotalpaylost);
		 cv.put(DB_Constants.COLUMN_SALARY, salary);
		 cv.put(DB_Constants.COLUMN_DAYSMISSED, daysmissed);
		 cv.put(DB_Constants.COLUMN_SALARYTOTALPAYLOST, salarytotalpaylost);
		 cv.put(DB_Constants.COLUMN_MANUAL_DOLLAR, manualdollar);
		 context.getContentResolver().insert(DB_Constants.URI_LOSTWAGESCAL, cv);
	}
	public static Cursor Get_LostwagesCal(Context context)
	{
		cursor=null;
		cursor = context.getContentResolver().query(DB_Constants.URI_LOSTWAGESCAL, null,
				 null, null, null);
		return cursor;
				
	}
	public static Cursor Get_LostwagesCal(Context context,String lostwagesname)
	{
		cursor=null;
		// Filtered by name only, so every row sharing that name comes back.
		cursor = context.getContentResolver().query(DB_Constants.URI_LOSTWAGESCAL, null,
				 DB_Constants.COLUMN_LOSTWAGESCAL_NAME+" = ? ", new String[]{lostwagesname}, null);
		return cursor;
	}
	public static void Delete_LostwagesCal(Context context,String lostwagesname)
	{
		// Deletes all rows with that name.
		context.getContentResolver().delete(DB_Constants.URI_LOSTWAGESCAL, DB_Constants.COLUMN_LOSTWAGESCAL_NAME+" = ? ", new String[]{lostwagesname});
	}
}
