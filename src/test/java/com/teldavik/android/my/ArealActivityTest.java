/*
 * Checks the area picker's current-city row and its lists, with a location client set up for
 * tests. The device's fix is set through LocationClient.CITY_PROPERTY and cleared after each test.
 * A city that the site/city/find lookup knows is returned to the caller as the ids and names of
 * the province and the city. Leaving the screen stops the client. With the server stopped, the
 * province and city lists fail, and their loading dialogs close.
 */
package com.teldavik.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.location.LocationClient;
import com.teldavik.android.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The area picker's "current city" row: the device's fix is looked up with site/city/find.
 */
public class ArealActivityTest extends MyAreaTestCase {

	@After
	public void noFix() {
		System.clearProperty(LocationClient.CITY_PROPERTY);
	}

	@Test
	public void currentCityRowUsesTheFix() {
		// a device without a fix: no city, no service
		ArealActivity none = Robolectric.buildActivity(ArealActivity.class).setup().get();
		// The placeholder stays until the location attempt ends; with no fix the row ends up
		// empty.
		waitFor(() -> !"正在定位......".equals(text(none, R.id.tvCurrentCity)));
		assertEquals("", text(none, R.id.tvCurrentCity));
		// An empty city is "no service": a toast, and the screen stays open.
		expectToast(none, R.id.llCity, "未开通服务");
		assertFalse(none.isFinishing());

		// Sets the city that the location client reports as its fix.
		System.setProperty(LocationClient.CITY_PROPERTY, "杭州市");
		ArealActivity areal = Robolectric.buildActivity(ArealActivity.class).setup().get();
		waitFor(() -> "杭州市".equals(text(areal, R.id.tvCurrentCity)));
		click(areal, R.id.llCity);
		waitFor(areal::isFinishing);
		// The picker finishes with result code 1, with the province and city that the lookup found
		// for 杭州市.
		assertEquals(1, shadowOf(areal).getResultCode());
		Intent result = shadowOf(areal).getResultIntent();
		assertEquals("33", result.getStringExtra("cityFirstId"));
		assertEquals("浙江省", result.getStringExtra("cityFirstName"));
		assertEquals("3301", result.getStringExtra("citySecondId"));
		assertEquals("杭州市", result.getStringExtra("citySecondName"));
	}

	/** Leaving the screen stops the location client. */
	@Test
	public void leavingStopsTheLocationClient() {
		ActivityController<ArealActivity> areal = Robolectric.buildActivity(ArealActivity.class).setup();
		// setup() starts the client, and destroy() stops it.
		assertTrue(areal.get().mLocClient.isStarted());
		areal.pause().stop().destroy();
		assertFalse(areal.get().mLocClient.isStarted());
	}

	/** Without the server the province and city lists fail, and their loading dialogs close. */
	@Test
	public void failedListsCloseTheLoadingDialog() {
		// With the server down, both list requests fail.
		server.stop();
		Robolectric.buildActivity(ArealActivity.class).setup();
		dialogCloses();
		// The city list for province id 33.
		Robolectric.buildActivity(CityActivity.class, new Intent().putExtra("id", "33")).setup();
		dialogCloses();
	}

	private void dialogCloses() {
		waitFor(() -> toast() != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Resets the toasts so that the next wait needs a new toast.
		ShadowToast.reset();
	}
}
