/*
 * Reads the device's last known position, GPS first and network second, as a list of latitude then
 * longitude. The constructor registers one listener with both providers, and removeUpdates must
 * later unregister it.
 */
package com.BeldeVex.Map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;

public class GetCurrentLatitudeLongitude
{
	Context context = null;
	LocationManager mLocationManager = null;
	double current_latitude;
    double current_longitude;
    Location location;
    ArrayList <Double> aArrayList_latilongi = null;
    LocationListenerUtils listener = new LocationListenerUtils();
    
    public GetCurrentLatitudeLongitude(Context ctx)
    {
    	this.context = ctx;
    	aArrayList_latilongi = new ArrayList <Double>();
    	aArrayList_latilongi.clear();
    	// A failure here, such as a missing location permission, is caught and ignored, so the
    	// object is still built.
    	try
    	{
    		mLocationManager =  (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  		   	// Zero time and distance ask for every update, until removeUpdates is called.
  		   	mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
  		   	mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);   	   
    	}
    	catch (Exception e) 
    	{
    		
           
		}
    }
    
    public ArrayList<Double> get_latitude_longitude()
	 {
		   location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// The network provider is asked only when GPS has no last fix.
			if(location == null)
			{
				location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	 	   }
	       
	       // With no fix from either provider nothing is added, so a new object returns an empty
	       // list.
	       if (location != null) 
	       {
		   	   
			   current_latitude = location.getLatitude();
		   	   current_longitude = location.getLongitude();
		   	   // Latitude goes in before longitude, so on a first call index 0 is latitude and
		   	   // index 1 longitude.
		   	   aArrayList_latilongi.add(current_latitude);
		   	   aArrayList_latilongi.add(current_longitude);
	       } 
		return aArrayList_latilongi;
	}

    /**
     * Stops the updates that the constructor started; the screen that made this calls it when it
     * makes a new one or is destroyed.
     */
    public void removeUpdates()
    {
    	mLocationManager.removeUpdates(listener);
    }
}
