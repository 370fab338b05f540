/*
 * Lists the photos in the external media store after first clearing out empty image files.
 * ProgressTask shows a loading dialog through prghandler. On a background thread it decodes each
 * stored image at reduced size, deletes any zero-length file that fails to decode, and re-queries
 * the store in init_phone_images_grid. On completion prgbarCancelHandler closes the dialog and,
 * when at least one image exists, binds AdapterPhoto to the list; tapping a row opens Camera_Photo
 * with that row's file path. The adapter and the click listener both read mediacursor and count,
 * so they rely on the second query having run.
 */
package com.BeldeVex.Camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.SYVAREX.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

//Photo View Activity
public class Camera_OldPhotos extends Activity
{
	/**
	 * mediacursor is replaced in init_phone_images_grid by a cursor with _ID, DATA, DISPLAY_NAME
	 * and SIZE, and the adapter and click listener read that second cursor.
	 */
	Cursor mediacursor;
	/**
	 * count holds the row total of the query in init_phone_images_grid and drives both the adapter
	 * size and whether a list is shown at all.
	 */
	int media_column_index,count;
	ListView lv_viewphotos = null;
	ProgressDialog pbarDialog = null;
	Bitmap bm = null ;
	File delfile = null;
	FileInputStream fis = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.camera_viewphotos);

		new ProgressTask().execute(new ArrayList<String>());
	}

	@Override
	public void onBackPressed() 
	{
		finish();
	}
	
	Handler prghandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			// Any earlier dialog is closed first so only one loading dialog is on screen.
			if(pbarDialog != null)
			{
				pbarDialog.cancel();
				pbarDialog.dismiss();
			}
			pbarDialog = ProgressDialog.show(Camera_OldPhotos.this,"","Loading......Please wait ... " , true);
			pbarDialog.setCancelable(true);
			pbarDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					
					// Back closes the dialog and clears the field; returning false lets the key go
					// on to normal handling.
					if( (keyCode == KeyEvent.KEYCODE_BACK))
			  		{
						 if(pbarDialog != null)
		        		 {
    		        		 pbarDialog.cancel();
		        		 	pbarDialog.dismiss();
							pbarDialog = null;
		        		 }
			  		}
					return false;
				}
			});
			
		}
	};
	
	 Handler prgbarCancelHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				if(pbarDialog != null)
				{
					pbarDialog.setCancelable(true);
					pbarDialog.cancel();
					pbarDialog.dismiss();
					pbarDialog = null;
				}
				// With no images the list gets no adapter and stays empty.
				if(count>0)
				{
					lv_viewphotos.setAdapter(new AdapterPhoto(Camera_OldPhotos.this));
					lv_viewphotos.setOnItemClickListener(imagegridlistener);
				}
			}
		};
	 
	private AdapterView.OnItemClickListener imagegridlistener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView parent,View v,int position,long id)
		{
			System.gc(); 
			// The tapped position indexes straight into mediacursor, which lines up because the
			// adapter shows one row per cursor row in the same order.
			media_column_index = mediacursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        mediacursor.moveToPosition(position);
	        String filename = mediacursor.getString(media_column_index);
	        try
	        {
		        Intent intent = new Intent(Camera_OldPhotos.this,Camera_Photo.class);
		        // Camera_Photo reads the file path from the photopath extra.
		        intent.putExtra("photopath", filename);
		        startActivity(intent);
	        }
	        catch (Exception e) {
			}
			  
		}
	};
	
		private class ProgressTask  extends AsyncTask<ArrayList<String>, Void, String>
		{
		  @Override
			 protected void onPreExecute() {
				// prghandler shows the loading dialog; it was created with the activity, so it
				// runs on the main thread.
				prghandler.sendEmptyMessage(0);
			}
		  
		  @Override
		  protected void onPostExecute(String sResponse) {
			// Closing the dialog and binding the list happen in prgbarCancelHandler once the scan
			// and the second query are done.
			prgbarCancelHandler.sendEmptyMessage(0);
		  }
		  @Override
			protected String doInBackground(ArrayList<String>... params) {
				
					 String[] proj = { MediaStore.Images.Media.DATA };
			          // This first query asks only for the DATA column, so getString(0) below
			          // yields each file path.
			          mediacursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			        		proj, null, null, null);
			          // This pass decodes every image at quarter size and deletes any empty file,
			          // such as a cancelled capture leaves, before the list is built.
			          if(mediacursor.getCount()>0)
			          {
				           if(mediacursor != null)
				           {
				        	   mediacursor.moveToFirst();
					           for(int i=0;i<mediacursor.getCount();i++)
					           {
					        	   try 
					        	   {
					        		   System.gc(); 
					        		   Runtime.getRuntime().gc();
					        		   
					        		   bm = null;
					        		   String filename = mediacursor.getString(0);
		    	    				   delfile = new File(filename);
		    	    				   fis = new FileInputStream(delfile);
		    	    				   
		    	    				   BitmapFactory.Options options = new BitmapFactory.Options();
		    	    				   // inSampleSize 4 decodes at a quarter of the width and
		    	    				   // height, about a sixteenth of the pixels, since the bitmap
		    	    				   // here only tests whether the file decodes.
		    	    				   options.inSampleSize = 4;
		    	    				   options.inPurgeable = true;   
		    	    				   options.inScaled = true;
		    	    				   
		    	    				   bm = BitmapFactory.decodeStream(fis, null,options);
		    	    				   fis.close();
		    	    				   
		    	    				   // A null bitmap from an empty file means a capture that
		    	    				   // holds no picture, so that file is removed from storage.
		    	    				   if(fis == null || bm == null)
		    	    	                {
		    	    	                    if (delfile.exists() && delfile.length() == 0) 
		    	    	                    {
		    	    	                    	delfile.delete();
		    	    	                    }
		    	    	                }
		    	    			} catch (IOException e2) {
		    	    				// A missing or unreadable file lands here and is skipped; the
		    	    				// loop still moves on to the next row.
		    	    				e2.printStackTrace();
		    	    			}
						           
					           mediacursor.moveToNext();
					           }
					           // The second query runs on this background thread and replaces
					           // mediacursor with one holding the columns the adapter and click
					           // listener use; it also looks up the list view.
					           init_phone_images_grid();
				           }
						} 

				return null;	
			}
		    }

	private void init_phone_images_grid() 
	{
		System.gc(); 

		
	       String[] proj = { MediaStore.Images.Media._ID,
	          MediaStore.Images.Media.DATA,
	          MediaStore.Images.Media.DISPLAY_NAME,
	          MediaStore.Images.Media.SIZE };

	      mediacursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	        proj, null, null, null);
	      count = mediacursor.getCount();
	      lv_viewphotos = (ListView)findViewById(R.id.ListView_viewphotos);
	}

	public class AdapterPhoto extends BaseAdapter 
	{
	    private Context mContext;

	    public AdapterPhoto(Context c) 
	    {
	        mContext = c;
	    }

	    @Override
	    public int getCount() 
	    {
	        return count;
	    }

	    @Override
	    public Object getItem(int position) 
	    {
	        return position;
	    }

	    @Override
	    public long getItemId(int position) 
	    {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    { 
	    	 System.gc(); 
	    	 // Rows are labelled from 1, so position 0 shows Photo 1.
	    	 int pos =  position+1;
	    	 if(convertView == null)
	    	 {
	    		 convertView = getLayoutInflater().inflate(R.layout.inflater_imageview_photo,null);
	    	 }
	    	 
            ImageView imageView = (ImageView)convertView.findViewById(R.id.ImageView_inflater_photo);
	        TextView tv_photoname =  (TextView)convertView.findViewById(R.id.TextView_inflater_photoname);
	        
	        media_column_index = mediacursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
	        mediacursor.moveToPosition(position);
	        mediacursor.getString(media_column_index);
	        tv_photoname.setText(" Photo "+pos);
	        
	        return convertView;
	    }
	    
	}
}
