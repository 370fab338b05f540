/*
 * Robolectric tests that drive the expenses screens as a user would. Each test starts from the
 * home tab, taps through to a log, fills the detail form and saves. It then checks the list total,
 * reopens a row and deletes one. The three bill logs share one scenario, billsLog, which is given
 * each log's button, screen classes and list id. The last test inserts rows directly and checks
 * the emailed report built from them.
 */
package com.SYVAREX;

import static com.SYVAREX.Host.open;
import static com.SYVAREX.Host.openRow;
import static com.SYVAREX.Host.row;
import static com.SYVAREX.Host.tab;
import static com.SYVAREX.Host.tap;
import static com.SYVAREX.Host.text;
import static com.SYVAREX.Host.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.BeldeVex.Database.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

/** The expenses log, its four logs and the expense report. */
@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {

	@Before
	public void runTasksInline() {
		// Runs every AsyncTask on the calling thread, so background loads started by the screens
		// finish before the next line of the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static ExpensesLog menu() {
		// Home tab 0, then its expenses-log button; open fails the test unless the started intent
		// targets ExpensesLog.
		return open(tap(tab(0), R.id.ImageButton_expenseslog), ExpensesLog.class);
	}

	/**
	 * Adds one bill through the detail screen and returns the list activity that the done button
	 * starts, with its reload finished. The date button must start out showing today's date. When
	 * pickDate is set, a date is picked through the dialog first.
	 */
	private static Activity addBill(Activity list, Class<? extends Activity> listClass, Class<? extends Activity> detailsClass,
			String name, String cost, boolean pickDate) {
		Activity details = open(tap(list, R.id.Button_addnew), detailsClass);
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1; the expected text ends in a space, as the
		// button shows it.
		String todayText = (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH) + "-" + today.get(Calendar.YEAR) + " ";
		assertEquals(todayText, text(details, R.id.Button_date));
		if (pickDate) {
			details.findViewById(R.id.Button_date).performClick();
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// updateDate also takes a zero-based month, so month 0 appears as 1 in the button text
			// checked below.
			picker.updateDate(2026, 0, 5);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The positive button's date callback runs through the main looper, so idling lets the
			// screen rewrite the button before the assert.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("1-5-2026 ", text(details, R.id.Button_date));
		}
		type(details, R.id.EditText_nameoffee, name);
		type(details, R.id.EditText_cost, cost);
		type(details, R.id.EditText_description, name + " note");
		// Done starts a fresh list screen, so callers must carry on with the returned activity,
		// not the old one.
		Activity reloaded = open(tap(details, R.id.Button_done), listClass);
		shadowOf(Looper.getMainLooper()).idle();
		return reloaded;
	}

	/**
	 * Shared scenario for one bill log. The log starts empty and two bills are added, and the
	 * total must be their sum. The first row opens read-only and is then deleted. Finally a bill
	 * with no cost is added.
	 */
	private void billsLog(int menuButton, Class<? extends Activity> listClass, Class<? extends Activity> detailsClass, int list) {
		Activity screen = open(tap(menu(), menuButton), listClass);
		shadowOf(Looper.getMainLooper()).idle();
		// Totals are shown as a double, so an empty log reads 0.0.
		assertEquals("Total: $0.0", text(screen, R.id.TextView_total));

		screen = addBill(screen, listClass, detailsClass, "X-ray", "120.5", true);
		screen = addBill(screen, listClass, detailsClass, "Visit", "45", false);
		// 120.5 + 45 = 165.5.
		assertEquals("Total: $165.5", text(screen, R.id.TextView_total));

		// The test expects row 0 to be the first bill added, the one whose date was picked.
		Activity opened = openRow(screen, list, 0, detailsClass);
		assertEquals("X-ray", text(opened, R.id.EditText_nameoffee));
		assertEquals("120.5", text(opened, R.id.EditText_cost));
		assertEquals("1-5-2026 ", text(opened, R.id.Button_date));
		assertEquals("X-ray note", text(opened, R.id.EditText_description));
		// An opened bill is view-only: cost is disabled and the done button is gone.
		assertFalse(opened.findViewById(R.id.EditText_cost).isEnabled());
		assertEquals(View.GONE, opened.findViewById(R.id.Button_done).getVisibility());

		// Deleting row 0 removes 120.5, leaving 45 as both the total and the only row.
		row(screen, list, 0).findViewById(R.id.Button_delete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Total: $45.0", text(screen, R.id.TextView_total));
		assertEquals("Visit", ((TextView) row(screen, list, 0).findViewById(R.id.TextView_name)).getText().toString());
		assertEquals(1, ((ListView) screen.findViewById(list)).getCount());

		// A bill saved with an empty cost leaves the total at 45.0.
		screen = addBill(screen, listClass, detailsClass, "Parking", "", false);
		assertEquals("Total: $45.0", text(screen, R.id.TextView_total));
	}

	@Test
	public void medicalBillsAddOpenAndDelete() {
		billsLog(R.id.ImageButton_medicalbills, MedicalBills.class, MedicalBills_Details.class, R.id.ListView_medicalbills);
	}

	@Test
	public void pharmacyBillsAddOpenAndDelete() {
		billsLog(R.id.ImageButton_pharmacybills, PharmacyBills.class, PharmacyBills_Details.class, R.id.ListView_pharmacybills);
	}

	@Test
	public void careServicesAddOpenAndDelete() {
		billsLog(R.id.ImageButton_careservices, CareServices.class, CareServices_Details.class, R.id.ListView_careservices);
	}

	@Test
	public void lostWagesCalculateSaveTotalOpenAndDelete() {
		Activity list = open(tap(menu(), R.id.ImageButton_lostwages), LostWagesCalculator.class);
		Activity details = open(tap(list, R.id.Button_addnew), LostWagesCalculator_Details.class);
		type(details, R.id.EditText_lostwagetitle, "March");
		details.findViewById(R.id.Button_calculatehourly).performClick();
		// Both calculate buttons pressed with empty inputs must leave both results empty rather
		// than fail.
		details.findViewById(R.id.Button_calculatesalary).performClick();
		assertEquals("", text(details, R.id.EditText_hourlytotalpaylost));
		assertEquals("", text(details, R.id.EditText_salarytotalpaylost));
		type(details, R.id.EditText_hourlypay, "20");
		type(details, R.id.EditText_hourlymissed, "8");
		details.findViewById(R.id.Button_calculatehourly).performClick();
		assertEquals("160.0", text(details, R.id.EditText_hourlytotalpaylost));

		// The salary button swaps the shown panel; the hourly panel becomes INVISIBLE, not GONE,
		// so it keeps its space.
		details.findViewById(R.id.Button_salary).performClick();
		assertEquals(View.VISIBLE, details.findViewById(R.id.RelativeLayout_salary).getVisibility());
		assertEquals(View.INVISIBLE, details.findViewById(R.id.RelativeLayout_hourly).getVisibility());
		type(details, R.id.EditText_salary, "3000");
		type(details, R.id.EditText_daysmissed, "5");
		details.findViewById(R.id.Button_calculatesalary).performClick();
		assertEquals("500.0", text(details, R.id.EditText_salarytotalpaylost));
		// The first record is saved with both its hourly and salary results in one row.
		list = open(tap(details, R.id.Button_done), LostWagesCalculator.class);

		details = open(tap(list, R.id.Button_addnew), LostWagesCalculator_Details.class);
		type(details, R.id.EditText_lostwagetitle, "April");
		details.findViewById(R.id.Button_manually).performClick();
		assertEquals(View.VISIBLE, details.findViewById(R.id.RelativeLayout_manual).getVisibility());
		type(details, R.id.EditText_dollar, "75");
		list = open(tap(details, R.id.Button_done), LostWagesCalculator.class);
		shadowOf(Looper.getMainLooper()).idle();
		// The list shows each column summed over all rows: 160.0 and 500.0 come from the first
		// record, 75.0 from the second.
		assertEquals("Hours Pay: $160.0", text(list, R.id.TextView_hourspay));
		assertEquals("Salary: $500.0", text(list, R.id.TextView_salalry));
		assertEquals("Manual: $75.0", text(list, R.id.TextView_manual));

		Activity opened = openRow(list, R.id.ListView_lostwagescal, 0, LostWagesCalculator_Details.class);
		assertEquals("March", text(opened, R.id.EditText_lostwagetitle));
		assertEquals("500.0", text(opened, R.id.EditText_salarytotalpaylost));

		// Deleting the first record drops hours pay to 0.0, while the manual 75.0 of the second
		// stays.
		row(list, R.id.ListView_lostwagescal, 0).findViewById(R.id.Button_delete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Hours Pay: $0.0", text(list, R.id.TextView_hourspay));
		assertEquals("Manual: $75.0", text(list, R.id.TextView_manual));
	}

	@Test
	public void menuOpensEachLogAndEmailsTheReport() {
		ExpensesLog menu = menu();
		assertEquals(PharmacyBills.class.getName(), tap(menu, R.id.ImageButton_pharmacybills).getComponent().getClassName());
		assertEquals(Tab_HomeScreen.class.getName(), tap(menu, R.id.Button_back).getComponent().getClassName());

		DataBaseHelper.insert_Medicalbill(menu, "X-ray", "120.5", "1-5-2026 ", "scan");
		DataBaseHelper.insert_Pharmacybill(menu, "Pills", "10", "1-6-2026 ", "daily");
		DataBaseHelper.insert_CareServices(menu, "Nurse", "30", "1-7-2026 ", "home");
		// Only the hourly fields are filled, so the report's salary and manual totals read 0.0.
		DataBaseHelper.insert_LostwagesCal(menu, "March", "20", "8", "160.0", "", "", "", "");
		Intent chooser = tap(menu, R.id.Button_email);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("info@lawfirm.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String report = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The pharmacy cost "10" appears as 10.0, so each total is printed as a double.
		assertTrue(report, report.startsWith("\n Total Medical bill $:120.5\n Total Pharmacy bill $:10.0\n Total Care & Services $:30.0"
				+ "\n Hours Pay: $:160.0\n Salary: $:0.0\n Manual: $:0.0\n"));
		assertTrue(report.contains("Medical Bills\n Name of Fee :X-ray\n Cost :120.5\n Date :1-5-2026 \n Description : scan"));
		assertTrue(report.contains("Pharmacy Bills\n Name of Fee :Pills"));
		assertTrue(report.contains("Care & Services\n Name of Fee :Nurse"));
		assertTrue(report.contains("Lost Wages\n Lost Wage Title : March\n Hourly Pay : $20\n Hours Missed : 8\n Total Pay Lost: $160.0"));
	}
}
