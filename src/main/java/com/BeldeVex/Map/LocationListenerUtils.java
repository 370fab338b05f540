package com.BeldeVex.Map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the GPS and network providers updating; the app reads their last known fix.
 */
public class LocationListenerUtils implements LocationListener
{
	/**
	 * Every callback is empty. Registering this listener only keeps the providers producing fixes,
	 * and nothing is read here.
	 */
	public void onLocationChanged(Location location)
	{
	}

	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	public void onProviderEnabled(String provider)
	{
	}

	public void onProviderDisabled(String provider)
	{
	}
}
