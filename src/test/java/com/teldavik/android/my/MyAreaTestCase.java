package com.teldavik.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldavik.android.AppTestCase;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the profile / authentication / area tests: clicks, texts, the photo picker, and a
 * look at what the stand-in server stored.
 */
public abstract class MyAreaTestCase extends AppTestCase {

	@Before
	public void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks a check, expects its message, and clears it for the next one. */
	protected static void expectToast(Activity a, int id, String msg) {
		ShadowToast.reset();
		click(a, id);
		assertEquals(msg, toast());
	}

	/** The latest toast, once it reads msg. */
	protected void waitForToast(String msg) {
		waitFor(() -> msg.equals(toast()));
	}

	/** Lays the list out and returns its row at position. */
	protected static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(position);
	}

	/** Feeds the screen the result of the screen it started last. */
	protected static void answer(Activity from, int resultCode, Intent result) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened", started);
		shadowOf(from).receiveResult(started, resultCode, result);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * In the open action sheet picks "相册", returns a picture from the gallery and a 1:1 crop of
	 * it, as the system screens would.
	 */
	protected static void pickPhoto(Activity a) {
		Dialog sheet = ShadowDialog.getLatestDialog();
		View album = find(sheet.getWindow().getDecorView(), "相册");
		assertNotNull("no action sheet", album);
		album.performClick();
		Intent gallery = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
	}

	private static View find(View v, String label) {
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Asks the stand-in server directly (not through the app), to see what it stored. */
	protected JSONObject api(String path, String json) throws Exception {
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.test.example/" + path).openConnection(proxy);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(body);
		}
		return JSON.parseObject(body.toString("UTF-8")).getJSONObject("data");
	}
}
