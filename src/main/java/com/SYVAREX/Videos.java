/*
 * Shows social media icons that each open a web page in whatever app handles ACTION_VIEW for that
 * address. Five icons get click listeners, but two are hidden right afterwards, so only three can
 * be tapped. The facebook, linkedin and reachcast icons get their images set in code.
 */
package com.SYVAREX;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Videos extends Activity {

	// UI Items
	ImageView iv_blog = null;
	ImageView iv_youtube = null;
	ImageView iv_facebook = null;
	ImageView iv_twitter = null;
	ImageView iv_linkedin = null;
	ImageView iv_reachcast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.videos);

		// UI Items
		iv_youtube = (ImageView) findViewById(R.id.Imageview_youtube);
		// Each listener builds a plain ACTION_VIEW intent with the page address as its data, and
		// the system picks a browser or a matching app.
		iv_youtube.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri
						.parse("http://www.youtube.com/watch?v=exampleVid0&feature=youtu.be"));
				startActivity(website);
			}
		});

		iv_facebook = (ImageView) findViewById(R.id.Imageview_facebook);
		iv_facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri
						.parse("https://www.facebook.com/examplepage"));
				startActivity(website);
			}
		});

		iv_twitter = (ImageView) findViewById(R.id.Imageview_twitter);
		iv_twitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri
						.parse("https://twitter.com/exampleaccount"));
				startActivity(website);
			}
		});

		iv_linkedin = (ImageView) findViewById(R.id.Imageview_linkedin);
		iv_linkedin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri
						.parse("http://ca.linkedin.com/company/example-company"));
				startActivity(website);
			}
		});

		iv_reachcast = (ImageView) findViewById(R.id.Imageview_reachcast);
		iv_reachcast.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri
						.parse("https://plus.google.com/000000000000000000000/posts"));
				startActivity(website);
			}
		});

		// These two stay wired but, being GONE, take no space and receive no taps.
		iv_linkedin.setVisibility(View.GONE);
		iv_reachcast.setVisibility(View.GONE);

		// The image is drawn as the view's background through the older setBackgroundDrawable
		// call.
		iv_facebook.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.facebook));
		iv_linkedin.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.linkedin));
		iv_reachcast.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.reachcast));
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
