/*
 * Form screen for driver, vehicle, witness, injured party and police details, shown inside the
 * view that TabBarView builds. The fields are filled from the "shared_driverinfo" preferences when
 * "shared_status" holds "old" or "new", and the same fifteen keys are written back both in onPause
 * and when the save button is pressed, which then opens HomeTab_YourInfo. The injury description
 * has no text field of its own and travels only in injurydesc. Back returns to Tab_HomeScreen and
 * closes this screen.
 */
package com.BeldeVex.New_Accident;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.BeldeVex.Tabs.TabBarView;
import com.BeldeVex.Tabs.TabHostProvider;
import com.BeldeVex.Tabs.TabView;
import com.SYVAREX.R;
import com.SYVAREX.Tab_HomeScreen;

public class HomeTab_DriverInfo extends Activity
{
	private TabHostProvider tabProvider = null;
    private TabView tabView = null;
    /**
     * Three private preference files: one supplies datetime, one holds the form values, and one
     * holds the status that decides prefilling.
     */
    public SharedPreferences shared_datetime = null;
	public SharedPreferences shared_driverinfo = null;
	public SharedPreferences shared_status = null;
	String datetime = null;
	
	/**
	 * Each field bound in onCreate is saved under a preference key of nearly the same name, such
	 * as ed_policephone under policephone.
	 */
	EditText ed_drivername = null,ed_driverphone = null,ed_licenseplate = null,ed_insurance=null,ed_policynum = null,
    ed_vehicelmake = null,ed_vehiclemodel = null,ed_witnessname = null,ed_witnessphone = null,ed_injuredname=null,
    ed_injuredphone=null,ed_policename = null,ed_policephone = null,ed_policereportnum = null,
    ed_drivername1=null,ed_driverphone1 = null,ed_licenseplate1 = null,ed_insurance1 = null,ed_policynum1 = null,
    ed_vehicelmake1 = null,ed_vehiclemodel1=null;	
	Button btn_addonemoredriver = null,btn_injury = null, btn_save = null,btn_driver1_save=null;
	
	Dialog dialoginjurydesc = null,dialogadddriver=null;
	/**
	 * Starts empty and is saved under injurydesc on every save, even when nothing has set it.
	 */
	String injurydesc = "";
	
	/**
	 * Used as the what code of the message the add-driver button posts to handlerdialog.
	 */
	public static final int DIALOG_ADD_DRIVER = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or Android throws, so this call
        // stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard hidden when the screen opens, even though an EditText may take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The tab host named "main" is fetched and given this screen's layout before it is
		// rendered; setContentView takes the rendered view.
		tabProvider = new TabBarView(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.tab_third_driverinfo);
		setContentView(tabView.render(2));
		
		shared_datetime = getSharedPreferences("shared_datetime", Context.MODE_PRIVATE);
		// When no datetime was ever stored, the literal "datetime" is used as the default.
		datetime = shared_datetime.getString("datetime", "datetime");
		
		shared_driverinfo = getSharedPreferences("shared_driverinfo", Context.MODE_PRIVATE);
		shared_status = getSharedPreferences("shared_status", Context.MODE_PRIVATE);
		
		// Each lookup must run after setContentView, or findViewById returns null for views not
		// yet attached.
		ed_drivername = (EditText)findViewById(R.id.EditText_Drivername);
		ed_driverphone = (EditText)findViewById(R.id.EditText_DriverPhone);
		ed_licenseplate = (EditText)findViewById(R.id.EditText_LicencePlate);
		ed_insurance = (EditText)findViewById(R.id.EditText_Insurancecompany);
		ed_policynum = (EditText)findViewById(R.id.EditText_PolicyNo);
		ed_vehicelmake = (EditText)findViewById(R.id.EditText_vehiclemake);
		ed_vehiclemodel = (EditText)findViewById(R.id.EditText_vehiclemodel);
		ed_witnessname = (EditText)findViewById(R.id.EditText_Witnessname);
		ed_witnessphone = (EditText)findViewById(R.id.EditText_witnessphone);
		ed_injuredname = (EditText)findViewById(R.id.EditText_injuredname);
		ed_injuredphone = (EditText)findViewById(R.id.EditText_Injuredphone);
		ed_policename = (EditText)findViewById(R.id.EditText_Policename);
		ed_policephone = (EditText)findViewById(R.id.EditText_Policenum);
		ed_policereportnum = (EditText)findViewById(R.id.EditText_policereportnum);		
		
		btn_addonemoredriver = (Button)findViewById(R.id.Button_addmoredriverinfo);
		btn_injury = (Button)findViewById(R.id.Button_injureddesc);
		btn_save = (Button)findViewById(R.id.Button_step4);
		
		// The default "status" matches neither value, so with no stored status the fields stay as
		// the layout defines them.
		if(shared_status.getString("status", "status").equals("old")||shared_status.getString("status", "status").equals("new"))
		{
			// Text is trimmed on load but saved untrimmed, so a value typed as "  x  " is stored
			// with its spaces and only shown without them next time.
			ed_drivername.setText(shared_driverinfo.getString("drivername", "").trim());
			ed_driverphone.setText(shared_driverinfo.getString("driverphone", "").trim());
			ed_licenseplate.setText(shared_driverinfo.getString("licenseplate", "").trim());
			ed_insurance.setText(shared_driverinfo.getString("insurance", "").trim());
			ed_policynum.setText(shared_driverinfo.getString("policynum", "").trim());
			ed_vehicelmake.setText(shared_driverinfo.getString("vehicelmake", "").trim());
			ed_vehiclemodel.setText(shared_driverinfo.getString("vehiclemodel", "").trim());
			ed_witnessname.setText(shared_driverinfo.getString("witnessname", "").trim());
			ed_witnessphone.setText(shared_driverinfo.getString("witnessphone", "").trim());
			ed_injuredname.setText(shared_driverinfo.getString("injuredname", "").trim());
			ed_injuredphone.setText(shared_driverinfo.getString("injuredphone", "").trim());
			// Goes into the string, not a view; no field bound here shows it.
			injurydesc = shared_driverinfo.getString("injurydesc", "").trim();
			ed_policename.setText(shared_driverinfo.getString("policename", "").trim());
			ed_policephone.setText(shared_driverinfo.getString("policephone", "").trim());
			ed_policereportnum.setText(shared_driverinfo.getString("policereportnum", "").trim());
			
		}
		
		btn_addonemoredriver.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// The handler gets this message later from the main thread's queue, not inside
				// this click.
				Message msgdriver1=new Message();
		    	msgdriver1.what=DIALOG_ADD_DRIVER;
		    	handlerdialog.sendMessage(msgdriver1);							
			}
		});
		btn_injury.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				
			}
		});
		btn_save.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// commit writes synchronously, so all fifteen values are stored before the next
				// screen starts.
				SharedPreferences.Editor prefsEditor1 = shared_driverinfo.edit();
				prefsEditor1.putString("drivername", ed_drivername.getText().toString());
				prefsEditor1.putString("driverphone", ed_driverphone.getText().toString());
				prefsEditor1.putString("licenseplate", ed_licenseplate.getText().toString());
				prefsEditor1.putString("insurance", ed_insurance.getText().toString());
				prefsEditor1.putString("policynum", ed_policynum.getText().toString());
				prefsEditor1.putString("vehicelmake", ed_vehicelmake.getText().toString());
				prefsEditor1.putString("vehiclemodel", ed_vehiclemodel.getText().toString());
				prefsEditor1.putString("witnessname", ed_witnessname.getText().toString());
				prefsEditor1.putString("witnessphone", ed_witnessphone.getText().toString());
				prefsEditor1.putString("injuredname", ed_injuredname.getText().toString());
				prefsEditor1.putString("injuredphone", ed_injuredphone.getText().toString());
				prefsEditor1.putString("injurydesc", injurydesc);
				prefsEditor1.putString("policename", ed_policename.getText().toString());
				prefsEditor1.putString("policephone", ed_policephone.getText().toString());
				prefsEditor1.putString("policereportnum", ed_policereportnum.getText().toString());
				prefsEditor1.commit();
				
				// SINGLE_TOP reuses a HomeTab_YourInfo instance only if it is already on top of
				// the task, delivering the intent to its onNewIntent.
				Intent intent_step4 = new Intent(HomeTab_DriverInfo.this,HomeTab_YourInfo.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent_step4);
			}
		});
	}
	@Override
	public void onBackPressed()
	{
		// Starts the home screen with no flags; finish then drops this screen, and onPause still
		// runs, so the form is saved on the way out.
		Intent intenthome = new Intent(this,Tab_HomeScreen.class);
  		startActivity(intenthome);
  		finish();
	}
	
	/**
	 * On any message, shows a dialog titled as saved; the fields are written only when OK is
	 * pressed, not when the dialog appears.
	 */
	Handler Handler_save = new Handler()
	{
		public void handleMessage(Message msg) 
	    {
			
			final AlertDialog alertDialog = new AlertDialog.Builder(HomeTab_DriverInfo.this).create();		
			alertDialog.setTitle("Data saved successfully");			
	    	alertDialog.setButton("OK", new DialogInterface.OnClickListener()
	    	{
	    	      public void onClick(DialogInterface dialog, int which) 
	    	      {
	    	    	SharedPreferences.Editor prefsEditor1 = shared_driverinfo.edit();
	    			prefsEditor1.putString("drivername", ed_drivername.getText().toString());
	    			prefsEditor1.putString("driverphone", ed_driverphone.getText().toString());
	    			prefsEditor1.putString("licenseplate", ed_licenseplate.getText().toString());
	    			prefsEditor1.putString("insurance", ed_insurance.getText().toString());
	    			prefsEditor1.putString("policynum", ed_policynum.getText().toString());
	    			prefsEditor1.putString("vehicelmake", ed_vehicelmake.getText().toString());
	    			prefsEditor1.putString("vehiclemodel", ed_vehiclemodel.getText().toString());
	    			prefsEditor1.putString("witnessname", ed_witnessname.getText().toString());
	    			prefsEditor1.putString("witnessphone", ed_witnessphone.getText().toString());
	    			prefsEditor1.putString("injuredname", ed_injuredname.getText().toString());
	    			prefsEditor1.putString("injuredphone", ed_injuredphone.getText().toString());
	    			prefsEditor1.putString("injurydesc", injurydesc);
	    			prefsEditor1.putString("policename", ed_policename.getText().toString());
	    			prefsEditor1.putString("policephone", ed_policephone.getText().toString());
	    			prefsEditor1.putString("policereportnum", ed_policereportnum.getText().toString());					
					prefsEditor1.commit();
					dialog.cancel();
	    	      }
	    	   });									
				alertDialog.show();
	    }
	};
	
	/**
	 * Receives the DIALOG_ADD_DRIVER messages posted by the add-driver button.
	 */
	Handler handlerdialog = new Handler()
	{
		public void handleMessage(Message msg) 
	    {
			int what=msg.what;
	    }
	};

	@Override
	protected void onPause() 
	{
		// Runs whenever the screen leaves the foreground, including after the save button opens
		// the next screen, so the same keys are written again here; the fields must be bound in
		// onCreate before this can run.
		super.onPause();
		SharedPreferences.Editor prefsEditor1 = shared_driverinfo.edit();
		prefsEditor1.putString("drivername", ed_drivername.getText().toString());
		prefsEditor1.putString("driverphone", ed_driverphone.getText().toString());
		prefsEditor1.putString("licenseplate", ed_licenseplate.getText().toString());
		prefsEditor1.putString("insurance", ed_insurance.getText().toString());
		prefsEditor1.putString("policynum", ed_policynum.getText().toString());
		prefsEditor1.putString("vehicelmake", ed_vehicelmake.getText().toString());
		prefsEditor1.putString("vehiclemodel", ed_vehiclemodel.getText().toString());
		prefsEditor1.putString("witnessname", ed_witnessname.getText().toString());
		prefsEditor1.putString("witnessphone", ed_witnessphone.getText().toString());
		prefsEditor1.putString("injuredname", ed_injuredname.getText().toString());
		prefsEditor1.putString("injuredphone", ed_injuredphone.getText().toString());
		prefsEditor1.putString("injurydesc", injurydesc);
		prefsEditor1.putString("policename", ed_policename.getText().toString());
		prefsEditor1.putString("policephone", ed_policephone.getText().toString());
		prefsEditor1.putString("policereportnum", ed_policereportnum.getText().toString());
		prefsEditor1.commit();
	}
	
}
