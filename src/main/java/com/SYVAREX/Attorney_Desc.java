/*
 * Shows one of five profile image pairs, chosen by the "attorneytype" extra that Attorneys sends.
 * The top and lower images are set as backgrounds, and profiles 4 and 5 have only a top image.
 */
package com.SYVAREX;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class Attorney_Desc extends Activity {
	
	ImageView mImageView=null;
	ImageView mImageView2=null;
	/**
	 * Value kept when the intent carries no extras at all; it matches none of the branches below,
	 * so the layout's own backgrounds stay.
	 */
	String attorneytype="sam";
	Intent intent=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attorney_desc);
		
		mImageView=(ImageView)findViewById(R.id.ImageView_attorneydesc);
		
		mImageView2=(ImageView)findViewById(R.id.ImageView_attorneydesc2);
		
		Bundle b = getIntent().getExtras();
		if (b != null) {
			attorneytype = b.getString("attorneytype");
		}
		
		// Matching ignores case, so "ATTORNEY_DESC2" picks the same pair as "attorney_desc2"; any
		// value outside these five leaves both views as the layout set them.
		if(attorneytype.equalsIgnoreCase("attorney_desc1")){
			mImageView.setBackgroundResource(R.drawable.attorney_desc1);
			mImageView2.setBackgroundResource(R.drawable.attorney_desc12);
		}else if(attorneytype.equalsIgnoreCase("attorney_desc2")){
			mImageView.setBackgroundResource(R.drawable.attorney_desc2);
			mImageView2.setBackgroundResource(R.drawable.attorney_desc22);
		}else if(attorneytype.equalsIgnoreCase("attorney_desc3")){
			mImageView.setBackgroundResource(R.drawable.attorney_desc3);
			// Profile 3 reuses profile 2's lower image.
			mImageView2.setBackgroundResource(R.drawable.attorney_desc22);
		}else if(attorneytype.equalsIgnoreCase("attorney_desc4")){
			mImageView.setBackgroundResource(R.drawable.attorney_desc4);
			// A resource id of 0 clears the lower background, leaving that view empty for this
			// profile.
			mImageView2.setBackgroundResource(0);
		}else if(attorneytype.equalsIgnoreCase("attorney_desc5")){
			mImageView.setBackgroundResource(R.drawable.attorney_desc5);
			mImageView2.setBackgroundResource(0);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

}
