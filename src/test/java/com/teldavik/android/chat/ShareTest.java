package com.teldavik.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing the app: the share sheet's copy link, and shares that do not happen.
 */
public class ShareTest extends AppTestCase {

	private ShareDialog openSheet() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ShareDialog dialog = new ShareDialog(host);
		dialog.show();
		return dialog;
	}

	@Test
	public void copyLinkPutsTheDownloadLinkOnTheClipboard() {
		ShareDialog dialog = openSheet();
		dialog.findViewById(R.id.fuzhilianjie).performClick();

		ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getText().toString().contains("链接：http://www.seedfund.example/app/download/auto.htm"));
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aShareThatDoesNotHappenSaysWhyAndKeepsTheSheetOpen() {
		ShareDialog dialog = openSheet();
		for (int id : new int[] { R.id.weixinhaoyou, R.id.weixinpengyouquan, R.id.sinaweibo }) {
			dialog.findViewById(id).performClick();
			assertEquals("分享失败[-101] 没有授权", ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
		}
		dialog.findViewById(R.id.btnCancelShare).performClick();
		assertFalse(dialog.isShowing());
	}
}
