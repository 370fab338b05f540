/*
 * Runs the media step of an accident report as a two-row image list. For a new report, the rows
 * open the camera and the video recorder. For a report whose "status" is "old", they open the
 * stored photos and the video list. The step button moves on to the location step, and back
 * returns to the home screen.
 */
package com.BeldeVex.New_Accident;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.BeldeVex.Camera.CameraMain;
import com.BeldeVex.Camera.Camera_OldPhotos;
import com.BeldeVex.Tabs.TabBarView;
import com.BeldeVex.Tabs.TabHostProvider;
import com.BeldeVex.Tabs.TabView;
import com.BeldeVex.Video.VideoList;
import com.BeldeVex.Video.VideoRecorder;
import com.SYVAREX.R;
import com.SYVAREX.Tab_HomeScreen;

import java.util.ArrayList;

public class HomeTab_Media extends Activity 
{
	private TabHostProvider tabProvider = null;
	private TabView tabView = null;
	SharedPreferences shared_status=null;
	
	ListView lvmedia=null;
	ArrayList<Integer> mediaimages=null;
	
	Button btn_step2=null;
	SharedPreferences shared_language=null; 
	SharedPreferences.Editor editor_language = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		tabProvider = new TabBarView(this);
		tabView = tabProvider.getTabHost("main");
		tabView.setCurrentView(R.layout.tab_first_media);
		setContentView(tabView.render(0));
		
		shared_language = getSharedPreferences("shared_language", MODE_PRIVATE);

		shared_status = getSharedPreferences("shared_status", MODE_PRIVATE);
		
		// A new report lists the camera and the video recorder; an "old" report lists the photo
		// and video records.
		mediaimages = new ArrayList<Integer>();  
		mediaimages.clear();
		
	    // Row order is fixed here: position 0 is the photo entry and position 1 is the video
	    // entry. The click handler depends on this order.
	    if(!shared_status.getString("status","status").equals("old"))
		{
	    	mediaimages.add(R.drawable.camera);
	    	mediaimages.add(R.drawable.video);
		}
	    else
	    {
	    	mediaimages.add(R.drawable.camerarecords);
	    	mediaimages.add(R.drawable.videorecords);
	    }
	    
		lvmedia = (ListView) findViewById(R.id.ListView_media);
		lvmedia.setDividerHeight(4);
		lvmedia.setAdapter(new Adapter_Media());
		
	    lvmedia.setOnItemClickListener(new AdapterView.OnItemClickListener() { //ListView selection listener
	    	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	    		// Status is read again at tap time, and positions 0 and 1 map to the same order in
	    		// which the rows were added.
	    		if(shared_status.getString("status","status").equals("old"))
	  		  	{
	    		  if(arg2==0)
		    		{
		    			Intent intentcamera_viewphotos = new Intent(HomeTab_Media.this, Camera_OldPhotos.class);
		    			startActivity(intentcamera_viewphotos);
		    		}
	    		  
		    		else if(arg2==1)
		    		{
		    			Intent intentrecorderlist = new Intent(HomeTab_Media.this, VideoList.class);
		    			startActivity(intentrecorderlist);
		    		}
	  		  	}
	    		
	    		else 
	    		{

	    			// Camera
		    		if(arg2==0)
		    		{
		    			// Only the camera path passes the "type" extra and finishes this activity.
		    			// The video recorder path leaves it on the back stack.
		    			Intent intent = new Intent(HomeTab_Media.this, CameraMain.class);
		    			intent.putExtra("type", "newaccident");
		    			startActivity(intent);
		    			finish();
		    		}
		    		
		    		// Video recorder
		    		else if(arg2==1)
		    		{
		    			Intent intentrecorder = new Intent(HomeTab_Media.this, VideoRecorder.class);
		    			startActivity(intentrecorder);
		    		}
		    	    }
	    	    }
	    });
	      
	    btn_step2 = (Button) findViewById(R.id.Button_step2);
	    btn_step2.setOnClickListener(new View.OnClickListener() {  
  			public void onClick(View v)
  			{
  			  		// With FLAG_ACTIVITY_NO_HISTORY plus finish(), neither this step nor the
  			  		// location step is kept on the back stack after the user leaves it.
  			  		Intent intent_step3 = new Intent(HomeTab_Media.this, HomeTab_Location.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
  			  		HomeTab_Media.this.startActivity(intent_step3);
  					finish();
  			}
  		});
	}
	
	/**
	 * Back always opens the home screen instead of the previous activity.
	 */
	public void onBackPressed()
	{
		Intent intenthome = new Intent(HomeTab_Media.this,Tab_HomeScreen.class);
 		HomeTab_Media.this.startActivity(intenthome);
 		finish();
	}

	
	/**
	 * Feeds mediaimages into the list, so the row count follows the list size, which is 2 here.
	 */
	class Adapter_Media extends BaseAdapter
	{
		public int getCount() {
			return mediaimages.size();
		}

		public Object getItem(int position) {
			return mediaimages;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView , ViewGroup parent) {
			ImageView iv_inflater=null;

			View rowView=convertView;
			// A recycled row is reused and a new one is inflated only when none is given. The
			// image is set on every call, so a reused row still shows the drawable for its own
			// position.
			if(rowView==null)
			{
				LayoutInflater inflater = getLayoutInflater();
				rowView = inflater.inflate(R.layout.inflater_imageview, null);
			}			

			iv_inflater = (ImageView) rowView.findViewById(R.id.ImageView_inflater);
		    iv_inflater.setImageResource(mediaimages.get(position));
			  
			return rowView;
		}
	}
}
