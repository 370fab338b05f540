/*
 * Helpers the tests share to reach screens as the app does. tab builds the tabbed home and returns
 * the activity in one tab. tap clicks a view and returns the next intent started in the
 * application, and open checks that intent's target before building that activity from it. row
 * lays out a list so its rows exist, and openRow clicks a row and opens what it starts. tap
 * returns started intents in order, so an earlier one left unread comes back before a new one.
 */
package com.SYVAREX;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: reaches screens the way the app does (the tabbed home, then the activity a tap
 * started) and reads what a tap started.
 */
final class Host {

	static Activity tab(int index) {
		Tab_HomeScreen home = Robolectric.buildActivity(Tab_HomeScreen.class).setup().get();
		// Switching tabs makes the tab host start that tab's activity, which getCurrentActivity
		// then returns.
		home.getTabHost().setCurrentTab(index);
		return home.getCurrentActivity();
	}

	static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs whatever the click posted to the main looper before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static <T extends Activity> T open(Intent started, Class<T> screen) {
		// Fails the test if the tap started a different screen; a null intent throws here instead.
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	static View row(Activity screen, int list, int position) {
		ListView listView = (ListView) screen.findViewById(list);
		// A ListView that was never laid out has no child views; measuring and laying it out at
		// 480 by 800 creates the rows that fit, so position must be among them.
		listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		listView.layout(0, 0, 480, 800);
		return listView.getChildAt(position);
	}

	static <T extends Activity> T openRow(Activity screen, int list, int position, Class<T> details) {
		ListView listView = (ListView) screen.findViewById(list);
		// Passes the row view with position as both the position and the id, as an item click
		// listener receives them.
		listView.performItemClick(row(screen, list, position), position, position);
		return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), details);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void type(Activity screen, int id, String value) {
		((EditText) screen.findViewById(id)).setText(value);
	}

	static void assertStarts(Intent started, String action, String data) {
		assertEquals(action, started.getAction());
		// Compares parsed Uris, so the data must match exactly.
		assertEquals(Uri.parse(data), started.getData());
	}
}
