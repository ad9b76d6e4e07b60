/*
 * Tests the launcher and the guide. launch() builds the splash screen, waits for the update reply,
 * advances the clock three seconds and returns the class of the single screen it opened. The
 * launch test moves through the states that choose that screen: first run, guide seen, logged in,
 * then an optional update and a forced update. The guide test pages with synthetic swipes and
 * checks that login opens only once.
 */
package com.teldavik.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.teldavik.android.R;
import com.teldavik.android.guide.FirstEnterActivity;
import com.teldavik.android.guide.SplashActivity;
import com.teldavik.android.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/**
 * The launcher and the guide.
 */
public class LaunchTest extends LoginAreaTestCase {

	/**
	 * Reads a private field declared on the object's own class, without searching superclasses.
	 */
	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			// The checked reflection exception is wrapped so that the helper can be used inside
			// waitFor lambdas.
			throw new RuntimeException(e);
		}
	}

	private String launch() {
		SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// the update check goes out; its reply opens the next screen after 3 s
		waitFor(() -> field(s, "appInfoDO") != null);
		// The three-second delay is run on the main looper's clock rather than waited out in real
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(s.isFinishing());
		// exactly one screen opens
		Intent next = shadowOf(s).getNextStartedActivity();
		assertNotNull(next);
		// A second queued intent would mean the splash opened two screens.
		assertNull(shadowOf(s).getNextStartedActivity());
		return next.getComponent().getClassName();
	}

	@Test
	public void launchOpensGuideThenLoginThenMain() throws IOException {
		// In a fresh state the guide has not been seen, so the splash opens the guide.
		assertEquals(FirstEnterActivity.class.getName(), launch());

		// Once the guide is marked as seen, the splash opens the login-and-register screen
		// instead.
		AppUtils.setEnterByFirst(context(), true);
		assertEquals(LoginAndRegisterActivity.class.getName(), launch());

		login(2L, 2, 0, "13800000002", "lina@mail.example");
		assertEquals(MAIN, launch());

		// a newer version is published (the installed one is older), not forced: the app goes on, nothing downloads
		shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 0;
		assertEquals(MAIN, launch());
		DownloadManager dm = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(0, shadowOf(dm).getRequestCount());

		// a forced one downloads and the splash ends
		Path update = ((Path) field(server, "uploadDir")).resolve("app/android/update.json");
		Files.createDirectories(update.getParent());
		Files.write(update, "{\"versionCode\":1,\"must\":true,\"downloadurl\":\"http://www.appvendor.example/app/android/app.apk\"}"
				.getBytes(StandardCharsets.UTF_8));
		SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitForToast("正在下载并安装最新版本");
		assertTrue(s.isFinishing());
		ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm).getRequest(0));
		// Only the end of the destination path is checked, under the public Downloads directory.
		assertTrue(r.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/Mayi/apk/wixiAgriculture.apk"));
	}

	/**
	 * The finger goes down at fromX and up at toX 10 ms later on the same row, so 300 to 50 swipes
	 * left toward the next page.
	 */
	private void swipe(ViewPager vp, float fromX, float toX) {
		vp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		vp.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void guidePagesAndOpensLoginOnce() {
		FirstEnterActivity a = Robolectric.buildActivity(FirstEnterActivity.class).setup().get();
		ViewPager vp = (ViewPager) a.findViewById(R.id.viewPager);
		assertEquals(4, vp.getAdapter().getCount());

		// Page 2 is the third of four, so one left swipe reaches the last page.
		vp.setCurrentItem(2, false);
		swipe(vp, 300, 50);
		assertEquals("划动开启众筹投资之路", text(a, R.id.btnJump));
		swipe(vp, 50, 300);
		assertEquals("跳过", text(a, R.id.btnJump));

		// a short swipe on the last page stays; a long one opens the login-and-register screen
		vp.setCurrentItem(3, false);
		// 50 px is too short to leave the last page.
		swipe(vp, 300, 250);
		assertNull(nextIntent(a));
		// 250 px is long enough to open the next screen.
		swipe(vp, 300, 50);
		assertEquals(LoginAndRegisterActivity.class.getName(), waitForNext(a));
		assertTrue(a.isFinishing());
		assertTrue(AppUtils.isEnterByFirst(context()));
		// The intent is consumed so that the later checks start from an empty queue.
		shadowOf(a).getNextStartedActivity();

		// on a fresh guide, 跳过 opens it too
		AppUtils.setEnterByFirst(context(), false);
		FirstEnterActivity b = Robolectric.buildActivity(FirstEnterActivity.class).setup().get();
		assertEquals("跳过", text(b, R.id.btnJump));
		click(b, R.id.btnJump);
		assertEquals(LoginAndRegisterActivity.class.getName(), waitForNext(b));
		assertTrue(b.isFinishing());
		assertTrue(AppUtils.isEnterByFirst(context()));

		// once only
		shadowOf(b).getNextStartedActivity();
		// A second tap on the finishing guide must start nothing.
		click(b, R.id.btnJump);
		assertNull(nextIntent(b));
	}
}
