/*
 * Form for a single pharmacy bill, following the same flow as MedicalBills_Details but saving
 * through insert_Pharmacybill and returning to PharmacyBills. With status "new" it puts today's
 * date on the date button and leaves the inputs editable. Any other status reads the bill keyed by
 * the "name" and "date" extras and shows it locked. The date picker and its listener share the
 * year, month and day fields, and the date button's label is the string that gets saved.
 */
package com.SYVAREX;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.BeldeVex.Database.DataBaseHelper;

import java.util.Calendar;

public class PharmacyBills_Details extends Activity implements View.OnClickListener {
	/**
	 * Zero-based month as from Calendar; these fields seed the picker and follow each pick.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * Managed-dialog id shared by onClick and onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 999;
	Intent intent = null;

	// UI Items
	Button btn_date = null;
	Button btn_back = null, btn_done = null;

	TextView txt_nameoffee = null;
	TextView txt_cost = null, txt_date = null, txt_description = null;

	EditText ed_nameoffee = null;
	EditText ed_cost = null;
	EditText ed_description = null;

	// Other
	private String status = "new";
	Cursor cursor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pharmacybill_details);

		// UI Items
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

		// other
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			// PharmacyBills puts "status" in both intents it sends, "new" or "old"; any value but
			// "new" takes the viewing path.
			status = b.getString("status");
			if (status.equalsIgnoreCase("new")) {
				setCurrentDateOnView();
			} else {
				// If no row matches, the inputs stay empty but are still locked below.
				cursor = DataBaseHelper.Get_PharmacyBill(this,
						b.getString("name"), b.getString("date"));
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					ed_nameoffee.setText(cursor.getString(cursor
							.getColumnIndex("nameoffee")));
					ed_cost.setText(cursor.getString(cursor
							.getColumnIndex("cost")));
					// The saved date string goes back on the button as its label, so it looks
					// exactly as it was stored.
					btn_date.setText(cursor.getString(cursor
							.getColumnIndex("date")));
					ed_description
							.setText(cursor.getString(cursor
									.getColumnIndex("description")));
				}
				if (cursor != null)
					cursor.close();

				// Disable Stuff
				findViewById(R.id.Button_done).setVisibility(View.GONE);
				ed_nameoffee.setEnabled(false);
				ed_cost.setEnabled(false);
				ed_description.setEnabled(false);
				btn_date.setClickable(false);
			}
		}

		btn_back.setText(R.string.pharmacybills);
		btn_done.setText(R.string.done);
		// keep the date shown above when one was set
		if (b == null) {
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
		case R.id.Button_back: {
			intent = new Intent(PharmacyBills_Details.this,
					PharmacyBills.class);
			startActivity(intent);
			finish();
			break;
		}
		case R.id.Button_done: {
			// PharmacyBills sums these cost strings with Double.parseDouble, so the cost must be
			// blank or a number for the list total to load.
			DataBaseHelper.insert_Pharmacybill(PharmacyBills_Details.this,
					ed_nameoffee.getText().toString(), ed_cost.getText()
							.toString(), btn_date.getText().toString(),
					ed_description.getText().toString());
			intent = new Intent(PharmacyBills_Details.this,
					PharmacyBills.class);
			startActivity(intent);
			finish();
			break;
		}
		case R.id.Button_date: {
			// Opens the managed picker built by onCreateDialog.
			showDialog(DATE_DIALOG_ID);
			break;
		}
		}
	}

	@Override
	public void onBackPressed() {
		// Reopens the list, which finished itself when it opened this screen.
		intent = new Intent(PharmacyBills_Details.this, PharmacyBills.class);
		startActivity(intent);
		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Returns the picker set to the stored date, or null for any other id.
		switch (id) {
		case DATE_DIALOG_ID:
			// set date picker as current date
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// Month is shown one-based: selectedMonth 11 gives a label starting "12-".
			btn_date.setText(new StringBuilder().append(month + 1).append("-")
					.append(day).append("-").append(year).append(" "));
		}
	};

	/**
	 * Called from onCreate for new bills, writing today's date in the picker's month-day-year
	 * form.
	 */
	public void setCurrentDateOnView() {
		btn_date.setText(new StringBuilder().append(month + 1).append("-")
				.append(day).append("-").append(year).append(" "));
	}
}
