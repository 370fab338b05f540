/*
 * Lists the device's external-storage videos from the media store and opens the chosen one for
 * playback. The activity queries the store once while it is created and keeps the cursor and its
 * row count in fields. The inner adapter and the click listener both read that shared cursor by
 * list position. A tap looks up that row's file path and passes it to VideoPlay under the
 * "video_name" extra, while rows are labelled only by their 1-based position.
 */
package com.BeldeVex.Video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.SYVAREX.R;

public class VideoList extends Activity {

	ListView lv_videos=null;
	/**
	 * Row count taken once when the query runs; the adapter reports it as its size, so videos
	 * added later do not appear until the activity is created again.
	 */
	int count;
	Cursor mediacursor;
	/**
	 * Shared slot for a column index; each reader sets it just before use, because the click
	 * listener and the adapter look up different columns.
	 */
	int media_column_index;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.videolist);
		
		lv_videos=(ListView)findViewById(R.id.listView_videolist);
		init_phone_video_grid();
	}
	private void init_phone_video_grid() {
	      System.gc();
	      String[] proj = { MediaStore.Video.Media._ID,
	                    MediaStore.Video.Media.DATA,
	                    MediaStore.Video.Media.DISPLAY_NAME,
	                    MediaStore.Video.Media.SIZE };
	      // No selection and no sort order are given, so every external video is returned in the
	      // provider's default order; managedQuery ties the cursor to this activity's lifecycle.
	      mediacursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
	                        proj, null, null, null);      
	      count = mediacursor.getCount();
	      lv_videos = (ListView)findViewById(R.id.listView_videolist);
	      lv_videos.setAdapter(new AdapterVideo(getApplicationContext()));         
	      lv_videos.setOnItemClickListener(videogridlistener);
	    
	}
	private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
		 public void onItemClick(
				    AdapterView parent, View v, int position, long id)
				     {
			 System.gc();
			 
			 // look up the file path of the selected video
				  
				  String selectedVideoPath;
				  	
				  
					  // The list position is used directly as the cursor row, which holds because
					  // getItem and getItemId return the position itself; tapping the third row,
					  // position 2, reads row 2's DATA path.
					  media_column_index = mediacursor
	  					.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
					  	mediacursor.moveToPosition(position);
					  	selectedVideoPath = mediacursor.getString(media_column_index);
					  
			 
		     try{
		    	 Intent intent = new Intent(VideoList.this, VideoPlay.class);
		    	 intent.putExtra("video_name", selectedVideoPath);
		         startActivity(intent);
			     }catch(Exception ex){
			     }
				     }
				  
				   
				 };
	public class AdapterVideo extends BaseAdapter {
	    private Context mContext;      
	    public AdapterVideo(Context c) {
	          mContext = c;   
	          
	    }
	    public int getCount() {
	          return count;
	    }
	    public Object getItem(int position) {
	          return position;
	    }
	    public long getItemId(int position) {
	          return position;
	    }            
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	          System.gc();
	          
	          TextView txt_video_name;
	          String id;
	          // Labels count from 1, so position 0 shows "Video 1" and position 4 shows "Video 5".
	          int i = position+1;
	          // A row view is inflated only when the list has none to recycle; the label below is
	          // set on every call because a recycled view still shows its old text.
	          if (convertView == null) {
	                convertView = getLayoutInflater().inflate(R.layout.inflater_videolist, null);

	                media_column_index = mediacursor
	                            .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
	                mediacursor.moveToPosition(position);
	                id = mediacursor.getString(media_column_index);
	                String video_name=id;                
	                media_column_index = mediacursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
					mediacursor.moveToPosition(position);
					id = mediacursor.getString(media_column_index);
					video_name+=" Size(KB):"+id;
	          }
	          txt_video_name=(TextView)convertView.findViewById(R.id.TextView_videoname);
	          txt_video_name.setText("Video "+ i);
	          return convertView;
	    }
	}
		

}
