package com.teldavik.android;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The README's start command (not one of the tests): starts the launcher that the manifest names,
 * as Android would, against the stand-in server, and prints the screen it reaches.
 */
public class StartApp extends AppTestCase {

	@Test
	public void start() throws ClassNotFoundException {
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		assertNotNull("the manifest names no launcher", launch);
		Activity launcher = Robolectric.buildActivity(screen(launch), launch).setup().get();
		// runs the looper (its clock too) until the launcher has opened its next screen, or fails after 15 s
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(launcher).peekNextStartedActivity() != null;
		});
		Intent next = shadowOf(launcher).getNextStartedActivity();
		Activity reached = Robolectric.buildActivity(screen(next), next).setup().get();
		System.out.println("The launcher " + launcher.getClass().getSimpleName() + " reached "
				+ reached.getClass().getSimpleName() + " (stand-in server on port " + server.port() + ")");
	}

	private Class<? extends Activity> screen(Intent intent) throws ClassNotFoundException {
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}
}
