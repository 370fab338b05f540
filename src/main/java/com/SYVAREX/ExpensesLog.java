/*
 * Shows the expenses menu, which opens four expense screens or returns home, and emails a
 * plain-text report of stored expenses. The email button starts Async_Email: onPreExecute shows a
 * blocking progress dialog, doInBackground fills sb_emailtext and the intent field, and
 * onPostExecute dismisses the dialog and opens a chooser with that intent. The report starts with
 * the totals from the Get*_Total methods, then lists every stored row of each category. All of
 * these methods share the cursor field and the running-sum fields, so each one resets them before
 * it reads.
 */
package com.SYVAREX;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.BeldeVex.Database.DataBaseHelper;
import com.BeldeVex.Database.DataBaseProvider;

import java.util.ArrayList;

public class ExpensesLog extends Activity implements OnClickListener{

	//Components
	TextView txt_heading = null;
	Button btn_back = null;
	Button btn_email = null;
	//Objects
	ProgressDialog pbarDialog = null;
	Intent intent = null;
	Cursor cursor =	null;
	
	//Values
	double total = 0.0;
	/**
	 * Lost-wage sums, reset together at the start of GetLostwages_Total and returned in the order
	 * hours, salary, manual.
	 */
	double total_hours = 0.0;
	double total_salary = 0.0;
	double total_manual = 0.0;
	
	/**
	 * Report body, null until the email button is pressed; doInBackground appends to it without
	 * creating it.
	 */
	StringBuilder sb_emailtext= null;
   /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expenseslog);
        
        //Click Listener
        findViewById(R.id.ImageButton_medicalbills).setOnClickListener(this);
        findViewById(R.id.ImageButton_pharmacybills).setOnClickListener(this);
        findViewById(R.id.ImageButton_careservices).setOnClickListener(this);
        findViewById(R.id.ImageButton_lostwages).setOnClickListener(this);
        findViewById(R.id.Button_back).setOnClickListener(this);
        findViewById(R.id.Button_email).setOnClickListener(this);        
        
        //Components
        txt_heading = (TextView)findViewById(R.id.TextView_heading);
        btn_back = (Button)findViewById(R.id.Button_back);
        btn_email = (Button)findViewById(R.id.Button_email);        
        
        //Set text
        txt_heading.setText(R.string.expenselog);
        findViewById(R.id.ImageButton_medicalbills).setBackgroundDrawable(getResources().getDrawable(R.drawable.medicalbills));
        findViewById(R.id.ImageButton_pharmacybills).setBackgroundDrawable(getResources().getDrawable(R.drawable.pharmacybills));
        findViewById(R.id.ImageButton_careservices).setBackgroundDrawable(getResources().getDrawable(R.drawable.careservices));
        findViewById(R.id.ImageButton_lostwages).setBackgroundDrawable(getResources().getDrawable(R.drawable.lostwages));
        
        btn_back.setText(R.string.back);
        btn_email.setText(R.string.email);
     }
   //OnClickListener for all hosted components
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		// Each navigation case calls finish(), so this screen leaves the back stack once the next
		// screen starts.
		case R.id.ImageButton_medicalbills:
			intent = new Intent(this,MedicalBills.class);
			startActivity(intent);
			finish();
			break;
			
		case R.id.ImageButton_pharmacybills:
			intent = new Intent(this,PharmacyBills.class);
			startActivity(intent);
			finish();
			break;
			
		case R.id.ImageButton_careservices:
			intent = new Intent(this,CareServices.class);
			startActivity(intent);
			finish();
			break;
			
		case R.id.ImageButton_lostwages:
			intent = new Intent(this,LostWagesCalculator.class);
			startActivity(intent);
			finish();
			break;
			
		case R.id.Button_back:
			intent = new Intent(this,Tab_HomeScreen.class);
			startActivity(intent);
			finish();
			break;
			
		case R.id.Button_email:
			// A new builder on each press keeps a second report from being appended to the first;
			// it must exist before execute, since doInBackground only appends.
			sb_emailtext = new StringBuilder();			
			// doInBackground never reads the "" argument.
			new Async_Email().execute("");
			break;
		default:
			break;
		}
	}
	
	//handling onbackpressed
	public void onBackPressed(){
		// Replaces the default back behaviour, so the back key acts like the back button and opens
		// the home tab screen.
		final Intent intent_home = new Intent(this, Tab_HomeScreen.class);
		startActivity(intent_home);
		finish();
	}
	
	/**
	 * Sums the cost column over all medical bill rows, treating an empty string as zero; for costs
	 * "12.5", "" and "7" it returns 19.5. This method has no catch, so a non-numeric cost throws
	 * to its caller.
	 */
	public double GetMedicalBill_Total(){
		cursor = null;		
		cursor = DataBaseHelper.Get_MedicalBills(this);		
		total = 0.0;
		
		if(cursor.getCount()>0  && cursor != null){
			cursor.moveToFirst();
			do{
				
				// A blank cost counts as zero, as on the bill screens.
				if(cursor.getString(cursor.getColumnIndex("cost")).length()>0)
					total  += Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));					
				
			}while(cursor.moveToNext());			
			
		}
		// Closes both this cursor and the static cursor held by DataBaseProvider after each query.
		cursor.close();
		DataBaseProvider.cursor.close();
		return total;
		
	}
	
	/**
	 * Same sum as the medical total, over pharmacy bills.
	 */
	public double GetPharmacyBill_Total(){
		try {
			cursor = null;		
			cursor = DataBaseHelper.Get_PharmacyBills(this);		
			total = 0.0;
			
			if(cursor.getCount()>0  && cursor != null){
				cursor.moveToFirst();
				do{
					
					// A blank cost counts as zero, as on the bill screens.
					if(cursor.getString(cursor.getColumnIndex("cost")).length()>0)
						total  += Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));					
					
				}while(cursor.moveToNext());			
				
			}
			cursor.close();
			DataBaseProvider.cursor.close();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return total;
		
	}
	
	/**
	 * Same sum as the pharmacy total, over care-service rows, with the same early return on a bad
	 * number.
	 */
	public double GetCareServices_Total(){
		try {
			cursor = null;		
			cursor = DataBaseHelper.Get_CareServices(this);		
			total = 0.0;
			
			if(cursor.getCount()>0  && cursor != null){
				cursor.moveToFirst();
				do{
					
					// A blank cost counts as zero, as on the bill screens.
					if(cursor.getString(cursor.getColumnIndex("cost")).length()>0)
						total  += Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));					
					
				}while(cursor.moveToNext());			
				
			}
			cursor.close();
			DataBaseProvider.cursor.close();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return total;
		
	}
	
	/**
	 * Sums the hourlylost, salarylost and manualdollar columns separately, skipping null or empty
	 * values. Rows ("40", null, "15") and ("20", "100", "") give [60.0, 100.0, 15.0].
	 */
	public  ArrayList<Double> GetLostwages_Total(){
		ArrayList<Double> arr_Lostwages = null;
				
		try {
			arr_Lostwages = new ArrayList<Double>();
			cursor = null;		
			cursor = DataBaseHelper.Get_LostwagesCal(this);		
			total_hours = 0.0;
			total_salary = 0.0;
			total_manual = 0.0 ;
			
			if(cursor.getCount()>0  && cursor != null){
				arr_Lostwages.clear();
				cursor.moveToFirst();
				
				do{
					// A null or empty column value is skipped instead of parsed.
					if(cursor.getString(cursor.getColumnIndex("hourlylost"))!=null && cursor.getString(cursor.getColumnIndex("hourlylost")).length()>0){
						total_hours  += Double.parseDouble(cursor.getString(cursor.getColumnIndex("hourlylost")));
					}
					if(cursor.getString(cursor.getColumnIndex("salarylost"))!=null && cursor.getString(cursor.getColumnIndex("salarylost")).length()>0){
						total_salary += Double.parseDouble(cursor.getString(cursor.getColumnIndex("salarylost")));
					}
					if(cursor.getString(cursor.getColumnIndex("manualdollar"))!=null && cursor.getString(cursor.getColumnIndex("manualdollar")).length()>0){
						total_manual += Double.parseDouble(cursor.getString(cursor.getColumnIndex("manualdollar")));
					}
					
				}while(cursor.moveToNext());
				// The three values are added only after the loop has finished, so callers read
				// index 0 as hours, 1 as salary and 2 as manual.
				arr_Lostwages.add(total_hours);
				arr_Lostwages.add(total_salary);
				arr_Lostwages.add(total_manual);
				
			}else{
				// With no rows, the list holds three 0.0 values.
				arr_Lostwages.add(total_hours);
				arr_Lostwages.add(total_salary);
				arr_Lostwages.add(total_manual);
			}
			cursor.close();
			DataBaseProvider.cursor.close();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	
		 return arr_Lostwages; 
		
	}
	
	//AsyncTask
	public class Async_Email extends AsyncTask<String, Void, String>{
		
		/**
		 * Dismisses any dialog left from an earlier run, so dialogs don't pile up when the button
		 * is pressed again.
		 */
		protected void onPreExecute(){
			if(pbarDialog!=null){
				pbarDialog.cancel();
				pbarDialog.dismiss();
				
		 	}
			pbarDialog = ProgressDialog.show(ExpensesLog.this,"","Loading...Please Wait..",true);
			// While the background work runs, the back key can't dismiss the dialog.
			pbarDialog.setCancelable(false);
		}
		
		protected String doInBackground(String... params) {
			
			try {
				// The outer intent field is set here and read in onPostExecute after the
				// background step finishes.
				intent = new Intent(android.content.Intent.ACTION_SEND);			
				intent.setType("text/plain");			
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"info@lawfirm.example"});
				intent.putExtra(Intent.EXTRA_SUBJECT, "Expense Report");	
				// Summary block; each get() on GetLostwages_Total runs that query again and takes
				// one entry from the list it returns.
				sb_emailtext.append("\n Total Medical bill $:"+GetMedicalBill_Total()+"\n Total Pharmacy bill $:"+GetPharmacyBill_Total()+"\n Total Care & Services $:"+GetCareServices_Total()+"\n Hours Pay: $:"+GetLostwages_Total().get(0)+"\n Salary: $:"+GetLostwages_Total().get(1)+"\n Manual: $:"+GetLostwages_Total().get(2)+"\n");
				
				//Email's content
				//Getting all medicaL bills
				cursor = DataBaseHelper.Get_MedicalBills(ExpensesLog.this);		
				if(cursor.getCount()>0  && cursor != null){
					// A section heading is written only when its query returns rows, so empty
					// categories leave no trace in the body.
					sb_emailtext.append("\n \n Medical Bills");
					cursor.moveToFirst();
					do{
						sb_emailtext.append("\n Name of Fee :"+cursor.getString(cursor.getColumnIndex("nameoffee"))+"\n Cost :"+cursor.getString(cursor.getColumnIndex("cost"))+"\n Date :"+cursor.getString(cursor.getColumnIndex("date"))+"\n Description : "+cursor.getString(cursor.getColumnIndex("description"))+"\n");
					}while(cursor.moveToNext());		
					
				}
				cursor.close();
				DataBaseProvider.cursor.close();
				
				//Getting all Pharmacy bills
				cursor = DataBaseHelper.Get_PharmacyBills(ExpensesLog.this);		
				if(cursor.getCount()>0  && cursor != null){
					sb_emailtext.append("\n Pharmacy Bills");
					cursor.moveToFirst();
					do{
						sb_emailtext.append("\n Name of Fee :"+cursor.getString(cursor.getColumnIndex("nameoffee"))+"\n Cost :"+cursor.getString(cursor.getColumnIndex("cost"))+"\n Date :"+cursor.getString(cursor.getColumnIndex("date"))+"\n Description : "+cursor.getString(cursor.getColumnIndex("description"))+"\n");
					}while(cursor.moveToNext());			
					
				}
				cursor.close();
				DataBaseProvider.cursor.close();
				
				//Getting all Care Services bills
				cursor = DataBaseHelper.Get_CareServices(ExpensesLog.this);		
				if(cursor.getCount()>0  && cursor != null){
					sb_emailtext.append("\n Care & Services");
					cursor.moveToFirst();
					do{					
						sb_emailtext.append("\n Name of Fee :"+cursor.getString(cursor.getColumnIndex("nameoffee"))+"\n Cost :"+cursor.getString(cursor.getColumnIndex("cost"))+"\n Date :"+cursor.getString(cursor.getColumnIndex("date"))+"\n Description : "+cursor.getString(cursor.getColumnIndex("description"))+"\n");									
					}while(cursor.moveToNext());			
					
				}
				cursor.close();
				DataBaseProvider.cursor.close();
			
				// Getting all LostWages Details
				cursor = DataBaseHelper.Get_LostwagesCal(ExpensesLog.this);		
				if(cursor.getCount()>0  && cursor != null){
					sb_emailtext.append("\n Lost Wages");
					cursor.moveToFirst();
					do{					
						// The lost-wage rows print their raw column strings, so values the totals
						// skipped as empty still show here as blank text.
						sb_emailtext.append("\n Lost Wage Title : "+cursor.getString(cursor.getColumnIndex("lostwagesname"))+"\n Hourly Pay : $"+cursor.getString(cursor.getColumnIndex("hourlypay"))+"\n Hours Missed : "+cursor.getString(cursor.getColumnIndex("hourlymissed"))+"\n Total Pay Lost: $"+cursor.getString(cursor.getColumnIndex("hourlylost"))+"\n Salary : $"+cursor.getString(cursor.getColumnIndex("salary"))+"\n Days Missed : "+cursor.getString(cursor.getColumnIndex("daysmissed"))+"\n Total Pay Lost : $"+cursor.getString(cursor.getColumnIndex("salarylost"))+"\n Manuel wage Lost : $"+cursor.getString(cursor.getColumnIndex("manualdollar"))+"\n");									
					}while(cursor.moveToNext());			
					
				}
				cursor.close();
				DataBaseProvider.cursor.close();
				
				// The body is attached last, so an exception earlier in this block leaves the
				// intent without EXTRA_TEXT.
				intent.putExtra(Intent.EXTRA_TEXT, sb_emailtext.toString());
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is never used; onPostExecute reads only the intent field.
			return null;
			
		}
		
		protected void onPostExecute(String sResponse) {
			
				if(pbarDialog!=null){
					// Turns cancelable back on before closing, then nulls the field so the next
					// onPreExecute finds no dialog.
					pbarDialog.setCancelable(true);
					pbarDialog.cancel();
					pbarDialog.dismiss();
					pbarDialog=null;
			 	}
				
				// The chooser lets the user pick which app sends the prepared message.
				startActivity(Intent.createChooser(intent, "Send mail...."));
						
		}

	}

}
