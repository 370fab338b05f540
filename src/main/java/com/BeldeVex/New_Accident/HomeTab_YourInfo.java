/*
 * Shows the user's own driver and vehicle details inside a tab layout, fills the fields from
 * stored preferences when a status flag is "old" or "new", and writes them back on save and on
 * pause. Pressing the button commits the fields and starts an AsyncTask. Its pre-execute step
 * posts to a handler that shows a progress dialog. Its background step builds a send intent with a
 * zip attachment and a text body drawn from this screen's, the location's and the other driver's
 * preferences. Its post-execute step posts to a second handler that closes the dialog and opens a
 * mail chooser with that intent, so the shared email field is read only after the background step
 * has run.
 */
package com.BeldeVex.New_Accident;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.BeldeVex.Tabs.TabBarView;
import com.BeldeVex.Tabs.TabHostProvider;
import com.BeldeVex.Tabs.TabView;
import com.SYVAREX.R;
import com.SYVAREX.Tab_HomeScreen;

import java.io.File;
import java.util.ArrayList;

//this class is used to show your information tab and its related events
public class HomeTab_YourInfo extends Activity {
	/**
	 * Built in onCreate; its host named "main" supplies the view that becomes this activity's
	 * content.
	 */
	private TabHostProvider tabProvider = null;
	private TabView tabView = null;
	/**
	 * Stored date-time with every "+" removed in onCreate; used as the zip file name and split
	 * into date and time for the email body.
	 */
	String datetime=null;
	//accessing shared prefernces
	public SharedPreferences shared_datetime=null,shared_location=null,shared_driverinfo=null,shared_yourinfo=null,shared_status=null;

	File appfolder=null;
	File[] listofimages=null;
	int photocount=0;
	Uri uri=null;
	Cursor cursor=null;
	ArrayList<String> arr_photospath=null;
	/**
	 * The single progress dialog shown by prghandler; the cancel handler and the back-key listener
	 * set it to null after dismissing it, so a non-null value means a dialog may still be open.
	 */
	ProgressDialog pbarDialog = null;
	/**
	 * Assigned on the background thread in doInBackground and read on the UI thread by
	 * prgbarCancelHandler once the task ends.
	 */
	Intent email=null;

	
	//declaring Edit texts and buttons used in layout
	EditText ed_firstname=null,ed_lastname=null,ed_licenseno=null,ed_phone=null,ed_emailid=null,ed_licenseplate=null,ed_vehiclemake=null,ed_vehiclemodel=null,ed_state=null;
	Button iv_save=null;
	String inured_status="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//To make activity full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Requesting the no-title feature has to happen before setContentView below, which is why
		// it precedes the tab rendering.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		//Setting Layouts
		tabProvider = new TabBarView(this);
		tabView = tabProvider.getTabHost("main");
		// The layout is placed inside the tab view, and the rendered tab view, not the bare
		// layout, is set as the content.
		tabView.setCurrentView(R.layout.tab_fourth_yourinfo);
		setContentView(tabView.render(3));
		//accessing shared prefernces
		shared_datetime = getSharedPreferences("shared_datetime", Context.MODE_PRIVATE);
		// With nothing stored the default "datetime" is used; otherwise the "+" is dropped, e.g.
		// "ab+12-30" becomes "ab12-30".
		datetime = shared_datetime.getString("datetime", "datetime").replace("+","");
		shared_yourinfo = getSharedPreferences("shared_yourinfo", Context.MODE_PRIVATE);
		shared_status= getSharedPreferences("shared_status", Context.MODE_PRIVATE);
		shared_location = getSharedPreferences("shared_location", Context.MODE_PRIVATE);
		shared_driverinfo = getSharedPreferences("shared_driverinfo", Context.MODE_PRIVATE);
		//initializing layout controls
		ed_firstname=(EditText)findViewById(R.id.EditText_firstname);
		ed_lastname=(EditText)findViewById(R.id.EditText_lastname);
		ed_licenseno=(EditText)findViewById(R.id.EditText_licensenum);
		ed_phone=(EditText)findViewById(R.id.EditText_Phonenum);
		ed_emailid=(EditText)findViewById(R.id.EditText_email);
		ed_state=(EditText)findViewById(R.id.EditText_state);
		ed_licenseplate=(EditText)findViewById(R.id.EditText_licensePlate);
		ed_vehiclemake=(EditText)findViewById(R.id.EditText_vehiclemake);
		ed_vehiclemodel=(EditText)findViewById(R.id.EditText_vehiclemodel);
		iv_save=(Button)findViewById(R.id.Button_email);
		// Only the values "old" and "new" fill the fields; any other value, including the fallback
		// "status" when nothing is stored, leaves the layout's own text.
		if(shared_status.getString("status", "status").equals("old")||
				shared_status.getString("status", "status").equals("new"))
		{
			//setting all values to edit texts from shared preferneces
			ed_firstname.setText(shared_yourinfo.getString("firstname", "").trim());
			ed_lastname.setText(shared_yourinfo.getString("lastname", "").trim());
			ed_licenseno.setText(shared_yourinfo.getString("licenseno", "").trim());
			ed_phone.setText(shared_yourinfo.getString("phone", "").trim());
			ed_state.setText(shared_yourinfo.getString("state", "").trim());
			ed_emailid.setText(shared_yourinfo.getString("emailid", "").trim());
			ed_licenseplate.setText(shared_yourinfo.getString("licenseplate", "").trim());
			ed_vehiclemake.setText(shared_yourinfo.getString("vehiclemake", "").trim());
			ed_vehiclemodel.setText(shared_yourinfo.getString("vehiclemodel", "").trim());
		}
		//saving your information using shared preferneces
		iv_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// commit writes before returning, so the task started below reads the newly
				// entered values from the same preferences.
				SharedPreferences.Editor prefsEditor = shared_yourinfo.edit();
				prefsEditor.putString("firstname", ed_firstname.getText().toString());
				prefsEditor.putString("lastname",ed_lastname.getText().toString());
				prefsEditor.putString("licenseno", ed_licenseno.getText().toString());
				prefsEditor.putString("phone", ed_phone.getText().toString());
				prefsEditor.putString("state", ed_state.getText().toString());
				prefsEditor.putString("emailid", ed_emailid.getText().toString());
				prefsEditor.putString("licenseplate", ed_licenseplate.getText().toString());
				prefsEditor.putString("vehiclemake", ed_vehiclemake.getText().toString());
				prefsEditor.putString("vehiclemodel", ed_vehiclemodel.getText().toString());
				prefsEditor.commit();
				// doInBackground never reads this argument; it takes all its input from fields and
				// preferences.
				new ProgressTask().execute(arr_photospath);
					
			}	
		});
	}

	//On back key pressed
	@Override
	public void onBackPressed() {
		// Starting the home screen and finishing this activity keeps it off the back stack;
		// onPause still runs and saves the fields.
		Intent intenthome=new Intent(HomeTab_YourInfo.this,Tab_HomeScreen.class);
		startActivity(intenthome);
		finish();
	}
	//saving all the values into shared preferences
	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause keeps edits even when the user leaves without pressing the button.
		SharedPreferences.Editor prefsEditor = shared_yourinfo.edit();
		prefsEditor.putString("firstname", ed_firstname.getText().toString());
		prefsEditor.putString("lastname", ed_lastname.getText().toString());
		prefsEditor.putString("licenseno", ed_licenseno.getText().toString());
		prefsEditor.putString("state", ed_state.getText().toString());
		prefsEditor.putString("phone", ed_phone.getText().toString());
		prefsEditor.putString("emailid", ed_emailid.getText().toString());
		prefsEditor.putString("licenseplate", ed_licenseplate.getText().toString());
		prefsEditor.putString("vehiclemake", ed_vehiclemake.getText().toString());
		prefsEditor.putString("vehiclemodel", ed_vehiclemodel.getText().toString());
		prefsEditor.commit();
	}
	//shows a confirmation dialog and saves your information when OK is clicked
	Handler Handler_save = new Handler() {
		@Override
		public void handleMessage(Message msg) {	
			AlertDialog alertDialog = new AlertDialog.Builder(HomeTab_YourInfo.this).create();
			alertDialog.setTitle("Data saved successfully");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Writes the same nine keys as the button, so the stored data matches the
					// screen when the dialog closes.
					SharedPreferences.Editor prefsEditor = shared_yourinfo.edit();
					prefsEditor.putString("firstname", ed_firstname.getText().toString());
					prefsEditor.putString("lastname", ed_lastname.getText().toString());
					prefsEditor.putString("licenseno", ed_licenseno.getText().toString());
					prefsEditor.putString("phone", ed_phone.getText().toString());
					prefsEditor.putString("state", ed_state.getText().toString());
					prefsEditor.putString("emailid", ed_emailid.getText().toString());
					prefsEditor.putString("licenseplate", ed_licenseplate.getText().toString());
					prefsEditor.putString("vehiclemake", ed_vehiclemake.getText().toString());
					prefsEditor.putString("vehiclemodel", ed_vehiclemodel.getText().toString());
					prefsEditor.commit();
					dialog.cancel();
				}
			});
			alertDialog.show();
		}
	};

	//shows a progress dialog while the report email is built, then opens the mail chooser
	private class ProgressTask extends AsyncTask<ArrayList<String>, Void, String> {

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread; posting to a handler queues the dialog as a
			// message there rather than showing it inline.
			prghandler.sendEmptyMessage(0);
		}

		@Override
		protected void onPostExecute(final String sResponse) {
			// The result is always null and is not used; only the task's completion triggers
			// closing the dialog and opening the chooser.
			prgbarCancelHandler.sendEmptyMessage(0);
		}

		@Override
		protected String doInBackground(ArrayList<String>... params) {
			try {
				// The attachment name is datetime plus ".zip", so it must match the name the
				// archive was saved under in the carapp folder.
				appfolder = new File(Environment.getExternalStorageDirectory() + File.separator + "carapp");
				uri = Uri.fromFile(new File(appfolder,datetime+".zip"));
				// The date ends where the stored value has its "+".
				int dateend = shared_datetime.getString("datetime", "datetime").indexOf("+");
				email = new Intent(android.content.Intent.ACTION_SEND);
				email.setType("application/zip");
				email.putExtra(Intent.EXTRA_STREAM, uri);
				email.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{"info@accidentreports.example"});
				email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Car Accident Report");
				email.putExtra(android.content.Intent.EXTRA_TEXT, "Your Information \n"
						+" firstname:"+shared_yourinfo.getString("firstname","")
						+"\n lastname:"+shared_yourinfo.getString("lastname","")
						+"\n License No:\t"+shared_yourinfo.getString("licenseno","")
						+"\n State:\t"+shared_yourinfo.getString("state","")
						+"\n Phoneno:"+shared_yourinfo.getString("phone","")
						+"\n Email:\t"+shared_yourinfo.getString("emailid","")
						+"\n LicensePlate: \t"+shared_yourinfo.getString("licenseplate","")
						+"\n Make: \t"+shared_yourinfo.getString("vehiclemake","")
						+"\n Model: \t"+shared_yourinfo.getString("vehiclemodel","")
						+"\n\nLocation Information\n\n"
						+" Date:\t"+datetime.substring(0,dateend)
						+"\n Time:\t"+datetime.substring(dateend,datetime.length()).replace("-",":")
						+"\n Latitude :"+shared_location.getString("latitude", "")+"\n Longitude :"+shared_location.getString("longitude", "")
						+"\n\nOther Driver Information\n\n"
						+" Drivername:\t"+shared_driverinfo.getString("drivername","")
						+"\n Driverphone:\t"+shared_driverinfo.getString("driverphone","")
						+"\n LicensePlate:\t"+shared_driverinfo.getString("licenseplate","")
						+"\n InsuranceCompany:\t"+shared_driverinfo.getString("insurance","")
						+"\n PolicyNumber:\t"+shared_driverinfo.getString("policynum","")
						+"\n VehicleMake:\t"+shared_driverinfo.getString("vehicelmake","")
						+"\n VehicleModel:\t"+shared_driverinfo.getString("vehiclemodel","")
						+"\n WitnessName:\t"+shared_driverinfo.getString("witnessname","")
						+"\n WitnessPhoneNumber:\t"+shared_driverinfo.getString("witnessphone","")
						+"\n Injured Name:\t"+shared_driverinfo.getString("injuredname","")
						+"\n Injured Phone Number:\t"+shared_driverinfo.getString("injuredphone","")
						+"\n PoliceName:\t"+shared_driverinfo.getString("policename","")
						+"\n Police Phone Number:\t"+shared_driverinfo.getString("policephone","")
						+"\n Report Number:\t"+shared_driverinfo.getString("policereportnum",""));
			} catch (Exception e) {
				// Any exception is only printed; onPostExecute still runs and opens the chooser
				// with whatever email holds at that moment.
				e.printStackTrace();
			} 
			return null;
		}
	}

	
	Handler prghandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Closing an existing dialog first means only one progress dialog is referenced by
			// pbarDialog at a time.
			if (pbarDialog != null) {
				pbarDialog.cancel();
				pbarDialog.dismiss();
			}

			// The final true makes the dialog indeterminate, a spinner with no progress value.
			pbarDialog = ProgressDialog.show(HomeTab_YourInfo.this, "", " Loading......Please wait ... ", true);
			pbarDialog.setCancelable(true);
			pbarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Setting the field to null on back tells the cancel handler that the dialog
					// is already gone.
					if (keyCode == KeyEvent.KEYCODE_BACK && pbarDialog != null) {
						pbarDialog.cancel();
						pbarDialog.dismiss();
						pbarDialog = null;
					}
					// Returning false leaves the key unconsumed, so the dialog's own cancelable
					// back handling still runs.
					return false;
				}
			});
		}
	};

	Handler prgbarCancelHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// If the user already closed the dialog with back, the field is null and only the
			// chooser is opened.
			if (pbarDialog != null) {
				pbarDialog.setCancelable(true);
				pbarDialog.cancel();
				pbarDialog.dismiss();
				pbarDialog = null;
			}
			// The send intent is wrapped in a chooser titled "Send mail....", listing apps that
			// accept a zip attachment, and started with request code 89.
			startActivityForResult(Intent.createChooser(email, "Send mail...."),89);
		}
	};
}
