/*
 * Shows a screen of eleven image buttons for attorneys. Taps on the first five open Attorney_Desc
 * with a key naming one profile, and taps on the other six open the same team web page through
 * ACTION_VIEW. Every handler writes the shared intent field just before starting its activity.
 * Buttons six to ten are hidden after their backgrounds are set, so of the web-link buttons only
 * the eleventh stays on screen. Back returns to Tab_HomeScreen.
 */
package com.SYVAREX;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Attorneys extends Activity {

	/**
	 * Overwritten by each click handler just before use; it carries nothing from one tap to the
	 * next.
	 */
	Intent intent = null;
	ImageView iv_attorney1 = null;
	ImageView iv_attorney2 = null;
	ImageView iv_attorney3 = null;
	ImageView iv_attorney4 = null;
	ImageView iv_attorney5 = null;
	ImageView iv_attorney6 = null;
	ImageView iv_attorney7 = null;
	ImageView iv_attorney8 = null;
	ImageView iv_attorney9 = null;
	ImageView iv_attorney10 = null;
	ImageView iv_attorney11 = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attorneys);

		iv_attorney1 = (ImageView) findViewById(R.id.Imageview_attoreny1);
		iv_attorney1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent(Attorneys.this, Attorney_Desc.class);
				// The extra's value must equal, ignoring case, one of the strings Attorney_Desc
				// compares against, or that screen keeps its layout's default images.
				intent.putExtra("attorneytype", "attorney_desc1");
				startActivity(intent);
			}
		});

		iv_attorney2 = (ImageView) findViewById(R.id.Imageview_attoreny2);
		iv_attorney2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent(Attorneys.this, Attorney_Desc.class);
				intent.putExtra("attorneytype", "attorney_desc2");
				startActivity(intent);
			}
		});

		iv_attorney3 = (ImageView) findViewById(R.id.Imageview_attoreny3);
		iv_attorney3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent(Attorneys.this, Attorney_Desc.class);
				intent.putExtra("attorneytype", "attorney_desc3");
				startActivity(intent);
			}
		});

		iv_attorney4 = (ImageView) findViewById(R.id.Imageview_attoreny4);
		iv_attorney4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent(Attorneys.this, Attorney_Desc.class);
				intent.putExtra("attorneytype", "attorney_desc4");
				startActivity(intent);
			}
		});

		iv_attorney5 = (ImageView) findViewById(R.id.Imageview_attoreny5);
		iv_attorney5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent(Attorneys.this, Attorney_Desc.class);
				// The fifth key is the last one Attorney_Desc recognises; the buttons after this
				// one leave the app for the web instead.
				intent.putExtra("attorneytype", "attorney_desc5");
				startActivity(intent);
			}
		});

		iv_attorney6 = (ImageView) findViewById(R.id.Imageview_attoreny6);
		iv_attorney6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// No target class is set, so Android resolves the link to any installed app that
				// can view it; if none exists, startActivity throws ActivityNotFoundException.
				intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.counsel.example/meet-the-team.html"));
				startActivity(intent);
			}
		});

		iv_attorney7 = (ImageView) findViewById(R.id.Imageview_attoreny7);
		iv_attorney7.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.counsel.example/meet-the-team.html"));
				startActivity(intent);
			}
		});

		iv_attorney8 = (ImageView) findViewById(R.id.Imageview_attoreny8);
		iv_attorney8.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.counsel.example/meet-the-team.html"));
				startActivity(intent);
			}
		});

		iv_attorney9 = (ImageView) findViewById(R.id.Imageview_attoreny9);
		iv_attorney9.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.counsel.example/meet-the-team.html"));
				startActivity(intent);
			}
		});

		iv_attorney10 = (ImageView) findViewById(R.id.Imageview_attoreny10);
		iv_attorney10.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.counsel.example/meet-the-team.html"));
				startActivity(intent);
			}
		});

		iv_attorney11 = (ImageView) findViewById(R.id.Imageview_attoreny11);
		// The eleventh button repeats the link of buttons six to ten and, being the only one of
		// them left visible, is how users reach that page.
		iv_attorney11.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.counsel.example/meet-the-team.html"));
				startActivity(intent);
			}
		});

		// Backgrounds are set for buttons one to ten only; the eleventh keeps whatever background
		// its layout gives it.
		iv_attorney1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny1));
		iv_attorney2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny2));
		iv_attorney3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny3));
		iv_attorney4.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny4));
		iv_attorney5.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny5));
		iv_attorney6.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny6));
		iv_attorney7.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny7));
		iv_attorney8.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny8));
		iv_attorney9.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny9));
		iv_attorney10.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.attoreny10));

		// GONE removes these buttons from the layout as well as hiding them, so the remaining
		// buttons close up the space; their click handlers stay attached but cannot be reached.
		iv_attorney6.setVisibility(View.GONE);
		iv_attorney7.setVisibility(View.GONE);
		iv_attorney8.setVisibility(View.GONE);
		iv_attorney9.setVisibility(View.GONE);
		iv_attorney10.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Starting the home tab and finishing this screen replaces the normal back navigation to
		// the previous activity.
		Intent intent_home = new Intent(Attorneys.this, Tab_HomeScreen.class);
		startActivity(intent_home);
		finish();
	}

}
