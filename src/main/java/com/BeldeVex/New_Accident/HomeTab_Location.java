/*
 * Runs the location step of an accident report. It fills date, time and address fields from
 * SharedPreferences, lets the user take a latitude and longitude fix in a dialog, and writes the
 * fields back to the "shared_location" preferences file. The "status" value in "shared_status"
 * chooses the data: a report marked "old" keeps its stored datetime, while any other report takes
 * it from "shared_datetime". Fields are saved on every pause, by the step button (which then opens
 * the driver info step), by Handler_save, and by the OK button of Handler_savereport's alert.
 */
package com.BeldeVex.New_Accident;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.BeldeVex.Map.GetCurrentLatitudeLongitude;
import com.BeldeVex.Tabs.TabBarView;
import com.BeldeVex.Tabs.TabHostProvider;
import com.BeldeVex.Tabs.TabView;
import com.SYVAREX.R;
import com.SYVAREX.Tab_HomeScreen;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeTab_Location extends Activity
{
	
	private TabHostProvider tabProvider = null;
	private TabView tabView = null;
	
	/**
	 * Each of these handles opens a preferences file of the same name. A "status" of "old" in
	 * shared_status switches every branch below to the stored-report path.
	 */
	public SharedPreferences shared_datetime=null, shared_location=null,shared_status=null, shared_address=null;
	/**
	 * Holds a "date+time" string whose time part uses '-' as its separator. For example,
	 * "d+10-30-00" is shown as date "d" and time "10:30:00".
	 */
	String datetime=null;
	
	EditText ed_date = null, ed_time = null, ed_address =null, ed_city =null, ed_state =null, ed_country =null;
	
	Button Btn_currentlocation=null, Button_step3=null;
	
	ArrayAdapter<String> spinnerroadArrayAdapter = null, spinnerlightArrayAdapter = null, spinnerweatherArrayAdapter = null;
	
	
	ArrayList<String> arr_roadcondition = new ArrayList<String>(Arrays.asList("Select", "Dry", "Wet", "Water", "Ice", "Snow", "Slush", "Sand,Mud,Dirt,Gravel", "Fuel,Oil", "Unknown"));
	ArrayList<String> arr_lightcondition = new ArrayList<String>(Arrays.asList("Select", "Day Light", "Dusk", "Dawn","Darkness(Lighted Roadway)","Darkness(Roadway nonLighted)","Darkness(Unknown Lighted)", "Unknown"));
	ArrayList<String> arr_weather = new ArrayList<String>(Arrays.asList("Select", "Cloudy", "clean", "Rainy", "Snowy", "fog,smog,smoke", "sleet,Hail,Freezy,Rain", "Severe cross winds", "Blowing sand,Dirty sand", "Unknown"));
	
	
	Cursor cursor_getlocationdetails=null;
	/**
	 * These start empty and are written to prefs as they stand by each save path.
	 */
	String weathercontributed="", roadcondition="", lightcondition="", weather="";
	
	Dialog dialog_currentloc=null;
	EditText ed_latitude=null,ed_longitude=null;
	Button btn_saveloc=null;
	
	/**
	 * Kept as a field so that a later tap and onDestroy can stop its updates.
	 */
	GetCurrentLatitudeLongitude mGetCurrentLatitudeLongitude=null;
	
	/**
	 * Any message shows a confirmation alert, but the prefs are written only when OK is tapped.
	 * Unlike the other save paths, this one writes datetime even for an "old" report.
	 */
	Handler Handler_savereport= new Handler()
			{
		public void handleMessage(Message msg) {
			
			//  Pop up to save the data
			
			AlertDialog alertDialog = new AlertDialog.Builder(HomeTab_Location.this).create();
			alertDialog.setTitle("Data saved successfully");
			alertDialog.setButton("OK",new DialogInterface.OnClickListener() {  
				public void onClick(DialogInterface dialog,int which)
				{
					shared_location = getSharedPreferences("shared_location", MODE_PRIVATE);
			    	final SharedPreferences.Editor prefsEditor1 = shared_location.edit();
			    	prefsEditor1.putString("datetime",datetime);
			    	prefsEditor1.putString("address",ed_address.getText().toString());
			    	prefsEditor1.putString("city",ed_city.getText().toString());
			    	prefsEditor1.putString("state",ed_state.getText().toString());
			    	prefsEditor1.putString("country",ed_country.getText().toString());
			    	prefsEditor1.putString("roadcondition",roadcondition);
			    	prefsEditor1.putString("lightcondition",lightcondition);
			    	prefsEditor1.putString("weather",weather);
			    	prefsEditor1.putString("weathercontributed",weathercontributed);
			    	prefsEditor1.commit();
					
			    	dialog.cancel();
				}
			});

			alertDialog.show();
		}
			}; 
	
			
			@Override
			public void onCreate(Bundle savedInstanceState) 
			{
				super.onCreate(savedInstanceState);
				// requestWindowFeature must run before setContentView, or Android throws when the
				// feature is requested after content is added.
				this.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN, 
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				this.requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
				
				// The tab host is rendered with index 1 here, while HomeTab_Media passes 0.
				tabProvider = new TabBarView(this);
				tabView = tabProvider.getTabHost("main");
				tabView.setCurrentView(R.layout.tab_second_location);
				setContentView(this.tabView.render(1));	
				
				shared_datetime = getSharedPreferences("shared_datetime", MODE_PRIVATE);
				// The first branch below needs this value to contain a '+'. The default "datetime"
				// has none, so indexOf gives -1 and substring(0, -1) would throw.
				datetime = shared_datetime.getString("datetime","datetime");
				
				shared_status = getSharedPreferences("shared_status", MODE_PRIVATE);
				shared_location = getSharedPreferences("shared_location", MODE_PRIVATE);
				shared_address = getSharedPreferences("shared_address", MODE_PRIVATE);
				
				ed_date = (EditText) findViewById(R.id.EditText_date);
				ed_time = (EditText) findViewById(R.id.EditText_time);
				
				Btn_currentlocation = (Button) findViewById(R.id.Button_currentposition);
				
				ed_address = (EditText) findViewById(R.id.EditText_address);
				ed_city = (EditText) findViewById(R.id.EditText_city);
				ed_state = (EditText) findViewById(R.id.EditText_state);
				ed_country = (EditText) findViewById(R.id.EditText_country);
				
				Button_step3 = (Button) findViewById(R.id.Button_step3);
				
			    // The fresh-datetime path runs only when the report is not "old" and no datetime
			    // longer than one character is stored. For example, status "new" with a stored ""
			    // takes this path, while status "new" with a stored "d+10-30" restores the saved
			    // fields instead.
			    if(!shared_status.getString("status","status").equals("old") && shared_location.getString("datetime", "").length()<=1)
			    {
			    	ed_date.setText(datetime.substring(0,datetime.indexOf("+")));
			    	// Everything after the '+' becomes the time, with each '-' turned into ':'.
			    	ed_time.setText(datetime.substring(datetime.indexOf("+")+1, datetime.length()).replace("-",":"));
			    }
			    
			    else
			    {
			    	// An old record opened before any report was saved has no date and time to show.
			    	String saved = shared_location.getString("datetime", "");
			    	if(saved.indexOf("+") >= 0)
			    	{
			    		ed_date.setText(saved.substring(0,saved.indexOf("+")));
			    		ed_time.setText(saved.substring(saved.indexOf("+")+1, saved.length()).replace("-",":"));
			    	}
					// Address fields are restored only on this path. On the first path they keep
					// whatever the layout starts with.
					ed_address.setText(shared_location.getString("address", ""));
					ed_city.setText(shared_location.getString("city", ""));
					ed_state.setText(shared_location.getString("state", ""));
					ed_country.setText(shared_location.getString("country", ""));
					
			    }
				    
			    Btn_currentlocation.setOnClickListener(new View.OnClickListener() {   
	                @Override  
	                public void onClick(View v) {    
	                	// The dialog is built by handler_location. It was created when the
	                	// activity was constructed on the UI thread, so it handles the message on
	                	// that thread.
	                	handler_location.sendEmptyMessage(0);
	                	 }
	                });

			    
			    // Saves every field and then moves on to the driver info step. An "old" report keeps its
			    // stored datetime.
			    Button_step3.setOnClickListener(new View.OnClickListener() {  
	     			public void onClick(View v)
	     			{
	     				
	     				shared_location = getSharedPreferences("shared_location", MODE_PRIVATE);
		  		    	final SharedPreferences.Editor prefsEditor1 = shared_location.edit();
		  		    	// Same status test as in onPause and Handler_save.
		  		    	if(!shared_status.getString("status","status").equals("old"))
		  		    		prefsEditor1.putString("datetime",datetime);
		  		    	prefsEditor1.putString("address",ed_address.getText().toString());
		  		    	prefsEditor1.putString("city",ed_city.getText().toString());
		  		    	prefsEditor1.putString("state",ed_state.getText().toString());
		  		    	prefsEditor1.putString("country",ed_country.getText().toString());
		  		    	prefsEditor1.putString("roadcondition",roadcondition);
		  		    	prefsEditor1.putString("lightcondition",lightcondition);
		  		    	prefsEditor1.putString("weather",weather);
		  		    	prefsEditor1.putString("weathercontributed",weathercontributed);
		  		    	prefsEditor1.commit();
		  		    	
		  				// FLAG_ACTIVITY_NO_HISTORY keeps the driver info activity out of the back
		  				// stack once the user leaves it. finish() then ends this step, which
		  				// triggers onPause and saves the same values again.
		  				Intent intent_step4 = new Intent(HomeTab_Location.this, HomeTab_DriverInfo.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		  				HomeTab_Location.this.startActivity(intent_step4);
						finish();
	     			}
	     	  	});
			}
			

			/**
			 * Back opens the home screen as a new activity instead of returning to the media step.
			 * onPause still saves the fields on the way out.
			 */
			public void onBackPressed()
			{
				Intent intenthome = new Intent(HomeTab_Location.this,Tab_HomeScreen.class);
		 		HomeTab_Location.this.startActivity(intenthome);
		 		finish();
			}
			
			
			Handler handler_location= new Handler()
					
			{
				public void handleMessage(Message msg) {

					// The updates of an earlier tap are stopped before new ones start.
					if(mGetCurrentLatitudeLongitude != null)
						mGetCurrentLatitudeLongitude.removeUpdates();
					// A new helper is made on each tap, so the fix reflects the time of that tap.
					mGetCurrentLatitudeLongitude =  new GetCurrentLatitudeLongitude(HomeTab_Location.this);
					
					dialog_currentloc = new Dialog(HomeTab_Location.this);  
					// The dialog_injurydesc layout must hold Button_save, EditText_latitude and
					// EditText_longitude, or the lookups below return null.
					dialog_currentloc.setContentView(R.layout.dialog_injurydesc);
					
					btn_saveloc = (Button) dialog_currentloc.findViewById(R.id.Button_save);
					
					ed_latitude = (EditText) dialog_currentloc.findViewById(R.id.EditText_latitude);
					ed_longitude = (EditText) dialog_currentloc.findViewById(R.id.EditText_longitude);
					
					// The list from get_latitude_longitude() is read as index 0 for latitude and
					// index 1 for longitude. With no fix it is empty and the fields are left blank.
					ArrayList<Double> fix = mGetCurrentLatitudeLongitude.get_latitude_longitude();
					if(!fix.isEmpty())
					{
						ed_latitude.setText(String.valueOf(fix.get(0)));
						ed_longitude.setText(String.valueOf(fix.get(1)));
					}
					
					btn_saveloc.setOnClickListener(new View.OnClickListener() {
						 public void onClick(View v) {

							 	// Only the latitude and longitude keys change here. The other save
							 	// paths never put these keys, so the coordinates survive them.
							 	SharedPreferences.Editor prefsEditor1 = shared_location.edit();
					
								prefsEditor1.putString("latitude", ed_latitude.getText().toString());
								prefsEditor1.putString("longitude", ed_longitude.getText().toString());
								prefsEditor1.commit();
								
								dialog_currentloc.cancel();
						}
					});
		
					dialog_currentloc.show();
				}
			};
			
			
			/**
			 * Performs the same writes as the step button, then opens the driver info step and
			 * ends this one.
			 */
			Handler Handler_save= new Handler()
			{
				public void handleMessage(Message msg) {
	
			    	final SharedPreferences.Editor prefsEditor1 = shared_location.edit();
			    	
			    	if(!shared_status.getString("status","status").equals("old"))
			    		prefsEditor1.putString("datetime",datetime);
			    	prefsEditor1.putString("address",ed_address.getText().toString());
			    	prefsEditor1.putString("city",ed_city.getText().toString());
			    	prefsEditor1.putString("state",ed_state.getText().toString());
			    	prefsEditor1.putString("country",ed_country.getText().toString());
			    	prefsEditor1.putString("roadcondition",roadcondition);
			    	prefsEditor1.putString("lightcondition",lightcondition);
			    	prefsEditor1.putString("weather",weather);
			    	prefsEditor1.putString("weathercontributed",weathercontributed);
			    	prefsEditor1.commit();
			    	
			    	Intent intent_driver = new Intent(HomeTab_Location.this, HomeTab_DriverInfo.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					HomeTab_Location.this.startActivity(intent_driver);
					finish();
				}
			};

			
		/**
		 * Stops the location helper's updates once the activity is gone.
		 */
		protected void onDestroy(){
			super.onDestroy();
			if(mGetCurrentLatitudeLongitude != null)
				mGetCurrentLatitudeLongitude.removeUpdates();
		}

		/**
		 * commit() writes synchronously on the main thread, so the fields are on disk before the
		 * next activity reads them. The datetime rule matches the step button.
		 */
		protected void onPause(){
			super.onPause();
	    	shared_location = getSharedPreferences("shared_location", MODE_PRIVATE);
	    	final SharedPreferences.Editor prefsEditor1 = shared_location.edit();
	    	
	    	if(!shared_status.getString("status","status").equals("old"))
	    		prefsEditor1.putString("datetime",datetime);
	    	prefsEditor1.putString("address",ed_address.getText().toString());
	    	prefsEditor1.putString("city",ed_city.getText().toString());
	    	prefsEditor1.putString("state",ed_state.getText().toString());
	    	prefsEditor1.putString("country",ed_country.getText().toString());
	    	prefsEditor1.putString("roadcondition",roadcondition);
	    	prefsEditor1.putString("lightcondition",lightcondition);
	    	prefsEditor1.putString("weather",weather);
	    	prefsEditor1.putString("weathercontributed",weathercontributed);
	    	prefsEditor1.commit();
		}
}
