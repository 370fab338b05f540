/*
 * Lists saved pharmacy bills by name with a cost total, and lets the user open, add or delete one.
 * Async_PharmacyBills reads every row from DataBaseHelper.Get_PharmacyBills on a background thread
 * into the parallel arr_names and arr_dates lists and sums the cost column. It then installs a
 * fresh adapter and shows the total. A list position maps to the name and date that together
 * identify a bill, both for PharmacyBills_Details and for deletion, and a delete reruns the task
 * to reload the lists and the total.
 */
package com.SYVAREX;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.BeldeVex.Database.DataBaseHelper;
import com.BeldeVex.Database.DataBaseProvider;

import java.util.ArrayList;

public class PharmacyBills extends Activity implements View.OnClickListener {
	Button mbutton_back = null;
	Button mbutton_addnew = null;
	TextView txt_total = null;
	TextView txt_heading = null;

	ListView lv_pharmacybills = null;
	/**
	 * Parallel to arr_dates: both are cleared together and appended in the same loop, so index i
	 * in each belongs to the same bill.
	 */
	ArrayList<String> arr_names = null;
	ArrayList<String> arr_dates = null;

	/**
	 * At most one loading dialog is tracked; onPreExecute dismisses any earlier one before showing
	 * a new one.
	 */
	ProgressDialog pbarDialog = null;
	/**
	 * Shared with the background task, which opens and closes it inside doInBackground.
	 */
	Cursor cursor = null;
	Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pharmacybills);

		arr_names = new ArrayList<String>();
		arr_dates = new ArrayList<String>();

		// UI Items
		txt_heading = (TextView) findViewById(R.id.TextView_heading);
		txt_total = (TextView) findViewById(R.id.TextView_total);
		lv_pharmacybills = (ListView) findViewById(R.id.ListView_pharmacybills);
		findViewById(R.id.Button_back).setOnClickListener(this);
		findViewById(R.id.Button_addnew).setOnClickListener(this);
		findViewById(R.id.Button_delete).setOnClickListener(this);
		mbutton_back = (Button) findViewById(R.id.Button_back);
		mbutton_addnew = (Button) findViewById(R.id.Button_addnew);

		// Set Listeners
		lv_pharmacybills.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				intent = new Intent(PharmacyBills.this,
						PharmacyBills_Details.class);
				intent.putExtra("status", "old");
				intent.putExtra("name", arr_names.get(arg2));
				intent.putExtra("date", arr_dates.get(arg2));
				startActivity(intent);
				finish();
			}
		});

		// Set Text
		txt_heading.setText(R.string.pharmacybills);
		mbutton_back.setText(R.string.back);
		mbutton_addnew.setText(R.string.addnew);

		// The string argument is not read by doInBackground.
		new Async_PharmacyBills().execute("");
	}

	public class Async_PharmacyBills extends AsyncTask<String, Void, String> {
		/**
		 * Each load uses a new task instance, so the total starts at zero every time and never
		 * carries over from an earlier load.
		 */
		double total = 0.00;

		protected void onPreExecute() {
			// The lists are cleared before reloading, so a rerun does not append duplicate rows.
			// The list view lets go of its adapter first, so it reads no list while the task
			// refills them; onPostExecute gives it a new one.
			lv_pharmacybills.setAdapter(null);
			arr_names.clear();
			arr_dates.clear();
			if (pbarDialog != null) {
				pbarDialog.cancel();
				pbarDialog.dismiss();
			}
			pbarDialog = ProgressDialog.show(PharmacyBills.this, "",
					"Loading...Please Wait..", true);
			// Not cancelable while loading, so the user can't dismiss it before the lists are
			// refilled.
			pbarDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; the refilled lists are shown again only after
			// onPostExecute sets a new adapter.
			cursor = DataBaseHelper.Get_PharmacyBills(PharmacyBills.this);
			if (cursor.getCount() > 0 && cursor != null) {
				cursor.moveToFirst();
				do {
					arr_names.add(cursor.getString(cursor
							.getColumnIndex("nameoffee")));
					arr_dates.add(cursor.getString(cursor
							.getColumnIndex("date")));
					// Each cost string other than a blank one must parse as a double. For example,
					// costs "10.5" and "4.5" give a total of 15.0.
					if (cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
						total += Double.parseDouble(cursor.getString(cursor
								.getColumnIndex("cost")));
				} while (cursor.moveToNext());
			}
			cursor.close();
			// Also closes the static cursor held by DataBaseProvider.
			DataBaseProvider.cursor.close();
			return null;
		}

		@Override
		protected void onPostExecute(String sResponse) {
			// Clears the reference so the next run creates a new dialog instead of touching this
			// one.
			if (pbarDialog != null) {
				pbarDialog.setCancelable(true);
				pbarDialog.cancel();
				pbarDialog.dismiss();
				pbarDialog = null;
			}

			// The double is printed by string concatenation, so costs 10.5 and 4.5 show as "Total:
			// $15.0", with no fixed number of decimals.
			txt_total.setText("Total: $" + total);
			// A new adapter makes the list read the reloaded arr_names from scratch.
			lv_pharmacybills.setAdapter(new Adapter_PharmacyBills());
		}
	}

	@Override
	public void onBackPressed() {
		// Back leads to ExpensesLog, the same target as the Back button.
		Intent intent_home = new Intent(PharmacyBills.this, ExpensesLog.class);
		startActivity(intent_home);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_back: {
			intent = new Intent(PharmacyBills.this, ExpensesLog.class);
			startActivity(intent);
			finish();
			break;
		}
		case R.id.Button_addnew: {
			intent = new Intent(PharmacyBills.this, PharmacyBills_Details.class);
			// Status "new" opens an empty, editable form with today's date.
			intent.putExtra("status", "new");
			startActivity(intent);
			finish();
			break;
		}
		}
	}

	/**
	 * Row adapter over arr_names; getItem and getItemId both return the position, since rows are
	 * known only by their index in the lists.
	 */
	class Adapter_PharmacyBills extends BaseAdapter {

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
		public View getView(final int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when no recycled view is given; the ViewHolder tag saves the
			// lookups when a view is reused.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.inflater_textview, null);

				holder = new ViewHolder();
				holder.mtextview_name = (TextView) convertView
						.findViewById(R.id.TextView_name);
				holder.mButton_del = (Button) convertView
						.findViewById(R.id.Button_delete);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			// Set stuff
			holder.mtextview_name.setText(arr_names.get(pos));
			// A new listener is set on every bind, so a recycled row's delete button targets the
			// position it now shows.
			holder.mButton_del.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Deletes by the same name and date pair used for lookup, then reloads the
					// lists and the total.
					DataBaseHelper.Delete_Pharmacybill(PharmacyBills.this,
							arr_names.get(pos), arr_dates.get(pos));
					new Async_PharmacyBills().execute("");
				}
			});
			return convertView;
		}

		private class ViewHolder {
			TextView mtextview_name = null;
			Button mButton_del = null;
		}
	}
}
