/*
 * The member logs in, opens the messages tab and its report row, then presses submit four times,
 * changing one condition between presses: the content, the network state, and where HTTP requests
 * go.
 */
package com.teldavik.android.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Report (site/advise), from the messages tab's 举报 row: empty content and no network are refused, a failed request is told;
 * a report is sent and the screen closes.
 */
public class ReportActivityTest extends AppTestCase {

	@Test
	public void reportIsCheckedAndSent() throws IOException {
		login(2, 2, 0, "13800000002", null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rbMsg).performClick();
		// The report row appears after the tab is shown, so it is awaited.
		waitFor(() -> main.findViewById(R.id.rlJuBao) != null);
		main.findViewById(R.id.rlJuBao).performClick();
		ReportActivity a = next(main, ReportActivity.class);
		assertEquals("举报", ((TextView) a.getHolder().titleBar.getChildAt(2)).getText().toString());
		TextView content = (TextView) a.findViewById(R.id.etContent);

		a.findViewById(R.id.btnSub).performClick();
		assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());

		content.setText("该项目信息不实");
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored after the no-network check.
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		a.findViewById(R.id.btnSub).performClick();
		assertEquals("网络链接失败，请检查你的网络设置", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		shadowOf(cm).setActiveNetworkInfo(network);
		// a request that fails closes the dialog and says so; the page stays
		offline();
		a.findViewById(R.id.btnSub).performClick();
		// The progress dialog shows at once and is dismissed when the failure arrives.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> "提交失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());

		// Points the JVM's HTTP proxy port at the test server so the next submit reaches it.
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		a.findViewById(R.id.btnSub).performClick();
		// Success finishes the screen; this is polled because the answer arrives asynchronously.
		waitFor(a::isFinishing);
		assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
	}
}
