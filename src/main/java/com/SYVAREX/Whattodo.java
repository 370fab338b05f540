/*
 * Shows two fixed description images, set as view backgrounds in onCreate. Back opens a fresh
 * Tab_HomeScreen instead of returning through the back stack.
 */
package com.SYVAREX;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class Whattodo extends Activity {

	ImageView iv = null;
	ImageView iv2 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.whattodo);

		iv = (ImageView) findViewById(R.id.ImageView_wttodo);
		iv2 = (ImageView) findViewById(R.id.ImageView_wttodo2);

		iv.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.whattodo_desc));
		iv2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.whattodo_desc2));
	}

	@Override
	public void onBackPressed() {
		Intent intenthome = new Intent(Whattodo.this, Tab_HomeScreen.class);
		startActivity(intenthome);
		finish();
	}

}
