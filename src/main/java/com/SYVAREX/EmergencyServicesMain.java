/*
 * Opens map searches for emergency services near the user. onCreate tries once to read a location
 * fix through GetCurrentLatitudeLongitude and stores it in near as "latitude,longitude". Each
 * image button then builds a maps query URI for its service type around near and opens it with
 * ACTION_VIEW. The location helper stops its updates in onDestroy, and both the back button and
 * the system back go to Tab_HomeScreen.
 */
package com.SYVAREX;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.BeldeVex.Map.GetCurrentLatitudeLongitude;

public class EmergencyServicesMain extends Activity {
	Location location = null;
	protected LocationManager mlocationManager;
	ImageButton ib_call = null, ib_policestation = null,
			ib_towtruck = null, ib_taxi = null, ib_hospital = null,ib_autorepair = null;
	/**
	 * Shared by all click listeners and overwritten on each click; only the value just built is
	 * used.
	 */
	Uri uri = null;
	Button btn_back = null;
	/**
	 * Stay 0.0 if the lookup throws; the searches read near, not these fields.
	 */
	public double current_latitude,current_longitude;
	/**
	 * What the searches are near: "latitude,longitude" of the fix, or "me" when no fix is known,
	 * so that the map app places the search.
	 */
	String near = "me";
	GetCurrentLatitudeLongitude mGetCurrentLatitudeLongitude = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.emergencyservices);

		// If the location lookup throws, as it does with no fix, the exception is swallowed and
		// near stays "me".
		try{
		mGetCurrentLatitudeLongitude = new GetCurrentLatitudeLongitude(EmergencyServicesMain.this);
		// The helper's list is read with latitude at index 0 and longitude at index 1, calling
		// get_latitude_longitude once for each value.
		current_latitude = mGetCurrentLatitudeLongitude.get_latitude_longitude().get(0);
		current_longitude = mGetCurrentLatitudeLongitude.get_latitude_longitude().get(1);	
		// near changes only after both values are read, so a failure at either step leaves "me"
		// instead of half a pair.
		near = current_latitude + "," + current_longitude;

		}catch(Exception e){}

		ib_policestation = (ImageButton) findViewById(R.id.ImageButton_policestation);
		ib_policestation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The coordinates are appended as double text. For example, 40.7 and -74.0 give
				// "near+40.7,-74.0"; with no fix it is "near+me".
				uri = Uri.parse("https://maps.google.co.in/maps?q=Police+Stations+near+" + near);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		ib_towtruck = (ImageButton) findViewById(R.id.ImageButton_towtruck);
		ib_towtruck.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Words in the query are joined by plus signs, which a URL query reads as spaces,
				// as in the other searches.
				uri = Uri.parse("https://maps.google.co.in/maps?q=Tow+Truck+near+" + near);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		ib_taxi = (ImageButton) findViewById(R.id.ImageButton_taxi);
		ib_taxi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				uri = Uri.parse("https://maps.google.co.in/maps?q=Taxi+near+" + near);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		ib_hospital = (ImageButton) findViewById(R.id.ImageButton_hospital);
		ib_hospital.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				uri = Uri.parse("https://maps.google.co.in/maps?q=Hospitals+near+" + near);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		ib_autorepair = (ImageButton) findViewById(R.id.ImageButton_autorepair);
		ib_autorepair.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				uri = Uri.parse("https://maps.google.co.in/maps?q=Auto+Repair+near+" + near);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		btn_back = (Button)findViewById(R.id.Button_back);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts Tab_HomeScreen and finishes this activity, the same as onBackPressed
				// below.
				Intent intenthomescreen = new Intent(EmergencyServicesMain.this,Tab_HomeScreen.class);
				startActivity(intenthomescreen);
				finish();
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper exists only if its constructor returned; if that threw, the field is still
		// null and there is nothing to stop.
		if (mGetCurrentLatitudeLongitude != null)
			mGetCurrentLatitudeLongitude.removeUpdates();
	}
	@Override
	public void onBackPressed() {
		Intent intenthomescreen = new Intent(EmergencyServicesMain.this,Tab_HomeScreen.class);
		startActivity(intenthomescreen);
		finish();
	}

}
