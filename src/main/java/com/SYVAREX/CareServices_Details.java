/*
 * Shows one care-service entry, either as an empty form for a new entry or as a read-only view of
 * a stored one. The "status" extra picks the mode: "new" writes today's date into the date button,
 * and any other value looks up the row by the "name" and "date" extras, fills the fields and
 * disables editing. The date button's text is the date value itself: the picker writes "M-D-YYYY "
 * into it, and Done stores that text with the name, cost and description through
 * DataBaseHelper.insert_CareServices. Back, Done and the system back each start CareServices and
 * finish this screen.
 */
package com.SYVAREX;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.BeldeVex.Database.DataBaseHelper;

import java.util.Calendar;

public class CareServices_Details extends Activity implements OnClickListener{

	Intent intent = null;
	Button btn_date = null, btn_back = null, btn_done = null;
	TextView txt_nameoffee = null, txt_cost = null, txt_date = null,txt_description = null;
	EditText ed_nameoffee = null, ed_cost = null, ed_description = null;
	/**
	 * Picker date fields; onCreate sets them to today and onDateSet replaces them with the chosen
	 * date.
	 */
	private int year, month, day;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 999;
	/**
	 * Mode used when there are no extras; onCreate overwrites it from the "status" extra when
	 * extras exist.
	 */
	private String status = "new";
	Cursor cursor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.careservices_details);

		findViewById(R.id.Button_date).setOnClickListener(this);
		findViewById(R.id.Button_done).setOnClickListener(this);
		findViewById(R.id.Button_back).setOnClickListener(this);

		txt_nameoffee = (TextView) findViewById(R.id.TextView_nameoffee);
		txt_cost = (TextView) findViewById(R.id.TextView_cost);
		txt_date = (TextView) findViewById(R.id.TextView_date);
		txt_description = (TextView) findViewById(R.id.TextView_description);

		ed_nameoffee = (EditText) findViewById(R.id.EditText_nameoffee);
		ed_cost = (EditText) findViewById(R.id.EditText_cost);
		ed_description = (EditText) findViewById(R.id.EditText_description);
		
		btn_date = (Button) findViewById(R.id.Button_date);
		btn_back = (Button) findViewById(R.id.Button_back);
		btn_done = (Button) findViewById(R.id.Button_done);

		// Calendar.MONTH is zero-based, so January is stored as 0; every place that shows the date
		// adds 1.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		Bundle b = getIntent().getExtras();
		if(b != null)
		{
			status = b.getString("status");
			// The comparison ignores case, and every other status is treated as viewing a stored
			// row.
			if(status.equalsIgnoreCase("new"))
			{
				setCurrentDateOnView();
			}
			else
			{
				// The row is found by the name and date the list screen took from its parallel
				// lists; if none matches, the fields stay empty but are still locked below.
				cursor = DataBaseHelper.Get_CareServices(this, b.getString("name"), b.getString("date"));
				if(cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					ed_nameoffee.setText(cursor.getString(cursor.getColumnIndex("nameoffee")));
					ed_cost.setText(cursor.getString(cursor.getColumnIndex("cost")));
					btn_date.setText(cursor.getString(cursor.getColumnIndex("date")));
					ed_description.setText(cursor.getString(cursor.getColumnIndex("description")));
				}
				if(cursor != null)
					cursor.close();
				// In viewing mode Done is hidden and the fields are disabled, so a stored entry
				// cannot be saved again from here.
				findViewById(R.id.Button_done).setVisibility(View.GONE);
				
				ed_nameoffee.setEnabled(false);
				ed_cost.setEnabled(false);
				ed_description.setEnabled(false);
				
				// With the date button not clickable, the picker dialog cannot be opened for a
				// stored entry.
				btn_date.setClickable(false);
				
			}
		}
		
		// The back button carries the list screen's title string, naming the screen it returns to.
		btn_back.setText(R.string.careservices);
		btn_done.setText(R.string.done);
		// keep the date already shown above
		if(b == null)
		{
			btn_date.setText(R.string.selectdate);
		}

		txt_nameoffee.setText(R.string.nameoffee);
		txt_cost.setText(R.string.cost);
		txt_date.setText(R.string.date);
		txt_description.setText(R.string.description);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_date:
			showDialog(DATE_DIALOG_ID);
			break;
		
		case R.id.Button_back:
			intent = new Intent(CareServices_Details.this,CareServices.class);
			startActivity(intent);
			finish();
			break;
			
		case R.id.Button_done:
			// The date comes from the button's text, so the stored value is whatever it shows:
			// today from setCurrentDateOnView or the picked date, each with a trailing space.
			DataBaseHelper.insert_CareServices(this, ed_nameoffee.getText().toString(), 
					ed_cost.getText().toString(), btn_date.getText().toString(), 
					ed_description.getText().toString());
			
			intent = new Intent(CareServices_Details.this,CareServices.class);
			startActivity(intent);
			finish();
			break;
		}
	
	}
	@Override
	public void onBackPressed() {
		intent = new Intent(CareServices_Details.this,CareServices.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			// set date picker as current date
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		}
		// Any other id gets no dialog.
		return null;
	}
	
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// For example, picking the third day of the fifth month gives selectedMonth 4, so the
			// button reads "5-3-" followed by the year and a space.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// set selected date into the date button
			btn_date.setText(new StringBuilder().append(month + 1)
					.append("-").append(day).append("-").append(year)
					.append(" "));
		}
	};
	
	/**
	 * Reads the year, month and day fields, so it must run after onCreate has set them; a
	 * zero-based month of 0 and day 9 give "1-9-" followed by the year and a space.
	 */
	public void setCurrentDateOnView() {

		// set current date into the date button
		btn_date.setText(new StringBuilder()
				// Month is 0 based, just add 1
				.append(month + 1).append("-").append(day).append("-")
				.append(year).append(" "));

		
	}

}
