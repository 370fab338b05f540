/*
 * Hands video capture to the system camera app and, whatever the outcome, returns to HomeTab_Media
 * and closes itself. uriVideo holds the captured video's URI on success and null on cancel.
 */
package com.BeldeVex.Video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.BeldeVex.New_Accident.HomeTab_Media;

public class VideoRecorder extends Activity {
	
	/**
	 * Request code that lets onActivityResult recognise the capture result.
	 */
	static final int REQUEST_VIDEO_CAPTURED = 1;
	Uri uriVideo = null;
	Intent intent = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		android.content.Intent intent_video = new android.content.Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
		startActivityForResult(intent_video, REQUEST_VIDEO_CAPTURED);
		
	}
	
	public void onBackPressed() {
		intent = new Intent(VideoRecorder.this,
				HomeTab_Media.class);
		startActivity(intent);
		finish();
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_VIDEO_CAPTURED) {
				uriVideo = data.getData();
			}

		}else if (resultCode == RESULT_CANCELED) {
			uriVideo = null;
		}
		
		// Reached for success, cancel or any other result code, so the user always lands back on
		// the media tab.
		intent = new Intent(VideoRecorder.this,
				HomeTab_Media.class);
		startActivity(intent);
		finish();
	}

}
