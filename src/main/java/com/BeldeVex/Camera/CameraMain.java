/*
 * Runs the camera in a loop: each round inserts an empty image entry into the external media
 * store, titles it from the current image count, and passes its URI to the system capture screen
 * as the output target. Each successful shot starts the next round through handlercamera. The loop
 * ends when the capture screen returns anything but success; the unused entry of that round is
 * then deleted and the activity closes, first opening HomeTab_Media when type is "newaccident".
 */
package com.BeldeVex.Camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.BeldeVex.New_Accident.HomeTab_Media;

import java.io.File;

public class CameraMain extends Activity 
{
	Cursor mediacursor;
	int media_column_index,count;
	ContentResolver resolver = null;
	public SharedPreferences shared_datetime = null;
	String datetime = null,_path=null,type;
	File app_folder = null,recordfolder = null,file_photopath=null;
	Intent intent=null;
	private static final int CAMERA_REQUEST_CODE = 89;
	int i=0;

	Cursor cursor_media = null;
	Uri imageUri = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		System.gc();Runtime.getRuntime().gc(); 

		// type starts empty so the checks in onActivityResult and onBackPressed have a value when
		// the launching intent carries no extras.
		type = "";
		
		 Bundle b = getIntent().getExtras();
		 if(b!=null)
		   type = b.getString("type");
		 // The first capture round starts at once; onActivityResult sends the same message for
		 // each later round.
		 handlercamera.sendEmptyMessage(0);
	}
	
	final Handler handlercamera = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			try
			{
	            String[] proj = { MediaStore.Images.Media.DATA };

	             mediacursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	            		proj, null, null, null);
	          
	             // The count sets the title of the new entry: with 5 images already stored, the
	             // entry is titled photo6.
	             count = mediacursor.getCount();

	          	ContentValues values = new ContentValues();
	            values.put(MediaStore.Images.Media.TITLE,"photo"+ (count+1));
	            values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
	             // The returned URI is kept in imageUri so onActivityResult can delete the entry
	             // if the shot is cancelled.
	             imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				//** camera activity call
			    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			  	startActivityForResult(intent,CAMERA_REQUEST_CODE);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if(requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK)
		{
			handlercamera.sendEmptyMessage(0);
			// i counts the successful shots taken since the activity opened.
			i++;
		}
		else
		{
			// The entry inserted for this shot holds no picture, so it is removed.
			if(imageUri != null)
				getContentResolver().delete(imageUri, null, null);
			// Only when type is "newaccident" does this return to HomeTab_Media; otherwise the
			// activity just closes.
			if(type.equalsIgnoreCase("newaccident"))
			{
				intent = new Intent(CameraMain.this,HomeTab_Media.class);
				startActivity(intent);
				finish();
			}	
			else
				finish();
		}
			
	}

	@Override
	public void onBackPressed() 
	{
		// Back returns to HomeTab_Media for "newaccident"; for any other type it just closes.
		if(type.equalsIgnoreCase("newaccident"))
		{
			intent = new Intent(CameraMain.this,HomeTab_Media.class);
			startActivity(intent);
			finish();
		}		
		else
			finish();
	}
}
