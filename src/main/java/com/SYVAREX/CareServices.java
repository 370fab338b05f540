/*
 * Lists saved care-service expenses with their summed cost, and leads to the detail screen to view
 * or add an entry. onCreate wires the views and starts Async_CareServices. That task clears
 * arr_names and arr_dates, refills them from DataBaseHelper.Get_CareServices on a background
 * thread, sums the cost column into total, then sets a new Adapter_CareServices on the list. The
 * two lists are parallel: index i in each belongs to the same row, and the adapter, the item click
 * and the delete button all read them by that shared position. Deleting a row reruns the same task
 * to reload the screen.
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

public class CareServices extends Activity implements OnClickListener {

	Button mbutton_back = null, mbutton_addnew = null;
	TextView txt_total = null,txt_heading = null;
	ListView lv_careservices = null;
	/**
	 * Parallel lists filled by Async_CareServices; the name and date at one index together are the
	 * key that the detail screen and the delete call use to find that row.
	 */
	ArrayList<String> arr_names = null,arr_dates = null;
	ProgressDialog pbarDialog = null;
	Cursor cursor = null;
	Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.careservices);

		arr_names = new ArrayList<String>();
		arr_dates = new ArrayList<String>();

		
		txt_heading = (TextView) findViewById(R.id.TextView_heading);
		txt_total = (TextView) findViewById(R.id.TextView_total);
		lv_careservices = (ListView) findViewById(R.id.ListView_careservices);

		findViewById(R.id.Button_back).setOnClickListener(this);
		findViewById(R.id.Button_addnew).setOnClickListener(this);
		findViewById(R.id.Button_delete).setOnClickListener(this);

		mbutton_back = (Button) findViewById(R.id.Button_back);
		mbutton_addnew = (Button) findViewById(R.id.Button_addnew);

		lv_careservices.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The tapped position indexes both lists, and "old" makes CareServices_Details
				// load that row read-only by name and date. This activity finishes, and the detail
				// screen starts a new CareServices on its way back, so the list is loaded again
				// from the database.
				intent = new Intent(CareServices.this,CareServices_Details.class);
				intent.putExtra("status", "old");
				intent.putExtra("name", arr_names.get(arg2));
				intent.putExtra("date", arr_dates.get(arg2));
				startActivity(intent);
				finish();
			}	
		});
		txt_heading.setText(R.string.careservices);
		mbutton_back.setText(R.string.back);
		mbutton_addnew.setText(R.string.addnew);
		
		// The empty string argument is never read; doInBackground takes everything from the
		// database.
		new Async_CareServices().execute("");
		
	}
	

	@Override
	public void onBackPressed() {
		// Back starts ExpensesLog and finishes this screen, the same as Button_back in onClick.
		Intent intent_home = new Intent(CareServices.this, ExpensesLog.class);
		startActivity(intent_home);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_back:
			intent = new Intent(CareServices.this, ExpensesLog.class);
			startActivity(intent);
			finish();
			break;
		case R.id.Button_addnew:
			intent = new Intent(CareServices.this,CareServices_Details.class);
			// "new" makes the detail screen write today's date and keep its Done button for an
			// insert.
			intent.putExtra("status", "new");
			startActivity(intent);
			finish();
			break;
		}
	}

	/**
	 * getCount follows arr_names, while getItem and getItemId both return the position itself, so
	 * callers get an index into the lists, not a row object.
	 */
	class Adapter_CareServices extends BaseAdapter {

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
			final int pos = position;
			ViewHolder mViewHolder = null;
			// A row view is inflated only when no recycled one is given; its child views are
			// cached in a ViewHolder tag so reused rows skip findViewById.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) CareServices.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

				convertView = mInflater.inflate(R.layout.inflater_textview,	null);

				mViewHolder = new ViewHolder();

				mViewHolder.mtextview_name = (TextView) convertView.findViewById(R.id.TextView_name);
				mViewHolder.mButton_del = (Button)convertView.findViewById(R.id.Button_delete);

				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}

			mViewHolder.mtextview_name.setText(arr_names.get(position));

			// A new listener is set on every bind because a recycled row still carries the
			// listener for the position it showed before; pos holds the current one. The delete
			// matches by name and date, then a new task reloads the lists, the total and the
			// adapter.
			mViewHolder.mButton_del.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DataBaseHelper.Delete_CareServices(CareServices.this, arr_names.get(pos), arr_dates.get(pos));
					
					new Async_CareServices().execute("");
				}
			});
			
			return convertView;
		}

		private class ViewHolder {
			TextView mtextview_name = null;
			Button mButton_del = null;
		}
	}

	public class Async_CareServices extends AsyncTask<String, Void, String> {

		/**
		 * Each task instance starts total at zero, so a reload computes the sum again instead of
		 * adding to the previous one.
		 */
		double total = 0.0;
	
		@Override
		protected void onPreExecute() {
			// The lists are cleared before the query so a reload does not append a second copy of
			// every row. The list view lets go of its adapter first, so it reads no list while the
			// task refills them; onPostExecute gives it a new one.
			lv_careservices.setAdapter(null);
			arr_names.clear();
			arr_dates.clear();
			// A dialog left from an earlier run is closed before a new one opens, so only one
			// shows at a time.
			if (pbarDialog != null) {
				pbarDialog.cancel();
				pbarDialog.dismiss();
			}
			pbarDialog = ProgressDialog.show(CareServices.this, "",
					"Loading...Please Wait..", true);
			// The dialog cannot be dismissed while loading; onPostExecute makes it cancelable
			// again just before closing it.
			pbarDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {

			cursor = DataBaseHelper.Get_CareServices(CareServices.this);
			if (cursor.getCount() > 0 && cursor != null) {
				// moveToFirst puts the first row under the do/while body before moveToNext
				// advances, so no row is skipped.
				cursor.moveToFirst();
				do {
					arr_names.add(cursor.getString(cursor.getColumnIndex("nameoffee")));
					arr_dates.add(cursor.getString(cursor.getColumnIndex("date")));
					// Cost is stored as text and parsed row by row. For example, "12.50" and "7.5"
					// give a total of 20.0. A blank cost counts as zero; other text that is not a
					// number throws NumberFormatException.
					if (cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
						total += Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));	
					
				} while (cursor.moveToNext());

			}
			// The returned cursor and DataBaseProvider.cursor are both closed once their rows are
			// copied into the lists.
			cursor.close();
			DataBaseProvider.cursor.close();

			return null;
		}

		@Override
		protected void onPostExecute(String sResponse) {
			if (pbarDialog != null) {
				pbarDialog.setCancelable(true);
				pbarDialog.cancel();
				pbarDialog.dismiss();
				pbarDialog = null;
			}

			// The double is appended as Java prints it: 20.0 shows as "Total: $20.0", and a sum
			// with more fraction digits shows all of them.
			txt_total.setText("Total: $" + total);
			
			// The new adapter over the refilled lists replaces the null set in onPreExecute.
			lv_careservices.setAdapter(new Adapter_CareServices());
		}
	}

	
}
