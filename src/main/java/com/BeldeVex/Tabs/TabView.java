/*
 * Lays out a tab screen and sends the accident report by email. Callers add tabs in order and set
 * a content view, then renderTOP or renderBOTTOM builds a TableLayout from them. renderTOP also
 * adds a menu row whose two buttons either confirm a return to Tab_HomeScreen or start the email
 * job. That job collects image paths on the click, then ProgressTask zips them in the background
 * and builds a send intent from the stored preferences, with two Handlers opening and closing a
 * progress dialog around it. The folder, photo list, intent and dialog live in fields shared by
 * the click listener, the task and the handlers.
 */
package com.BeldeVex.Tabs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.SYVAREX.Tab_HomeScreen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TabView {

	private static final String TAG = TabView.class.getSimpleName();

	private Context context = null;
	private int backgroundID;
	/**
	 * Holds the tabs in the order added; a tab's index here is the id that renderTOP and
	 * renderBOTTOM compare with selectedTabId.
	 */
	private List<Tab> tabSet = new ArrayList<Tab>();
	/**
	 * The content view placed under the tabs; it must be set through setCurrentView before either
	 * render method runs.
	 */
	private View currentView = null;
	private View view = null;
	/**
	 * Never assigned in this class, so addTab gives every tab a preferred height of 0.
	 */
	private int mHeaderHeight;
	/**
	 * Stays 0 unless render passes another index, so renderTOP called directly marks the first
	 * tab.
	 */
	private int selectedTabId = 0;
	private Button btn_menu = null;
	public Button btn_mail = null;
	AlertDialog.Builder alertbox = null;
	AlertDialog alertDialog_mail = null;
	/**
	 * The stored datetime with each "+" removed; it names the zip file and feeds the Date and Time
	 * lines of the email.
	 */
	String datetime = null;
	public SharedPreferences shared_status = null;
	public SharedPreferences shared_datetime = null;
	public SharedPreferences shared_location = null;
	public SharedPreferences shared_driverinfo = null;
	public SharedPreferences shared_yourinfo = null;
	/**
	 * Set only when the mail button is clicked; zipfiles and doInBackground both build the zip
	 * path from it.
	 */
	File appfolder = null;
	File[] listofimages = null;
	int photocount = 0;
	Uri uri = null;
	Cursor cursor = null;
	/**
	 * Filled on the mail click and read again by doInBackground, which zips this field rather than
	 * its params.
	 */
	ArrayList<String> arr_photospath = null;
	ProgressDialog pbarDialog = null;
	/**
	 * Written on the background thread and read by prgbarCancelHandler; null when building the
	 * report failed.
	 */
	Intent email = null;
	Dialog dialog_disclaimer_email = null;

	/**
	 * Handles the message posted from onPreExecute: it closes any dialog still showing, then opens
	 * a new indeterminate, cancelable loading dialog on the thread that created this TabView.
	 */
	Handler prghandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (pbarDialog != null) {
				pbarDialog.cancel();
				pbarDialog.dismiss();
			}
			pbarDialog = ProgressDialog.show(context, "",
					" Loading......Please wait ... ", true);
			pbarDialog.setCancelable(true);
			pbarDialog.setOnKeyListener(new Dialog.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Back clears the field, so prgbarCancelHandler later finds no dialog to
					// close.
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& pbarDialog != null) {
						pbarDialog.cancel();
						pbarDialog.dismiss();
						pbarDialog = null;
					}

					// Returning false leaves the key unconsumed, so the dialog's own back handling
					// also runs.
					return false;
				}
			});
		}
	};
	/**
	 * Runs after the background work. It closes the loading dialog, then opens the chooser with
	 * the email intent that doInBackground built, or says that the report could not be made.
	 */
	Handler prgbarCancelHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pbarDialog != null) {
				pbarDialog.setCancelable(true);
				pbarDialog.cancel();
				pbarDialog.dismiss();
				pbarDialog = null;
			}

			if (email != null)
				context.startActivity(Intent.createChooser(email,
						"Send mail...."));
			else
				Toast.makeText(context, "The report could not be prepared.", Toast.LENGTH_LONG).show();

		}
	};

	int screenWidth;

	public TabView(Context context) {
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// renderTOP uses the screen width in pixels as each tab column's width.
		screenWidth = dm.widthPixels;
		shared_datetime = context.getSharedPreferences("shared_datetime", Context.MODE_PRIVATE);
		// A missing key yields the text "datetime", which has no "+" to strip.
		datetime = shared_datetime.getString("datetime", "datetime").replace(
				"+", "");
		shared_yourinfo = context.getSharedPreferences("shared_yourinfo", Context.MODE_PRIVATE);
		shared_status = context.getSharedPreferences("shared_status", Context.MODE_PRIVATE);
		shared_location = context.getSharedPreferences("shared_location", Context.MODE_PRIVATE);
		shared_driverinfo = context.getSharedPreferences("shared_driverinfo", Context.MODE_PRIVATE);

	}

	public void addTab(Tab tab) {
		tab.preferedHeight = mHeaderHeight;
		tabSet.add(tab);
	}

	/**
	 * Stores the index used to mark the selected tab, then builds the top layout.
	 */
	public View render(int selectedTabId) {
		this.selectedTabId = selectedTabId;
		return renderTOP();
	}

	/**
	 * Builds three stacked rows: the Menu and Email buttons, the tab bar, then currentView inside
	 * a ScrollView. Each call creates new rows and buttons, and btn_mail points at the newest one.
	 */
	public View renderTOP() {
		final int tabsize = tabSet.size();
		LayoutParams pTable = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		TableLayout table = new TableLayout(context);
		table.setLayoutParams(pTable);
		table.setBackgroundColor(Color.BLACK);

		TableRow rowContent = new TableRow(context);
		TableRow.LayoutParams pRowContent = new TableRow.LayoutParams();
		// The content cell spans every tab column, so with four tabs it stretches across all four.
		pRowContent.span = tabsize;
		pRowContent.width = LayoutParams.FILL_PARENT;
		pRowContent.height = LayoutParams.FILL_PARENT;
		pRowContent.weight = 5;

		ViewGroup.LayoutParams scrollerParams = new ViewGroup.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		ScrollView scroller = new ScrollView(context);
		scroller.setLayoutParams(scrollerParams);
		// currentView becomes the scroller's child; since an Android view can have only one
		// parent, rendering again needs a fresh view from setCurrentView.
		scroller.addView(currentView, scrollerParams);
		rowContent.addView(scroller, pRowContent);

		TableRow rowmenu = new TableRow(context);
		TableRow.LayoutParams pRowmenu = new TableRow.LayoutParams();

		ViewGroup.LayoutParams Params = new ViewGroup.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rowmenu.setLayoutParams(Params);

		RelativeLayout parent = new RelativeLayout(context);
		LayoutParams parentParams = new LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		parent.setLayoutParams(parentParams);

		// Both buttons are a fixed 80 pixels tall and as wide as their text.
		RelativeLayout.LayoutParams mailParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 80);
		RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 80);

		btn_menu = new Button(context);
		btn_menu.setText("Menu");
		btn_menu.setTextColor(Color.BLACK);
		btn_menu.setTextSize(18);
		btn_menu.setPadding(10, 0, 10, 0);

		btn_menu.setLayoutParams(menuParams);
		parent.addView(btn_menu);

		btn_mail = new Button(context);
		btn_mail.setText("Email to Law Firm");
		btn_mail.setTextColor(Color.BLACK);
		btn_mail.setTextSize(18);
		btn_mail.setPadding(10, 0, 10, 0);
		// Only the mail button gets a rule, so it sits at the right edge while the menu button
		// keeps the default top-left place.
		mailParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		btn_mail.setLayoutParams(mailParams);
		parent.addView(btn_mail);

		rowmenu.addView(parent, pRowmenu);

		TableRow rowTabs = new TableRow(context);
		rowTabs.setBackgroundResource(backgroundID);

		for (int i = 0; i < tabsize; i++) {
			Tab tab = tabSet.get(i);
			// Only the chosen tab is set; none is set back to false here, so a tab selected in an
			// earlier render keeps that state.
			if (i == selectedTabId) {
				tab.setSelected(true);
			}

			view = tab.getView();

			TableRow.LayoutParams pCol = new TableRow.LayoutParams();

			pCol.height = LayoutParams.FILL_PARENT;
			// Each column asks for the full screen width in pixels and carries the same weight of
			// 5.
			pCol.width = screenWidth;
			pCol.weight = 5;

			rowTabs.addView(view, pCol);

		}

		TableRow.LayoutParams pRowTabs = new TableRow.LayoutParams();
		pRowTabs.height = LayoutParams.FILL_PARENT;
		pRowTabs.weight = 5;

		// Adding the rows in this order puts the buttons on top, the tab bar next and the content
		// last.
		table.addView(rowmenu, pRowmenu);
		table.addView(rowTabs, pRowTabs);
		table.addView(rowContent);

		/** Start of back button functionality */
		btn_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertbox = new AlertDialog.Builder(context);
				alertbox.setMessage("\t  CONFRIM SAVE & EXIT\nAre you sure you want to save and exit this report?");
				// OK is attached to the negative button and starts Tab_HomeScreen; Cancel, on the
				// positive button, only closes the dialog.
				alertbox.setNegativeButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

								Intent intentback = new Intent(context,
										Tab_HomeScreen.class);
								context.startActivity(intentback);
							}
						});
				alertbox.setPositiveButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

								arg0.cancel();
							}
						});
				alertbox.show();

			}
		});

		btn_mail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The zip goes into a carapp folder at the root of external storage; mkdirs leaves
				// an existing folder as it is.
				appfolder = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "carapp");
				appfolder.mkdirs();

				// The photos to zip are the media store's images whose file exists, as Camera_OldPhotos
				// lists them; a cancelled capture leaves a row with no file.
				arr_photospath = new ArrayList<String>();
				cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				while (cursor.moveToNext()) {
					if (new File(cursor.getString(0)).exists())
						arr_photospath.add(cursor.getString(0));
				}
				cursor.close();

				new ProgressTask().execute(arr_photospath);

			}
		});

		/** End */

		return table;
	}

	/**
	 * Puts currentView on top across all columns and the tabs in a row below, each tab column
	 * getting one equal share of the display width. Unlike renderTOP, it adds no buttons and no
	 * ScrollView.
	 */
	public View renderBOTTOM() {
		final int tabsize = tabSet.size();
		android.widget.FrameLayout.LayoutParams pTable = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		TableLayout table = new TableLayout(context);
		table.setLayoutParams(pTable);

		TableRow rowTop = new TableRow(context);
		final LayoutParams lplc = new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lplc.weight = 1;

		TableRow.LayoutParams pSpan = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		pSpan.span = tabsize;
		pSpan.weight = 1;
		rowTop.addView(currentView, pSpan);

		TableRow rowBottom = new TableRow(context);
		rowBottom.setBackgroundResource(backgroundID);

		final LayoutParams lpBottom = new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();

		for (int i = 0; i < tabsize; i++) {
			Tab tab = tabSet.get(i);
			if (i == selectedTabId) {
				tab.setSelected(true);
			}
			final View view = tab.getView();

			TableRow.LayoutParams pCol = new TableRow.LayoutParams();
			// With a 720-pixel display and four tabs, each column is 720 / 4 = 180 pixels; with no
			// tabs the loop never runs, so the division by a zero size never happens.
			pCol.width = display.getWidth() / tabSet.size();
			rowBottom.addView(view, pCol);
		}

		table.addView(rowTop, lplc);
		table.addView(rowBottom, lpBottom);
		return table;
	}

	public void setCurrentView(View currentView) {
		this.currentView = currentView;
	}

	/**
	 * Inflates with no parent, so the layout's root loses its own layout_ attributes; the render
	 * methods supply the sizes instead.
	 */
	public void setCurrentView(int resourceViewID) {

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(resourceViewID, null);
		setCurrentView(view);
	}

	public void setBackgroundID(int backgroundID) {
		this.backgroundID = backgroundID;
	}

	/**
	 * Returns the first tab in added order whose tag equals the given one; a null tag throws
	 * NullPointerException, and an unknown one IllegalArgumentException.
	 */
	public Tab getTab(String tag) {
		for (int i = 0; i < tabSet.size(); i++) {
			Tab t = tabSet.get(i);
			if (tag.equals(t.getTag())) {
				return t;
			}
		}
		throw new IllegalArgumentException("Tab \"" + tag + "\" not found");
	}

	/**
	 * Runs the zip and intent work off the UI thread; it returns null, and the outcome travels in
	 * the email field instead.
	 */
	private class ProgressTask extends AsyncTask<ArrayList<String>, Void, String> {

		@Override
		protected void onPreExecute() {
			// The dialog is shown through prghandler, which handles the message on a later pass of
			// its thread's loop.
			prghandler.sendEmptyMessage(0);

		}

		@Override
		protected void onPostExecute(String sResponse) {
			prgbarCancelHandler.sendEmptyMessage(0);

		}

		@Override
		protected String doInBackground(ArrayList<String>... params) {
			try {
				// Any IOException here skips the intent building and lands in the catch below.
				zipfiles(arr_photospath);
				// Uses the same folder and name that zipfiles just wrote, so the attachment points
				// at the new zip.
				uri = Uri.fromFile(new File(appfolder, datetime + ".zip"));
				// The date ends where the stored value has its "+".
				int dateend = shared_datetime.getString("datetime", "datetime").indexOf("+");

				email = new Intent(android.content.Intent.ACTION_SEND);
				email.setType("application/zip");
				email.putExtra(Intent.EXTRA_STREAM, uri);
				email.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { "info@lawfirm.example" });
				email.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Car Accident Report");
				// With a stored value of "abc+12-45", datetime is "abc12-45" and dateend is 3, so
				// Date reads "abc" and Time reads "12:45". A stored value with no "+", such as the
				// default, gives dateend -1, so substring throws and the catch leaves email null.
				email.putExtra(
						android.content.Intent.EXTRA_TEXT,

						"Your Information "
								+ "\n firstname:"
								+ shared_yourinfo
										.getString("firstname", "")
								+ "\n lastname:"
								+ shared_yourinfo.getString("lastname", "")
								+ "\n License No:\t"
								+ shared_yourinfo.getString("licenseno", "")
								+ "\n State:\t"
								+ shared_yourinfo.getString("state", "")
								+ "\n Phoneno:"
								+ shared_yourinfo.getString("phone", "")
								+ "\n Email:\t"
								+ shared_yourinfo.getString("emailid", "")
								+ "\n LicensePlate: \t"
								+ shared_yourinfo.getString("licenseplate",
										"")
								+ "\n Make: \t"
								+ shared_yourinfo.getString("vehiclemake",
										"")
								+ "\n Model: \t"
								+ shared_yourinfo.getString("vehiclemodel",
										"") + "\n\nLocation Information\n\n Date:\t"
								+ datetime.substring(0, dateend) + "\n Time:\t"
								+ datetime.substring(dateend, datetime.length()).replace("-", ":")
								+ "\n Latitude :"
								+ shared_location.getString("latitude", "")
								+ "\n Longitude :"
								+ shared_location
										.getString("longitude", "")
								+ "\n\nOther Driver Information\n\n Drivername:\t"
								+ shared_driverinfo.getString("drivername",
										"")
								+ "\n Driverphone:\t"
								+ shared_driverinfo.getString("driverphone",
										"")
								+ "\n LicensePlate:\t"
								+ shared_driverinfo.getString("licenseplate",
										"")
								+ "\n InsuranceCompany:\t"
								+ shared_driverinfo.getString("insurance",
										"")
								+ "\n PolicyNumber:\t"
								+ shared_driverinfo.getString("policynum",
										"")
								+ "\n VehicleMake:\t"
								+ shared_driverinfo.getString(
										"vehicelmake", "")
								+ "\n VehicleModel:\t"
								+ shared_driverinfo.getString(
										"vehiclemodel", "")
								+ "\n WitnessName:\t"
								+ shared_driverinfo.getString("witnessname",
										"")
								+ "\n WitnessPhoneNumber:\t"
								+ shared_driverinfo.getString(
										"witnessphone", "")
								+ "\n Injured Name:\t"
								+ shared_driverinfo.getString("injuredname",
										"")
								+ "\n Injured Phone Number:\t"
								+ shared_driverinfo.getString(
										"injuredphone", "")
								+ "\n PoliceName:\t"
								+ shared_driverinfo.getString("policename",
										"")
								+ "\n Police Phone Number:\t"
								+ shared_driverinfo.getString("policephone",
										"")
								+ "\n Report Number:\t"
								+ shared_driverinfo.getString(
										"policereportnum", ""));

			} catch (Exception e) {
				// A failed zip or intent leaves no email, so prgbarCancelHandler opens no chooser.
				e.printStackTrace();
				email = null;
			}
			return null;

		}

	}

	/**
	 * Writes every path in the list into one zip named after datetime, overwriting any existing
	 * file with that name. Each entry is named with its full source path. An IOException closes
	 * the streams and reaches the caller.
	 */
	private void zipfiles(ArrayList<String> attachment) throws IOException {

		// For a datetime of "abc12-45", this is carapp/abc12-45.zip; it relies on the appfolder
		// set by the mail click.
		File zipfile = new File(appfolder, datetime + ".zip");
		byte[] buffer = new byte[1024];

		// Opened before the try, so a failure here leaves nothing to close.
		FileOutputStream fout = new FileOutputStream(zipfile);
		ZipOutputStream zout = new ZipOutputStream(fout);

		try {
			for (int i = 0; i < attachment.size(); i++) {

				// If a file can't be opened, the exception skips its entry and the outer finally
				// still closes the zip stream.
				FileInputStream fin = new FileInputStream(attachment.get(i));

				try {
					// A path listed twice makes putNextEntry throw ZipException for the duplicate
					// name, ending the whole zip.
					zout.putNextEntry(new ZipEntry(attachment.get(i)));

					int length;

					// Copies in 1024-byte chunks until read returns -1 at the end of the file.
					while ((length = fin.read(buffer)) > 0) {
						zout.write(buffer, 0, length);
					}

					zout.closeEntry();
				} finally {
					fin.close();
				}

			}
		} finally {
			// Closing the ZipOutputStream writes the zip's central directory and closes fout too.
			zout.close();
		}
	}
}
