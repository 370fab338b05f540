/*
 * Shows a form for one lost wages entry: blank when opened with status "new", or filled from the
 * saved row named in the "name" extra when opened with "old". Three panels for hourly, salary and
 * manual entry share the screen, and the tab buttons show one and hide the other two. The
 * calculate buttons fill a panel's lost total from that panel's other two fields. Done hands all
 * eight text fields to the database helper, then Done, the back button and the system back key all
 * reopen the list screen and close this one.
 */
package com.SYVAREX;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeldeVex.Database.DataBaseHelper;

/*
 * This
 * Class is
 * Used for
 * Lost
 * Wages
 * Calculator
 * Details
 * Page
 */
public class LostWagesCalculator_Details extends Activity implements
		OnClickListener {
	TextView TextView_lostwagetitle = null;
	TextView TextView_hourlypay = null;
	TextView TextView_hourlymissed = null;
	TextView TextView_hourlytotalpaylost = null;
	TextView TextView_salary = null;
	TextView TextView_daysmissed = null;
	TextView TextView_salarytotalpaylost = null;
	TextView TextView_manualenter = null;
	Button btn_back = null, Button_done = null, Button_hourly = null,
			Button_salary = null, Button_manually = null;
	Button Button_calculatehourly = null, Button_calculatesalary = null;
	Intent intent = null;
	/**
	 * Kept as "new" when the intent carries no extras, so the form then opens blank.
	 */
	private String status = "new";
	Cursor cursor = null;
	/**
	 * Exactly one of these panels is visible at a time; onCreate and each tab button set all
	 * three.
	 */
	RelativeLayout rl_hourly = null, rl_salary = null, rl_manual = null;
	EditText ed_lostwagetitle = null, ed_hourlypay = null,
			ed_hourlymissed = null, ed_hourlytotallost = null, ed_salary = null,
			ed_daysmissed = null, ed_salarypaylost = null, ed_dollar = null;

	// Sets up the views and fills them in when an existing entry is opened
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Line Calls For Requesting No Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.lostwagescal_details);

		// The list screen sends "status", and for "old" it also sends the entry's "name".
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			status = bundle.getString("status");
		}

		rl_hourly = (RelativeLayout) findViewById(R.id.RelativeLayout_hourly);
		rl_salary = (RelativeLayout) findViewById(R.id.RelativeLayout_salary);
		rl_manual = (RelativeLayout) findViewById(R.id.RelativeLayout_manual);

		ed_lostwagetitle = (EditText) findViewById(R.id.EditText_lostwagetitle);
		ed_hourlypay = (EditText) findViewById(R.id.EditText_hourlypay);
		ed_hourlymissed = (EditText) findViewById(R.id.EditText_hourlymissed);
		ed_hourlytotallost = (EditText) findViewById(R.id.EditText_hourlytotalpaylost);
		ed_salary = (EditText) findViewById(R.id.EditText_salary);
		ed_daysmissed = (EditText) findViewById(R.id.EditText_daysmissed);
		ed_salarypaylost = (EditText) findViewById(R.id.EditText_salarytotalpaylost);
		ed_dollar = (EditText) findViewById(R.id.EditText_dollar);

		findViewById(R.id.Button_done).setOnClickListener(this);
		findViewById(R.id.Button_back).setOnClickListener(this);
		findViewById(R.id.Button_hourly).setOnClickListener(this);
		findViewById(R.id.Button_salary).setOnClickListener(this);
		findViewById(R.id.Button_manually).setOnClickListener(this);
		findViewById(R.id.Button_calculatehourly).setOnClickListener(this);
		findViewById(R.id.Button_calculatesalary).setOnClickListener(this);
		TextView_lostwagetitle = (TextView) findViewById(R.id.TextView_lostwagetitle);
		TextView_hourlypay = (TextView) findViewById(R.id.TextView_hourlypay);
		TextView_hourlymissed = (TextView) findViewById(R.id.TextView_hourlymissed);
		TextView_hourlytotalpaylost = (TextView) findViewById(R.id.TextView_hourlytotalpaylost);
		TextView_salary = (TextView) findViewById(R.id.TextView_salary);
		TextView_daysmissed = (TextView) findViewById(R.id.TextView_daysmissed);
		TextView_salarytotalpaylost = (TextView) findViewById(R.id.TextView_salarytotalpaylost);
		TextView_manualenter = (TextView) findViewById(R.id.TextView_manualenter);
		btn_back = (Button) findViewById(R.id.Button_back);
		Button_done = (Button) findViewById(R.id.Button_done);
		Button_hourly = (Button) findViewById(R.id.Button_hourly);
		Button_salary = (Button) findViewById(R.id.Button_salary);
		Button_manually = (Button) findViewById(R.id.Button_manually);
		Button_calculatehourly = (Button) findViewById(R.id.Button_calculatehourly);
		Button_calculatesalary = (Button) findViewById(R.id.Button_calculatesalary);

		// The hourly panel is shown first, whichever status was passed.
		rl_hourly.setVisibility(View.VISIBLE);
		rl_salary.setVisibility(View.INVISIBLE);
		rl_manual.setVisibility(View.INVISIBLE);
		// Only "old" loads data, so "new" and any other status leave every field empty.
		if (status.equalsIgnoreCase("new")) {

		} else if (status.equalsIgnoreCase("old")) {
			// The bundle cannot be null here, since status only becomes "old" when it was read
			// from the bundle. Only the first row the cursor returns for that name is read.
			cursor = DataBaseHelper.Get_LostwagesCal(
					LostWagesCalculator_Details.this, bundle.getString("name"));
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				ed_lostwagetitle.setText(cursor.getString(cursor
						.getColumnIndex("lostwagesname")));
				ed_hourlypay.setText(cursor.getString(cursor
						.getColumnIndex("hourlypay")));
				ed_hourlymissed.setText(cursor.getString(cursor
						.getColumnIndex("hourlymissed")));
				ed_hourlytotallost.setText(cursor.getString(cursor
						.getColumnIndex("hourlylost")));
				ed_salary.setText(cursor.getString(cursor
						.getColumnIndex("salary")));
				ed_daysmissed.setText(cursor.getString(cursor
						.getColumnIndex("daysmissed")));
				ed_salarypaylost.setText(cursor.getString(cursor
						.getColumnIndex("salarylost")));
				ed_dollar.setText(cursor.getString(cursor
						.getColumnIndex("manualdollar")));

			}
			// The cursor is closed once the fields hold its values; nothing reads it later.
			if (cursor != null)
				cursor.close();
		}
		// Labels are set from string resources in code rather than in the layout.
		TextView_lostwagetitle.setText(R.string.lostwagetitle);
		TextView_hourlypay.setText(R.string.hourlypay);
		TextView_hourlymissed.setText(R.string.hourlymissed);
		TextView_hourlytotalpaylost.setText(R.string.totalpaylost);
		TextView_salary.setText(R.string.salarys);
		TextView_daysmissed.setText(R.string.daysmissed);
		TextView_salarytotalpaylost.setText(R.string.totalpaylost);
		TextView_manualenter.setText(R.string.manuallyenteryourtotalwageslost);

		// The back button is labelled with the list screen's title because it returns there.
		btn_back.setText(R.string.lostwagescalculator);
		Button_done.setText(R.string.done);
		Button_hourly.setText(R.string.hourly);
		Button_salary.setText(R.string.salarys);
		Button_manually.setText(R.string.manual);
		Button_calculatehourly.setText(R.string.calculate);
		Button_calculatesalary.setText(R.string.calculate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.Button_back:
			// Leaves without saving, so edits made since opening are dropped.
			intent = new Intent(LostWagesCalculator_Details.this,
					LostWagesCalculator.class);
			startActivity(intent);
			finish();
			break;

		case R.id.Button_done:

			// Every field is saved as the text typed, blanks included, and fields on hidden panels
			// are saved too. The list screen parses the hourly lost, salary lost and manual
			// amounts from these rows for its totals, skipping blank ones, so a total must be
			// calculated or typed before Done for it to count.
			DataBaseHelper.insert_LostwagesCal(
					LostWagesCalculator_Details.this,
					ed_lostwagetitle.getText().toString(),
					ed_hourlypay.getText().toString(), ed_hourlymissed
							.getText().toString(), ed_hourlytotallost.getText()
							.toString(), ed_salary.getText().toString(),
					ed_daysmissed.getText().toString(), ed_salarypaylost
							.getText().toString(), ed_dollar.getText()
							.toString());

			// The list screen finished itself when it opened this one, so a new instance is
			// started; it reloads all entries, the saved one included.
			intent = new Intent(LostWagesCalculator_Details.this,
					LostWagesCalculator.class);
			startActivity(intent);
			finish();

			break;
		// INVISIBLE hides a panel but keeps its layout space and its field text.
		case R.id.Button_hourly:
			rl_hourly.setVisibility(View.VISIBLE);
			rl_salary.setVisibility(View.INVISIBLE);
			rl_manual.setVisibility(View.INVISIBLE);

			break;
		case R.id.Button_salary:
			rl_hourly.setVisibility(View.INVISIBLE);
			rl_salary.setVisibility(View.VISIBLE);
			rl_manual.setVisibility(View.INVISIBLE);

			break;
		case R.id.Button_manually:
			rl_hourly.setVisibility(View.INVISIBLE);
			rl_salary.setVisibility(View.INVISIBLE);
			rl_manual.setVisibility(View.VISIBLE);

			break;

		// Both fields must hold numbers; for example a pay of 20 and 8 missed hours give 160.0.
		// Without them the total is left blank.
		case R.id.Button_calculatehourly:

			try {
				double hour_cal = Double
						.parseDouble(ed_hourlypay.getText().toString())
						* Double.parseDouble(ed_hourlymissed.getText().toString());
				// Concatenation uses the default double text form, so a result of ten million or
				// more shows in exponent form, for example 1.0E7.
				ed_hourlytotallost.setText("" + hour_cal);
			} catch (NumberFormatException e) {
				// An empty field also ends up here, because parsing empty text throws
				// NumberFormatException.
				ed_hourlytotallost.setText("");
			}

			break;
		// A salary counts as 30 days; for example 3000 with 5 days missed gives 3000 / 30 * 5 =
		// 500.0. Without both numbers the total is left blank.
		case R.id.Button_calculatesalary:
			try {
				// The division is done in double arithmetic, so the daily rate keeps its fraction
				// when the salary is not a multiple of 30.
				double salary_val = (Double.parseDouble(ed_salary.getText()
						.toString()) / 30)
						* Double.parseDouble(ed_daysmissed.getText().toString());
				ed_salarypaylost.setText("" + salary_val);
			} catch (NumberFormatException e) {
				ed_salarypaylost.setText("");
			}

			break;

		}

	}

	// Overiding Back Button
	public void onBackPressed() {
		// The system back key acts like the back button: it returns to the list without saving.
		intent = new Intent(LostWagesCalculator_Details.this,
				LostWagesCalculator.class);
		startActivity(intent);
		finish();

	}

}
