/*
 * Builds the four-tab bar for an Activity. getTabHost makes a fresh TabView on each call and gives
 * every tab an Intent for its screen plus normal and selected icons. It then adds the tabs in
 * order and inflates tab_first_media as the content shown below them.
 */
package com.BeldeVex.Tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.BeldeVex.New_Accident.HomeTab_DriverInfo;
import com.BeldeVex.New_Accident.HomeTab_Location;
import com.BeldeVex.New_Accident.HomeTab_Media;
import com.BeldeVex.New_Accident.HomeTab_YourInfo;
import com.SYVAREX.R;

public class TabBarView extends TabHostProvider {

	private Tab firstTab = null;
	private Tab secondTab = null;
	private Tab thirdTab = null;
	private Tab fourTab = null;
	private TabView tabView = null;
	SharedPreferences shared_language = null;

	public TabBarView(Activity context) {
		super(context);
		shared_language = context.getSharedPreferences("shared_language", Context.MODE_PRIVATE);
	}

	@Override
	public TabView getTabHost(String category) {
		// The tab fields are overwritten on each call, so they refer to the tabs of the latest
		// TabView.
		tabView = new TabView(context);
		tabView.setBackgroundID(R.drawable.tab_background_black);
		firstTab = new Tab(context, "One");
		firstTab.setIntent(new Intent(context, HomeTab_Media.class));
		firstTab.setIcon(R.drawable.tab_media_normal);
		firstTab.setIconSelected(R.drawable.tab_media);
		firstTab.setText("Canvas");

		// second Tab
		secondTab = new Tab(context, "Two");
		secondTab.setIntent(new Intent(context, HomeTab_Location.class));
		secondTab.setIcon(R.drawable.tab_location_normal);
		secondTab.setIconSelected(R.drawable.tab_location);
		secondTab.setText("Assigned Call/Walk Lists");

		// Third Tab
		thirdTab = new Tab(context, "Three");
		thirdTab.setIntent(new Intent(context, HomeTab_DriverInfo.class));
		thirdTab.setIcon(R.drawable.tab_driverinfo_normal);
		thirdTab.setIconSelected(R.drawable.tab_driverinfo);

		// Fourth tab
		fourTab = new Tab(context, "Four");
		fourTab.setIntent(new Intent(context, HomeTab_YourInfo.class));
		fourTab.setIcon(R.drawable.tab_yourinfo_normal);
		fourTab.setIconSelected(R.drawable.tab_yourinfo);


		// The adding order fixes each tab's index, which TabView compares with its selected id;
		// One is index 0.
		tabView.addTab(firstTab);
		tabView.addTab(secondTab);
		tabView.addTab(thirdTab);
		tabView.addTab(fourTab);

		// A content view must be set before TabView renders, since its layout places that view in
		// a ScrollView.
		tabView.setCurrentView(R.layout.tab_first_media);

		return tabView;
	}

}
