package com.SYVAREX;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.BeldeVex.Database.DataBaseHelper;
import com.BeldeVex.Database.DataBaseProvider;

import java.util.ArrayList;

/*
 * This
 * Class is
 * Used for
 * Lost
 * Wages
 * Calculator.
 */
public class LostWagesCalculator extends Activity implements OnClickListener {
	// Declaration of all Elements
	Button mbutton_back = null;
	Button mbutton_addnew = null;
	TextView txt_hourspay = null;
	TextView txt_salary = null;
	TextView txt_manual = null;
	TextView txt_heading = null;
	ListView lv_lostwagescal = null;
	ArrayList<String> arr_names = null;
	ProgressDialog pbarDialog = null;
	Cursor cursor = null;
	Intent intent = null;

	// Sets up the views and starts loading the saved entries
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Line Calls For Requesting No Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.lostwagescal);

		// Instantiating ArrayListInstance
		arr_names = new ArrayList<String>();

		// Finding the views through xml
		txt_heading = (TextView) findViewById(R.id.TextView_heading);
		txt_hourspay = (TextView) findViewById(R.id.TextView_hourspay);
		txt_salary = (TextView) findViewById(R.id.TextView_salalry);
		txt_manual = (TextView) findViewById(R.id.TextView_manual);
		lv_lostwagescal = (ListView) findViewById(R.id.ListView_lostwagescal);
		findViewById(R.id.Button_back).setOnClickListener(this);
		findViewById(R.id.Button_addnew).setOnClickListener(this);
		findViewById(R.id.Button_delete).setOnClickListener(this);

		// initializing variables with values
		mbutton_back = (Button) findViewById(R.id.Button_back);
		mbutton_addnew = (Button) findViewById(R.id.Button_addnew);

		lv_lostwagescal.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The list and arr_names share positions, so position picks the name of the tapped
				// row.
				intent = new Intent(LostWagesCalculator.this,
						LostWagesCalculator_Details.class);
				// "old" tells the details screen to load the named entry instead of starting
				// blank.
				intent.putExtra("status", "old");
				intent.putExtra("name", arr_names.get(position));
				startActivity(intent);
				// Each screen starts the next and finishes itself, so only one of them stays open
				// at a time.
				finish();

			}
		});

		txt_heading.setText(R.string.lostwagescalculator);
		mbutton_back.setText(R.string.back);
		mbutton_addnew.setText(R.string.addnew);

		// Loading runs off the UI thread, and the list and totals are filled only once it
		// finishes.
		new Async().execute("");
	}

	// Overiding Back Button
	public void onBackPressed() {
		Intent intent_home = new Intent(LostWagesCalculator.this,
				ExpensesLog.class);
		startActivity(intent_home);
		finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_back:

			intent = new Intent(this, ExpensesLog.class);
			startActivity(intent);
			finish();

			break;

		case R.id.Button_addnew:

			intent = new Intent(this, LostWagesCalculator_Details.class);
			intent.putExtra("status", "new");
			startActivity(intent);
			finish();

			break;
		}

	}

	// Adapter On which Data is Set on
	class Adapter_LostWages extends BaseAdapter {

		@Override
		public int getCount() {
			return arr_names.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Captured so the delete listener keeps the position of the row it was set on.
			final int pos = position;
			final ViewHolder holder;
			if (convertView == null) {

				convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.inflater_textview, null);

				holder = new ViewHolder();
				holder.mtextview_name = (TextView) convertView
						.findViewById(R.id.TextView_name);
				holder.mButton_del = (Button) convertView
						.findViewById(R.id.Button_delete);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// set all data fields here
			holder.mtextview_name.setText(arr_names.get(position));
			// The listener is set again on every call because a reused row view may now show a
			// different entry.
			holder.mButton_del.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DataBaseHelper
							.Delete_LostwagesCal(LostWagesCalculator.this,arr_names.get(pos));
					
					// Reloads the names and totals so the list matches the database after the
					// delete.
					new Async().execute("");
				}
			});
			
			
			return convertView;
		}

		private class ViewHolder {
			TextView mtextview_name = null;
			Button mButton_del = null;
		}
	}

	public class Async extends AsyncTask<String, Void, String> {
		/**
		 * Fields of the task, so each run starts its sums from zero.
		 */
		double total_hours = 0, total_salary = 0, total_manual = 0;

		/**
		 * <p>
		 * Runs on the UI thread before {@link #doInBackground}.
		 * </p>
		 * 
		 * @see #onPostExecute
		 * @see #doInBackground
		 */
		@Override
		protected void onPreExecute() {
			// Cleared first so that a reload does not add the same names twice. The list view lets
			// go of its adapter first, so it reads no list while the task refills it;
			// onPostExecute gives it a new one.
			lv_lostwagescal.setAdapter(null);
			arr_names.clear();

			// Closes any dialog that is still showing before a new one opens, so only one is
			// shown.
			if (pbarDialog != null) {
				pbarDialog.cancel();
				pbarDialog.dismiss();
			}
			pbarDialog = ProgressDialog.show(LostWagesCalculator.this, "",
					"Loading...Please Wait..", true);
			pbarDialog.setCancelable(false);

		}

		/**
		 * Reads the saved lost wage entries and sums the hourly, salary and
		 * manual totals.
		 * 
		 * @param params
		 *            The parameters of the task.
		 * 
		 * @return Always null.
		 */
		@Override
		protected String doInBackground(String... params) {
			try {

				cursor = DataBaseHelper.Get_LostwagesCal(LostWagesCalculator.this);
				if (cursor.getCount() > 0 && cursor != null) {
					cursor.moveToFirst();
					do {
						// Every row adds a name, even when its amounts are blank.
						arr_names.add(cursor.getString(cursor.getColumnIndex("lostwagesname")));						
						// Blank amounts are skipped, so they count as zero in the total.
						if(cursor.getString(cursor.getColumnIndex("hourlylost"))!=null&&cursor.getString(cursor.getColumnIndex("hourlylost")).length()>0){
							total_hours +=Double.parseDouble(cursor.getString(cursor.getColumnIndex("hourlylost")));
						}
						if(cursor.getString(cursor.getColumnIndex("salarylost"))!=null&&cursor.getString(cursor.getColumnIndex("salarylost")).length()>0){
							total_salary +=Double.parseDouble(cursor.getString(cursor.getColumnIndex("salarylost")));
						}
						if(cursor.getString(cursor.getColumnIndex("manualdollar"))!=null&&cursor.getString(cursor.getColumnIndex("manualdollar")).length()>0){
							total_manual +=Double.parseDouble(cursor.getString(cursor.getColumnIndex("manualdollar")));
						}
						
						

					} while (cursor.moveToNext());
				}
				cursor.close();
				// The provider keeps a cursor of its own, and it is closed here too.
				DataBaseProvider.cursor.close();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * <p>
		 * Runs on the UI thread after {@link #doInBackground}. Hides the
		 * progress dialog and shows the totals and the list.
		 * </p>
		 * 
		 * @param sResponse
		 *            The value returned by {@link #doInBackground}.
		 * 
		 * @see #onPreExecute
		 * @see #doInBackground
		 */
		@Override
		protected void onPostExecute(String sResponse) {

			if (pbarDialog != null) {
				pbarDialog.setCancelable(true);
				pbarDialog.cancel();
				pbarDialog.dismiss();
				pbarDialog = null;
			}

			// The totals are doubles joined to text, so 160 shows as "160.0".
			txt_hourspay.setText("Hours Pay: $"+total_hours);
			txt_salary.setText("Salary: $"+total_salary);
			txt_manual.setText("Manual: $"+total_manual);
			lv_lostwagescal.setAdapter(new Adapter_LostWages());

		}

	}
}
