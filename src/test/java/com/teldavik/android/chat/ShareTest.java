/*
 * Opens the share sheet from the main screen's share row and checks each button: copying puts the
 * download link on the clipboard and closes the sheet, each of three share targets fails with the
 * same toast and leaves the sheet open, and cancel closes it.
 */
package com.teldavik.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3: sharing the app from the "mine" tab's share row.
 */
public class ShareTest extends AppTestCase {

	/**
	 * Logs in and sets StaticData.mineString before the main screen is built, then clicks the
	 * share row and takes the latest dialog as the sheet.
	 */
	private ShareDialog openSheet() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		StaticData.mineString = "mine";
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rlShare).performClick();
		return (ShareDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void copyLinkPutsTheDownloadLinkOnTheClipboard() {
		ShareDialog sheet = openSheet();
		sheet.findViewById(R.id.fuzhilianjie).performClick();

		ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getText().toString().contains("链接：http://www.seedfund.example/app/download/auto.htm"));
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		// Unlike the project share sheet, this one closes after copying.
		assertFalse(sheet.isShowing());
	}

	@Test
	public void aShareThatDoesNotHappenSaysWhyAndKeepsTheSheetOpen() {
		ShareDialog sheet = openSheet();
		// In the test environment each of the three targets answers with the same authorisation
		// error toast, and the sheet stays open after every one.
		for (int id : new int[] { R.id.weixinhaoyou, R.id.weixinpengyouquan, R.id.sinaweibo }) {
			sheet.findViewById(id).performClick();
			assertEquals("分享失败[-101] 没有授权", ShadowToast.getTextOfLatestToast());
			assertTrue(sheet.isShowing());
		}
		sheet.findViewById(R.id.btnCancelShare).performClick();
		assertFalse(sheet.isShowing());
	}
}
