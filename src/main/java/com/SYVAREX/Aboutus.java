/*
 * Shows an about screen with two image-backed actions. One places a phone call to a fixed number,
 * and the other opens a fixed web video page in whatever app handles the link. Back goes to
 * Tab_HomeScreen instead of the previous screen.
 */
package com.SYVAREX;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Aboutus extends Activity {
	
	ImageView iv_abtus_call=null;
	ImageView iv_abtus_ourattorney=null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);
		
		iv_abtus_call=(ImageView)findViewById(R.id.ImageViewaboutus_call);
		iv_abtus_call.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent();
				// ACTION_CALL dials at once without showing the dialer, which Android allows only
				// when the app holds the CALL_PHONE permission.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + "1-800-555-0100"));
				startActivity(intent);
			}
		});
		
		iv_abtus_ourattorney=(ImageView)findViewById(R.id.ImageView_aboutus_ourattorney);
		iv_abtus_ourattorney.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri.parse("http://www.youtube.com/watch?v=NvVuMdn6hN4"));
				startActivity(website);
			}
		});
		
		// Both description images are set as view backgrounds in code rather than as image
		// content.
		findViewById(R.id.ImageViewaboutus_desc).setBackgroundDrawable(getResources().getDrawable(R.drawable.aboutus_desc));
		
		findViewById(R.id.ImageView_aboutus_desc2).setBackgroundDrawable(getResources().getDrawable(R.drawable.aboutus_desc2));
	}
	@Override
	public void onBackPressed() {
		
		// The home tab screen is started and this one finished, so back never returns to whatever
		// opened this screen.
		Intent intent_home = new Intent(Aboutus.this, Tab_HomeScreen.class);
		startActivity(intent_home);
		finish();
	}

}
