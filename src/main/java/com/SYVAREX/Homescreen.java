/*
 * Main menu that sends each button to its screen, finishing this one on every route except the
 * call button. Before opening the media screen for a new or an old accident, it writes the current
 * date and time to the shared_datetime preferences and a "new" or "old" flag to shared_status. A
 * new accident also resets the shared_location preferences, giving them the same date-time stamp
 * and empty address fields. Each write uses commit() before startActivity, so the next screen
 * reads the new values.
 */
package com.SYVAREX;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.BeldeVex.New_Accident.HomeTab_Media;

import java.util.Calendar;

public class Homescreen extends Activity implements OnClickListener{
	
	//Values
	ContentResolver resolver = null;
	String date = null;
	String time = null;
	/**
	 * Preference handles filled in onClick, each opened in private mode.
	 */
	public SharedPreferences shared_datetime = null;
	public SharedPreferences shared_status  = null;
	public SharedPreferences shared_address = null;
	SharedPreferences.Editor prefsEditor = null;
	SharedPreferences.Editor prefsEditor1 = null;
	
	SharedPreferences shared_language = null;
	SharedPreferences.Editor editor_language = null;
	
	//Object
	Intent intent = null;
	
	/**
	 * Calendar parts copied from the current time on each accident button press.
	 */
	private int year;
	private int month;
	private int day;
	private int hours;
	private int min;
	private int sec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.homescreen);
       
        shared_language = getSharedPreferences("shared_language", MODE_PRIVATE);
        resolver = getContentResolver();
        findViewById(R.id.ImageButton_callmylawyer).setOnClickListener(this);
        findViewById(R.id.ImageButton_whattodo).setOnClickListener(this);
        findViewById(R.id.ImageButton_newaccident).setOnClickListener(this);
        findViewById(R.id.ImageButton_emergencyservices).setOnClickListener(this);
        findViewById(R.id.ImageButton_expenseslog).setOnClickListener(this);
        findViewById(R.id.ImageButton_oldrecords).setOnClickListener(this);
        
        // Sets each button's background image in code, matching the six buttons given click
        // listeners above.
        findViewById(R.id.ImageButton_whattodo).setBackgroundDrawable(getResources().getDrawable(R.drawable.home_whattodo));
        findViewById(R.id.ImageButton_newaccident).setBackgroundDrawable(getResources().getDrawable(R.drawable.home_newaccident));
        findViewById(R.id.ImageButton_emergencyservices).setBackgroundDrawable(getResources().getDrawable(R.drawable.home_emergencyservices));
        findViewById(R.id.ImageButton_expenseslog).setBackgroundDrawable(getResources().getDrawable(R.drawable.home_expenseslog));
        findViewById(R.id.ImageButton_callmylawyer).setBackgroundDrawable(getResources().getDrawable(R.drawable.home_callmylawyer));
        findViewById(R.id.ImageButton_oldrecords).setBackgroundDrawable(getResources().getDrawable(R.drawable.home_oldrecords));        
       
  
     }

	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.ImageButton_whattodo:
			intent = new Intent(this,Whattodo.class);
			startActivity(intent);
			finish();
			break;
			
		case R.id.ImageButton_newaccident:
		{
			// Get current date & time and store to SharedPreferences *********** to identify later when adding on media when new or existing
			final Calendar cal = Calendar.getInstance();
	        year = cal.get(Calendar.YEAR);
	        month = cal.get(Calendar.MONTH);
	        day = cal.get(Calendar.DAY_OF_MONTH);
	        hours = cal.get(Calendar.HOUR_OF_DAY);
	        min = cal.get(Calendar.MINUTE);
	        sec = cal.get(Calendar.SECOND);
			
	        // Calendar.MONTH starts at zero, hence the +1, and no field is zero-padded: month
	        // index 2, day 5 at 9:07:03 gives "3-5-" plus the year, then "+9-7-3".
	        date = (month +1)+"-"+day+"-"+year;
	        time = hours+"-"+min+"-"+sec;
	        
	        shared_datetime = getSharedPreferences("shared_datetime", MODE_PRIVATE);
	        prefsEditor = shared_datetime.edit();
	        prefsEditor.putString("datetime", date+"+"+time);
	        // commit() writes synchronously, so the stamp is stored before HomeTab_Media starts.
	        prefsEditor.commit();
	        
	        //For Status .... new or existing
	        shared_status = getSharedPreferences("shared_status", MODE_PRIVATE);	        
	        prefsEditor1 = shared_status.edit();	        
	        // Marks the upcoming media session as a new report.
	        prefsEditor1.putString("status", "new");	        
	        prefsEditor1.commit();
	        
	        //Reset stored location, so the location step starts from this report's own date
	        shared_address = getSharedPreferences("shared_location", MODE_PRIVATE);
	        SharedPreferences.Editor prefsEditor = shared_address.edit();
	        // Uses the same stamp as shared_datetime, which ties the cleared location to this
	        // report.
	        prefsEditor.putString("datetime", date+"+"+time);
	        // Address parts are reset to empty strings rather than removed, so later reads find
	        // the keys present.
	        prefsEditor.putString("address", "");
	        prefsEditor.putString("city", "");
	        prefsEditor.putString("state", "");
	        prefsEditor.putString("country", "");
	        prefsEditor.commit();
	        
			// Both accident buttons open the same media screen; only the stored status tells them
			// apart.
			intent = new Intent(this,HomeTab_Media.class);
			startActivity(intent);
			finish();
			break;
		}
			
		case R.id.ImageButton_emergencyservices:
			intent = new Intent(this,EmergencyServicesMain.class);
			startActivity(intent);
			finish();
			break;
			
		case R.id.ImageButton_expenseslog:
			intent = new Intent(this,ExpensesLog.class);
			startActivity(intent);
			finish();
			break;
			
		case R.id.ImageButton_callmylawyer:
			intent = new Intent();            
            // ACTION_CALL places the call at once instead of opening the dialer, which on Android
            // needs the CALL_PHONE permission; this case keeps the home screen open.
            intent.setAction(Intent.ACTION_CALL);            
            intent.setData(Uri.parse("tel:1-800-555-0100"));
            startActivity(intent);	
			break;
			
		// Writes the same kind of stamp as a new accident, but leaves the shared_location values
		// as they are.
		case R.id.ImageButton_oldrecords:
			
			// Get current date & time and store to SharedPreferences *********** to identify later when adding on media when new or existing
			final Calendar cal_old = Calendar.getInstance();
	        year = cal_old.get(Calendar.YEAR);
	        month = cal_old.get(Calendar.MONTH);
	        day = cal_old.get(Calendar.DAY_OF_MONTH);
	        hours = cal_old.get(Calendar.HOUR_OF_DAY);
	        min = cal_old.get(Calendar.MINUTE);
	        sec = cal_old.get(Calendar.SECOND);
			
	        date = (month +1)+"-"+day+"-"+year;
	        time = hours+"-"+min+"-"+sec;
	        
	        shared_datetime = getSharedPreferences("shared_datetime", MODE_PRIVATE);
	        prefsEditor = shared_datetime.edit();
	        prefsEditor.putString("datetime", date+"+"+time);
	        prefsEditor.commit();
	        
	        //For Status .... new or existing
	        shared_status = getSharedPreferences("shared_status", MODE_PRIVATE);	        
	        SharedPreferences.Editor prefsEditor1 = shared_status.edit();	        
	        // Marks the upcoming media session as an existing report.
	        prefsEditor1.putString("status", "old");	        
	        prefsEditor1.commit();
			
			intent = new Intent(this,HomeTab_Media.class);
			startActivity(intent);
			finish();
			break;
			
		default:
			break;
		}
	}     
    
}
