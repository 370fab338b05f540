/*
 * Drives the accident-report steps in Robolectric and checks what leaves them. Each test starts a
 * report from a Homescreen button, which can seed a start time into the "shared_datetime" and
 * "shared_location" preferences. It then moves between the Media, Location, Driver and Your Info
 * steps by tapping step buttons or cells of each step's bar. It checks the fields shown, the saved
 * preferences, and the mail chooser's text and zip attachment. Preferences written in one step are
 * what later steps and later reports read, so the order of taps within a test matters.
 */
package com.SYVAREX;

import static com.SYVAREX.Host.open;
import static com.SYVAREX.Host.tab;
import static com.SYVAREX.Host.tap;
import static com.SYVAREX.Host.text;
import static com.SYVAREX.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BeldeVex.New_Accident.HomeTab_DriverInfo;
import com.BeldeVex.New_Accident.HomeTab_Location;
import com.BeldeVex.New_Accident.HomeTab_Media;
import com.BeldeVex.New_Accident.HomeTab_YourInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipFile;

/** The report's steps, its tab bar and its emails, and the old report's location. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	/**
	 * Runs every AsyncTask on the calling thread, so work started by a click, such as building the
	 * zip, is done by the time the main looper is idled.
	 */
	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Starts a report from Homescreen; a given start replaces the clock's, as if begun that day. */
	private static HomeTab_Media report(int homeButton, String startedAt) {
		// Clicks the button on the first home tab and keeps the Intent it starts, so the
		// preferences can be seeded before the step opens.
		Intent started = tap(tab(0), homeButton);
		// The seed is "date+time" with dashes. For "10-31-2025+11-5-9" the Location step shows
		// date "10-31-2025" and time "11:5:9", and the zip is named "10-31-202511-5-9.zip".
		if (startedAt != null) {
			for (String file : new String[] { "shared_datetime", "shared_location" }) {
				RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit().putString("datetime", startedAt).commit();
			}
		}
		return open(started, HomeTab_Media.class);
	}

	/** Row 0 of a step's layout is the Menu and Email to Law Firm bar, row 1 the tabs. */
	private static View bar(Activity step, int row, int index) {
		// The content frame's first child is the step's table, and row picks one of its rows.
		ViewGroup table = (ViewGroup) ((ViewGroup) step.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup cells = (ViewGroup) table.getChildAt(row);
		// Tab cells sit directly in row 1. The bar buttons in row 0 are wrapped in one more group.
		// So bar(step, 0, 1) is Email to Law Firm, and bar(step, 1, 2) is the third tab.
		return row == 1 ? cells.getChildAt(index) : ((ViewGroup) cells.getChildAt(0)).getChildAt(index);
	}

	/**
	 * The email buttons start a chooser, and the mail itself is the intent wrapped inside it.
	 */
	private static Intent mail(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void newReportWalksToTheMailWithTheWholeReport() {
		// Gives the GPS provider a fix, so Current position has coordinates to fill in.
		FirmScreensTest.setFix(LocationManager.GPS_PROVIDER, 40.7, -74.0);
		HomeTab_Location location = open(tap(report(R.id.ImageButton_newaccident, "10-31-2025+11-5-9"), R.id.Button_step2), HomeTab_Location.class);
		assertEquals("10-31-2025", text(location, R.id.EditText_date));
		assertEquals("11:5:9", text(location, R.id.EditText_time));
		type(location, R.id.EditText_address, "1 Main St");
		location.findViewById(R.id.Button_currentposition).performClick();
		// The dialog is posted, so the looper must run before the latest dialog exists.
		shadowOf(Looper.getMainLooper()).idle();
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.Button_save).getRootView();
		assertEquals("40.7", ((TextView) dialog.findViewById(R.id.EditText_latitude)).getText().toString());
		dialog.findViewById(R.id.Button_save).performClick();

		HomeTab_DriverInfo driver = open(tap(location, R.id.Button_step3), HomeTab_DriverInfo.class);
		// The address is checked only after moving to step 3, since leaving the Location step is
		// what saves it.
		assertEquals("1 Main St", location.getSharedPreferences("shared_location", 0).getString("address", null));
		type(driver, R.id.EditText_Drivername, "Alex");
		type(driver, R.id.EditText_policereportnum, "R-42");
		HomeTab_YourInfo yours = open(tap(driver, R.id.Button_step4), HomeTab_YourInfo.class);
		type(yours, R.id.EditText_firstname, "Sam");

		Intent mail = mail(tap(yours, R.id.Button_email));
		String report = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The body runs Your Information first, then the location block, then the driver block,
		// ending with the report number.
		assertTrue(report, report.startsWith("Your Information \n firstname:Sam\n"));
		assertTrue(report, report.contains("\n Date:\t10-31-2025\n Time:\t11:5:9\n Latitude :40.7\n Longitude :-74.0\n"));
		assertTrue(report, report.contains(" Drivername:\tAlex\n") && report.endsWith("\n Report Number:\tR-42"));
		// The attachment lives in "carapp" on external storage, named by the start time without
		// its "+".
		assertEquals(Uri.fromFile(new File(new File(android.os.Environment.getExternalStorageDirectory(), "carapp"), "10-31-202511-5-9.zip")),
				mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void emailToLawFirmZipsThePhotosAndAttachesThem() throws Exception {
		// Only this photo gets bytes on disk. "cancelled.jpg" has a media entry but no file, and
		// the single zip entry shows it is left out.
		File photo = MediaTest.stored(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "dent.jpg");
		photo.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(photo);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		MediaTest.stored(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "cancelled.jpg");

		HomeTab_Media media = report(R.id.ImageButton_newaccident, "1-5-2026+3-5-7");
		View email = bar(media, 0, 1);
		assertEquals("Email to Law Firm", ((TextView) email).getText().toString());
		email.performClick();
		// Lets the zip task's posted result start the chooser.
		shadowOf(Looper.getMainLooper()).idle();
		// The chooser is started from the application context, so it is read from the
		// application's shadow.
		Intent mail = mail(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\n Date:\t1-5-2026\n Time:\t3:5:7\n"));
		File zip = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("1-5-20263-5-7.zip", zip.getName());
		ZipFile zipped = new ZipFile(zip);
		assertEquals(1, zipped.size());
		// The entry is named by the photo's full path, and its size is the 3 bytes written.
		assertEquals(3, zipped.getEntry(photo.getPath()).getSize());
		zipped.close();
	}

	@Test
	public void tabsSwitchStepsAndMenuOkGoesHome() {
		HomeTab_Media media = report(R.id.ImageButton_newaccident, null);
		// The tab with index 2 opens the Driver step, and the tab with index 3 opens Your Info.
		bar(media, 1, 2).performClick();
		HomeTab_DriverInfo driver = open(shadowOf(media).getNextStartedActivity(), HomeTab_DriverInfo.class);
		bar(driver, 1, 3).performClick();
		assertEquals(HomeTab_YourInfo.class.getName(), shadowOf(driver).getNextStartedActivity().getComponent().getClassName());

		bar(driver, 0, 0).performClick();
		// Menu asks for confirmation; its negative button is the one that goes home.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Tab_HomeScreen.class.getName(), shadowOf(driver).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aNewReportAndItsOldRecordStartFromItsOwnDateWithEmptyAddress() {
		HomeTab_Location first = open(tap(report(R.id.ImageButton_newaccident, "10-31-2025+11-5-9"), R.id.Button_step2), HomeTab_Location.class);
		type(first, R.id.EditText_address, "1 Main St");
		open(tap(first, R.id.Button_step3), HomeTab_DriverInfo.class);

		// A null start leaves the clock's time, which the test then reads back from
		// "shared_datetime".
		HomeTab_Media media = report(R.id.ImageButton_newaccident, null);
		String started = media.getSharedPreferences("shared_datetime", 0).getString("datetime", "");
		HomeTab_Location second = open(tap(media, R.id.Button_step2), HomeTab_Location.class);
		assertEquals(started.substring(0, started.indexOf('+')), text(second, R.id.EditText_date));
		// The first report's "1 Main St" must not carry into a new report.
		assertEquals("", text(second, R.id.EditText_address));

		bar(second, 0, 0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Old records must reopen the latest report, with the date and time it began. Its time
		// field turns dashes into colons, for example "3-5-7" to "3:5:7".
		HomeTab_Location old = open(tap(report(R.id.ImageButton_oldrecords, null), R.id.Button_step2), HomeTab_Location.class);
		assertEquals(started.substring(0, started.indexOf('+')), text(old, R.id.EditText_date));
		assertEquals(started.substring(started.indexOf('+') + 1).replace('-', ':'), text(old, R.id.EditText_time));
		assertEquals("", text(old, R.id.EditText_address));
	}

	@Test
	public void anOldReportShowsItsSavedDateAndAddress() {
		HomeTab_Media media = report(R.id.ImageButton_oldrecords, null);
		String now = media.getSharedPreferences("shared_datetime", 0).getString("datetime", "");
		// Picks a saved date whose length differs from today's. A 10-character date like
		// "10-31-2025" gets "1-5-2026", so a match with the clock cannot pass by chance.
		String saved = now.indexOf('+') == 10 ? "1-5-2026+3-5-7" : "10-31-2025+3-5-7";
		media.getSharedPreferences("shared_location", 0).edit().putString("datetime", saved).putString("address", "1 Main St").commit();

		HomeTab_Location location = open(tap(media, R.id.Button_step2), HomeTab_Location.class);
		assertEquals(saved.substring(0, saved.indexOf('+')), text(location, R.id.EditText_date));
		assertEquals("3:5:7", text(location, R.id.EditText_time));
		assertEquals("1 Main St", text(location, R.id.EditText_address));
		open(tap(location, R.id.Button_step3), HomeTab_DriverInfo.class);
		// Leaving the step must keep the saved datetime rather than replace it with the clock's.
		assertEquals(saved, media.getSharedPreferences("shared_location", 0).getString("datetime", ""));
	}

	@Test
	public void anOldRecordBeforeAnyReportOpensItsLocationBlank() {
		HomeTab_Location location = open(tap(report(R.id.ImageButton_oldrecords, null), R.id.Button_step2), HomeTab_Location.class);
		// With nothing saved yet, both date and address start empty.
		assertEquals("", text(location, R.id.EditText_date));
		assertEquals("", text(location, R.id.EditText_address));
	}

	@Test
	public void currentPositionWithNoFixLeavesItBlankAndUpdatesStopWhenTheStepCloses() {
		Intent step = tap(report(R.id.ImageButton_newaccident, null), R.id.Button_step2);
		// A controller is kept so the step can be destroyed later.
		ActivityController<HomeTab_Location> location = Robolectric.buildActivity(HomeTab_Location.class, step).setup();
		location.get().findViewById(R.id.Button_currentposition).performClick();
		// Two clicks with no fix set. Once the step is destroyed, no location listener may remain
		// from either click.
		location.get().findViewById(R.id.Button_currentposition).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.Button_save).getRootView();
		assertEquals("", ((TextView) dialog.findViewById(R.id.EditText_latitude)).getText().toString());
		location.destroy();
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void emailToLawFirmWithNoFolderForTheZipOpensNoMailAndSaysSo() throws Exception {
		// A plain file named "carapp" stands where the zip's folder must be made. The click must
		// then start nothing and show a toast.
		new File(android.os.Environment.getExternalStorageDirectory(), "carapp").createNewFile();
		bar(report(R.id.ImageButton_newaccident, "1-5-2026+3-5-7"), 0, 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("The report could not be prepared.", ShadowToast.getTextOfLatestToast());
	}
}
