/*
 * Starts the app from the manifest's launcher activity and waits for its splash thread. It checks
 * that the splash opens Tab_HomeScreen with four tabs and Homescreen current, then draws that
 * window to target/home.png. Further tests check that back during the splash starts nothing. They
 * also check that the push receivers are registered only while the splash is resumed, and that a
 * register event is handled once. Native graphics mode is needed for the window to draw real
 * pixels.
 */
package com.SYVAREX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the launcher activity of the manifest, its splash and the tabbed home. The
 * README's start command runs this class and gets target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void splashOpensTabbedHomeWithHomescreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Resolving the launcher through the package manager makes the test follow whichever
		// activity the manifest declares.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Car_App splash = (Car_App) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// Waits up to five seconds for the splash thread. The idle then runs the activity start it
		// posts.
		splash.splashThread.join(5000);
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Tab_HomeScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Tab_HomeScreen home = Robolectric.buildActivity(Tab_HomeScreen.class, next).setup().get();
		assertEquals(4, home.getTabHost().getTabWidget().getTabCount());
		assertTrue(home.getCurrentActivity() instanceof Homescreen);
		assertTrue(home.getCurrentActivity().findViewById(R.id.ImageButton_newaccident).isShown());

		View screen = home.getWindow().getDecorView();
		// The bitmap takes the size the decor view got from layout during setup.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so "target" must already exist.
		FileOutputStream out = new FileOutputStream(new File("target", "home.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void backDuringTheSplashOpensNoHome() throws Exception {
		ActivityController<Car_App> controller = Robolectric.buildActivity(Car_App.class).setup();
		Car_App splash = controller.get();
		// Back is pressed and the activity destroyed before the thread is released, so no home may
		// start after that.
		splash.onBackPressed();
		controller.pause().stop().destroy();
		splash._active = false;
		splash.splashThread.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashRegistersPushReceiversOnlyWhileResumedAndHandlesAnEventOnce() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<Car_App> controller = Robolectric.buildActivity(Car_App.class).setup();
		Car_App splash = controller.get();
		// Clearing _active and joining ends the splash thread before the receivers are checked.
		splash._active = false;
		splash.splashThread.join(5000);

		Intent push = new Intent("com.SYVAREX.action.PUSH_MESSAGE_RECEIVE");
		Intent register = new Intent("com.SYVAREX.com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION");
		// While resumed, both the push action and the register action have a receiver.
		assertTrue(shadowOf(app).hasReceiverForIntent(push));
		assertTrue(shadowOf(app).hasReceiverForIntent(register));

		Intent event = new Intent().putExtra("REGISTER_EVENT", "registered");
		controller.newIntent(event);
		// The extra is removed from both the delivered intent and the activity's intent, so a
		// later delivery is not handled as a second event.
		assertFalse(event.hasExtra("REGISTER_EVENT"));
		assertFalse(splash.getIntent().hasExtra("REGISTER_EVENT"));

		// Pausing must unregister both receivers.
		controller.pause();
		assertFalse(shadowOf(app).hasReceiverForIntent(push));
		assertFalse(shadowOf(app).hasReceiverForIntent(register));
	}
}
