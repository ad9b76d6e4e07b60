package com.teldavik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.teldavik.android.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import standin.Store;

/**
 * Runs each test against a fresh stand-in API server; the JVM proxy settings send the app's
 * requests, whatever host they name, to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected ApiServer server;

	@Before
	public void startServer() throws IOException {
		server = ApiServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/** The stand-in server's data, for a test that sets a case up or reads what a screen stored. */
	protected Store store() {
		try {
			Field f = ApiServer.class.getDeclaredField("store");
			f.setAccessible(true);
			return (Store) f.get(server);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Sends the app's requests to a closed port, as with the network down. */
	protected void offline() throws IOException {
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
	}

	protected Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Runs the main looper until the condition holds, as the app's requests answer on it.
	 */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Stores a logged-in member as the login screen does.
	 */
	protected void login(long memberId, int classType, int enterpriserType, String phone, String email) {
		Context c = context();
		AppUtils.setLogin(c, true);
		AppUtils.setMemberId(c, memberId);
		AppUtils.setClassType(c, classType);
		AppUtils.setEnterpriserType(c, enterpriserType);
		AppUtils.setPhone(c, phone);
		AppUtils.setEmail(c, email);
	}

	/**
	 * Starts the screen that the given one opened last, as Android would.
	 */
	protected <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
