/*
 * Answers whether the device has a usable network by asking the ConnectivityManager of the context
 * passed to isNetWorkAvailable; true needs active network info that is both available and
 * connected.
 */
package com.BeldeVex.GCM;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

public class NetworkStatus
{
	Context con = null;
	public NetworkStatus(Context c)
	{
		this.con = c;
	}
   public boolean isNetWorkAvailable(Context context )
   {
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);       
                
       try
       {
    	   // A null manager prints a note and falls through to the final return false.
    	   if(connMgr == null)
    	   {    		   
               System.out.println(" connMgr false"); 
           }    		
           else   if(connMgr.getActiveNetworkInfo() != null 
                           && connMgr.getActiveNetworkInfo().isAvailable()
                           && connMgr.getActiveNetworkInfo().isConnected())
           {
        	   System.out.println(" available "); 
                 return true;
           } 
           else
           {
           	
          	 Log.v("connection", "Internet Connection Not Present");
        	 return false;
           }
           return false;
       }
       catch(Exception e)
       {
    	   // Any exception, such as a missing network-state permission, also yields false.
    	   System.out.println(" exception: "+e); 
          return false;
       }
   }
}
