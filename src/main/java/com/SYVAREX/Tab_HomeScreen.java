/*
 * Hosts four tabs, each running its own activity: Homescreen, Aboutus, Attorneys and Contactus,
 * each shown by an icon with an empty label. Tabs are indexed in the order they are added, and
 * index 0, Homescreen, is selected on start. Back closes the whole tab host.
 */
package com.SYVAREX;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

public class Tab_HomeScreen extends TabActivity {

	TabHost tabHost = null;
	TabHost.TabSpec tabspec_home = null;
	TabHost.TabSpec tabspec_aboutus = null;
	TabHost.TabSpec tabspec_attorney = null;
	TabHost.TabSpec tabspec_videos = null;
	TabHost.TabSpec tabspec_contactus = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_homescreen);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup() must run before addTab when the host is found through findViewById.
		tabHost.setup();

		tabspec_home = tabHost.newTabSpec("tab1");
		tabspec_aboutus = tabHost.newTabSpec("tab2");
		tabspec_attorney = tabHost.newTabSpec("tab3");
		tabspec_contactus = tabHost.newTabSpec("tab4");

		tabspec_home
				.setIndicator("", getResources().getDrawable(R.drawable.home))
				.setContent(new Intent(this, Homescreen.class));
		tabspec_aboutus
				.setIndicator("", getResources().getDrawable(R.drawable.aboutus))
				.setContent(new Intent(this, Aboutus.class));
		tabspec_attorney
				.setIndicator("",
						getResources().getDrawable(R.drawable.attorney))
				.setContent(new Intent(this, Attorneys.class));
		tabspec_contactus.setIndicator("",
				getResources().getDrawable(R.drawable.contactus))
				.setContent(new Intent(this, Contactus.class));

		// The order of these calls sets the tab indexes, so the 0 below selects the home tab.
		tabHost.addTab(tabspec_home);
		tabHost.addTab(tabspec_aboutus);
		tabHost.addTab(tabspec_attorney);
		tabHost.addTab(tabspec_contactus);

		tabHost.setCurrentTab(0);
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
