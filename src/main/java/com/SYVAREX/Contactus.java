/*
 * Offers contact shortcuts as image tiles, each handing an implicit intent to whichever app the
 * system picks. One tile places a phone call, one composes a plain-text email with a fixed
 * recipient and subject, and the rest open web or map pages for viewing. onCreate attaches every
 * listener first and then sets each tile's background drawable; the only state kept between clicks
 * is the email field.
 */
package com.SYVAREX;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

public class Contactus extends Activity {
	ImageView websiteicon=null,callourlawfirm=null,findofficelocation=null,iv_emailto=null;
	ImageView iv_facebook = null,iv_twitter = null,iv_reachcast = null;
	Intent email = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactus);
		
		callourlawfirm = (ImageView)findViewById(R.id.Imageview_callourlawfirm);
		callourlawfirm.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				Intent dial = new Intent();
			    // ACTION_CALL dials at once, unlike ACTION_DIAL which only fills in the dialer; it
			    // needs the CALL_PHONE permission, and startActivity throws SecurityException
			    // without it.
			    dial.setAction(Intent.ACTION_CALL);
			    dial.setData(Uri.parse("tel:1-800-555-0100"));
			    startActivity(dial);
				
			}
			
		});
		
		websiteicon = (ImageView)findViewById(R.id.Imageview_websiteicon);
		websiteicon.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) {
				Intent website = new Intent();
				// ACTION_VIEW with an http or https URI lets the system choose a browser or a
				// matching app; when none can handle it, startActivity throws
				// ActivityNotFoundException.
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri.parse("http://www.legaloffice.example/"));
				startActivity(website);
			}
			
		});
		
		findofficelocation = (ImageView)findViewById(R.id.Imageview_findouroffice);
		findofficelocation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				// A map link opened the same way; an installed maps app that claims such links may
				// handle it instead of a browser.
				website.setData(Uri.parse("https://www.google.co.in/maps/place/Example+Legal+Office"));
				startActivity(website);
			}
		});
		iv_emailto = (ImageView) findViewById(R.id.Imageview_emailto);
		iv_emailto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the other tiles, this launch sits in a catch that drops every exception,
				// so a failure such as no app for ACTION_SEND leaves the screen unchanged and
				// shows no message.
				try {
				
					email = new Intent(android.content.Intent.ACTION_SEND);
					// With ACTION_SEND and the text/plain type, any app that shares text can
					// answer, not only mail apps.
					email.setType("text/plain");
					// EXTRA_EMAIL takes a String array even for a single recipient.
					email.putExtra(Intent.EXTRA_EMAIL, new String[] { "info@legaloffice.example" });
					email.putExtra(Intent.EXTRA_SUBJECT, "Car Accident Report");
					email.putExtra(Intent.EXTRA_TEXT, "");
					startActivity(email);
					
				} catch (Exception e){}

			}
		});
		
		iv_facebook = (ImageView) findViewById(R.id.Imageview_facebook);
		iv_facebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri.parse("https://www.facebook.com/ExampleLegalOffice"));
				startActivity(website);
				
			}
		});
		iv_twitter = (ImageView) findViewById(R.id.Imageview_twitter);
		iv_twitter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri.parse("https://twitter.com/ExampleLegalBlog"));
				startActivity(website);
				
			}
		});
		iv_reachcast = (ImageView) findViewById(R.id.Imageview_reachcast);
		iv_reachcast.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent website = new Intent();
				website.setAction(Intent.ACTION_VIEW);
				website.setData(Uri.parse("http://www.legaloffice.example/motor.html"));
				startActivity(website);
				
			}
		});
		// Backgrounds are set in code, so they replace any background the layout gives these
		// views.
		findofficelocation.setBackgroundDrawable(getResources().getDrawable(R.drawable.findouroffice));
		callourlawfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.callmylawyer));
		websiteicon.setBackgroundDrawable(getResources().getDrawable(R.drawable.websiteicon));
		iv_emailto.setBackgroundDrawable(getResources().getDrawable(R.drawable.emailto));
		iv_facebook.setBackgroundDrawable(getResources().getDrawable(R.drawable.facebook));
		iv_twitter.setBackgroundDrawable(getResources().getDrawable(R.drawable.twitter));
		iv_reachcast.setBackgroundDrawable(getResources().getDrawable(R.drawable.reachcast));

	}

	@Override
	public void onBackPressed() {
		// Back only finishes this activity, returning to whatever screen is below it, instead of
		// starting a target as the other screens do.
		finish();
	}
	
}
