/*
 * Robolectric tests for the tabbed home and the firm's information screens. Each test reaches a
 * screen through Host, taps its buttons and checks what each tap starts, by action and data or by
 * target class. The emergency tests set last known locations on the shadow LocationManager. They
 * check how the search query picks a position and that the screen drops its location listeners
 * when destroyed.
 */
package com.SYVAREX;

import static com.SYVAREX.Host.assertStarts;
import static com.SYVAREX.Host.open;
import static com.SYVAREX.Host.tab;
import static com.SYVAREX.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.BeldeVex.New_Accident.HomeTab_Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tabs and the firm's screens. */
@RunWith(RobolectricTestRunner.class)
public class FirmScreensTest {

	/**
	 * Short alias for the view action used by most link checks.
	 */
	private static final String VIEW = Intent.ACTION_VIEW;

	@Test
	public void homeButtonsOpenTheirScreensAndMarkTheReport() {
		Activity home = tab(0);
		assertTrue(home instanceof Homescreen);
		open(tap(home, R.id.ImageButton_whattodo), Whattodo.class);
		open(tap(home, R.id.ImageButton_emergencyservices), EmergencyServicesMain.class);
		assertEquals(ExpensesLog.class.getName(), tap(home, R.id.ImageButton_expenseslog).getComponent().getClassName());
		// The call button starts ACTION_CALL directly with the firm's number as a tel URI.
		assertStarts(tap(home, R.id.ImageButton_callmylawyer), Intent.ACTION_CALL, "tel:1-800-555-0100");

		assertEquals(HomeTab_Media.class.getName(), tap(home, R.id.ImageButton_newaccident).getComponent().getClassName());
		assertEquals("new", home.getSharedPreferences("shared_status", 0).getString("status", null));
		// The regex requires three dash-separated numbers ending in a four-digit part, a plus
		// sign, then three more dash-separated numbers.
		assertTrue(home.getSharedPreferences("shared_datetime", 0).getString("datetime", "").matches("\\d+-\\d+-\\d{4}\\+\\d+-\\d+-\\d+"));
		// Old records opens the same media screen class, with status old in place of new.
		assertEquals(HomeTab_Media.class.getName(), tap(home, R.id.ImageButton_oldrecords).getComponent().getClassName());
		assertEquals("old", home.getSharedPreferences("shared_status", 0).getString("status", null));
	}

	@Test
	public void aboutUsCallsTheFirmAndOpensTheVideoPage() {
		Activity about = tab(1);
		assertStarts(tap(about, R.id.ImageViewaboutus_call), Intent.ACTION_CALL, "tel:1-800-555-0100");
		assertStarts(tap(about, R.id.ImageView_aboutus_ourattorney), VIEW, "http://www.youtube.com/watch?v=NvVuMdn6hN4");
	}

	@Test
	public void attorneysOpenTheirDescriptionsAndTheTeamPage() {
		Activity attorneys = tab(2);
		Intent desc = tap(attorneys, R.id.Imageview_attoreny3);
		assertEquals("attorney_desc3", desc.getStringExtra("attorneytype"));
		Activity third = open(desc, Attorney_Desc.class);
		// getCreatedFromResId tells which drawable resource the background was loaded from.
		assertEquals(R.drawable.attorney_desc3, shadowOf(third.findViewById(R.id.ImageView_attorneydesc).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.attorney_desc22, shadowOf(third.findViewById(R.id.ImageView_attorneydesc2).getBackground()).getCreatedFromResId());

		Activity fifth = open(tap(attorneys, R.id.Imageview_attoreny5), Attorney_Desc.class);
		assertEquals(R.drawable.attorney_desc5, shadowOf(fifth.findViewById(R.id.ImageView_attorneydesc).getBackground()).getCreatedFromResId());
		assertNull(fifth.findViewById(R.id.ImageView_attorneydesc2).getBackground());

		// Some attorney slots are hidden with GONE, so they take no space.
		assertEquals(View.GONE, attorneys.findViewById(R.id.Imageview_attoreny6).getVisibility());
		assertEquals(View.GONE, attorneys.findViewById(R.id.Imageview_attoreny10).getVisibility());
		assertStarts(tap(attorneys, R.id.Imageview_attoreny11), VIEW, "http://www.counsel.example/meet-the-team.html");
	}

	@Test
	public void contactUsOpensEachWayToReachTheFirm() {
		Activity contact = tab(3);
		assertStarts(tap(contact, R.id.Imageview_callourlawfirm), Intent.ACTION_CALL, "tel:1-800-555-0100");
		assertStarts(tap(contact, R.id.Imageview_websiteicon), VIEW, "http://www.legaloffice.example/");
		assertStarts(tap(contact, R.id.Imageview_findouroffice), VIEW, "https://www.google.co.in/maps/place/Example+Legal+Office");
		Intent mail = tap(contact, R.id.Imageview_emailto);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertEquals("info@legaloffice.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertStarts(tap(contact, R.id.Imageview_facebook), VIEW, "https://www.facebook.com/ExampleLegalOffice");
		assertStarts(tap(contact, R.id.Imageview_twitter), VIEW, "https://twitter.com/ExampleLegalBlog");
		assertStarts(tap(contact, R.id.Imageview_reachcast), VIEW, "http://www.legaloffice.example/motor.html");
	}

	@Test
	public void whatToDoShowsItsImagesAndBackGoesHome() {
		Whattodo whattodo = open(tap(tab(0), R.id.ImageButton_whattodo), Whattodo.class);
		assertEquals(R.drawable.whattodo_desc2, shadowOf(whattodo.findViewById(R.id.ImageView_wttodo2).getBackground()).getCreatedFromResId());
		whattodo.onBackPressed();
		assertEquals(Tab_HomeScreen.class.getName(), shadowOf(whattodo).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void videosOpenTheirPagesAndHideTheOthers() {
		Activity videos = Robolectric.buildActivity(Videos.class).setup().get();
		assertStarts(tap(videos, R.id.Imageview_youtube), VIEW, "http://www.youtube.com/watch?v=exampleVid0&feature=youtu.be");
		assertStarts(tap(videos, R.id.Imageview_facebook), VIEW, "https://www.facebook.com/examplepage");
		assertStarts(tap(videos, R.id.Imageview_twitter), VIEW, "https://twitter.com/exampleaccount");
		assertEquals(View.GONE, videos.findViewById(R.id.Imageview_linkedin).getVisibility());
		assertEquals(View.GONE, videos.findViewById(R.id.Imageview_reachcast).getVisibility());
	}

	@Test
	public void emergencySearchesNearTheGpsFixElseTheNetworkFixElseNearMe() {
		// No last known fix at all: the query ends in near me.
		assertStarts(tap(emergency(), R.id.ImageButton_policestation), VIEW, "https://maps.google.co.in/maps?q=Police+Stations+near+me");

		setFix(LocationManager.NETWORK_PROVIDER, 51.5, -0.12);
		// With only a network fix, 51.5 and -0.12 go into the query as latitude,longitude.
		assertStarts(tap(emergency(), R.id.ImageButton_hospital), VIEW, "https://maps.google.co.in/maps?q=Hospitals+near+51.5,-0.12");

		// The network fix set above stays in the shadow manager for the rest of this test, so the
		// GPS coordinates appearing next shows GPS is preferred.
		setFix(LocationManager.GPS_PROVIDER, 40.7, -74.0);
		Activity emergency = emergency();
		// Each button on one screen uses the same GPS position with its own search term.
		assertStarts(tap(emergency, R.id.ImageButton_towtruck), VIEW, "https://maps.google.co.in/maps?q=Tow+Truck+near+40.7,-74.0");
		assertStarts(tap(emergency, R.id.ImageButton_taxi), VIEW, "https://maps.google.co.in/maps?q=Taxi+near+40.7,-74.0");
		assertStarts(tap(emergency, R.id.ImageButton_autorepair), VIEW, "https://maps.google.co.in/maps?q=Auto+Repair+near+40.7,-74.0");
		assertEquals(Tab_HomeScreen.class.getName(), tap(emergency, R.id.Button_back).getComponent().getClassName());
	}

	@Test
	public void emergencyStopsLocationUpdatesWhenClosed() {
		// The application's LocationManager, the one the screen registers with.
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		ActivityController<EmergencyServicesMain> screen = Robolectric.buildActivity(EmergencyServicesMain.class,
				tap(tab(0), R.id.ImageButton_emergencyservices)).setup();
		assertFalse(shadowOf(manager).getLocationUpdateListeners().isEmpty());
		screen.destroy();
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}

	/**
	 * Builds a new home and emergency screen on each call, so fixes set between calls are seen by
	 * the next screen.
	 */
	private static Activity emergency() {
		return open(tap(tab(0), R.id.ImageButton_emergencyservices), EmergencyServicesMain.class);
	}

	/**
	 * Sets the last known location the shadow LocationManager returns for the given provider,
	 * replacing any earlier fix for it.
	 */
	static void setFix(String provider, double latitude, double longitude) {
		Location fix = new Location(provider);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(provider, fix);
	}
}
