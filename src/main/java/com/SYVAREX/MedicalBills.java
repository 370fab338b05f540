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

public class MedicalBills extends Activity implements OnClickListener {
	// Declaration of all Elements
	Button mbutton_back = null;
	Button mbutton_addnew = null;
	TextView txt_total = null;
	TextView txt_heading = null;
	ListView lv_medicalbills = null;
	/**
	 * Names and dates share positions, and the pair picks out a single bill.
	 */
	ArrayList<String> arr_names = null, arr_dates = null;
	ProgressDialog pbarDialog = null;
	Cursor cursor = null;
	Intent intent = null;

	// Sets up the views and starts loading the saved bills
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Line Calls For Requesting No Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.medicalbills);

		// Instantiating ArrayListInstance
		arr_names = new ArrayList<String>();
		arr_dates = new ArrayList<String>();

		// Finding the views through xml
		txt_heading = (TextView) findViewById(R.id.TextView_heading);
		txt_total = (TextView) findViewById(R.id.TextView_total);
		lv_medicalbills = (ListView) findViewById(R.id.ListView_medicalbills);
		findViewById(R.id.Button_back).setOnClickListener(this);
		findViewById(R.id.Button_addnew).setOnClickListener(this);
		findViewById(R.id.Button_delete).setOnClickListener(this);

		// initializing variables with values
		mbutton_back = (Button) findViewById(R.id.Button_back);
		mbutton_addnew = (Button) findViewById(R.id.Button_addnew);

		lv_medicalbills.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				intent = new Intent(MedicalBills.this,
						MedicalBills_Details.class);
				intent.putExtra("status", "old");
				intent.putExtra("name", arr_names.get(position));
				// The date is passed along with the name, since a name alone may match more than
				// one bill.
				intent.putExtra("date", arr_dates.get(position));
				startActivity(intent);
				finish();

			}
		});

		txt_heading.setText(R.string.medicalbills);
		mbutton_back.setText(R.string.back);
		mbutton_addnew.setText(R.string.addnew);

		// Loading runs off the UI thread, and the list and total are filled only once it finishes.
		new Async_MedicalBills().execute("");
	}

	// Overiding Back Button
	public void onBackPressed() {
		Intent intent_home = new Intent(MedicalBills.this, ExpensesLog.class);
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

			intent = new Intent(this, MedicalBills_Details.class);
			intent.putExtra("status", "new");
			startActivity(intent);
			finish();

			break;
		}

	}

	// Adapter On which Data is Set on
	class Adapter_MedicalBills extends BaseAdapter {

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

			// The listener is set again on every call because a reused row view may show another
			// bill.
			holder.mButton_del.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The bill to delete is found by its name and its date together.
					DataBaseHelper.Delete_Medicalbill(
							MedicalBills.this, arr_names.get(pos),
							arr_dates.get(pos));

					// Reloads the names, dates and total so they match the database after the
					// delete.
					new Async_MedicalBills().execute("");
				}
			});

			return convertView;
		}

		private class ViewHolder {
			TextView mtextview_name = null;
			Button mButton_del = null;
		}
	}

	public class Async_MedicalBills extends AsyncTask<String, Void, String> {
		/**
		 * A field of the task, so each run starts the sum from zero.
		 */
		double total = 0;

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
			// Both lists are cleared together so that their positions stay paired. The list view
			// lets go of its adapter first, so it reads no list while the task refills them;
			// onPostExecute gives it a new one.
			lv_medicalbills.setAdapter(null);
			arr_names.clear();
			arr_dates.clear();
			if (pbarDialog != null) {
				pbarDialog.cancel();
				pbarDialog.dismiss();
			}
			pbarDialog = ProgressDialog.show(MedicalBills.this, "",
					"Loading...Please Wait..", true);
			pbarDialog.setCancelable(false);

		}

		/**
		 * Reads the saved medical bills and sums their costs.
		 * 
		 * @param params
		 *            The parameters of the task.
		 * 
		 * @return Always null.
		 */
		@Override
		protected String doInBackground(String... params) {
			
				cursor = DataBaseHelper.Get_MedicalBills(MedicalBills.this);
				if (cursor.getCount() > 0 && cursor != null) {
					cursor.moveToFirst();
					do {
						arr_names.add(cursor.getString(cursor
								.getColumnIndex("nameoffee")));
						arr_dates.add(cursor.getString(cursor
								.getColumnIndex("date")));
						// A blank cost is skipped, as on the lost wages screen; any other cost must
						// parse as a number.
						if (cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
							total += Double.parseDouble(cursor.getString(cursor
									.getColumnIndex("cost")));

					} while (cursor.moveToNext());
				}
				cursor.close();
				// The provider keeps a cursor of its own, and it is closed here too.
				DataBaseProvider.cursor.close();
		

			return null;
		}

		/**
		 * <p>
		 * Runs on the UI thread after {@link #doInBackground}. Hides the
		 * progress dialog and shows the total and the list.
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

			// The total is a double joined to text, so 45 shows as "45.0".
			txt_total.setText("Total: $" + total);
			lv_medicalbills.setAdapter(new Adapter_MedicalBills());

		}

	}
}
