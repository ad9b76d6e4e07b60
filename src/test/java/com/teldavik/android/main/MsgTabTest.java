/*
 * Checks that the messages tab lists one row for each chat conversation and opens it. The test
 * seeds two conversations by sending text messages through EMChatManager, one to member account
 * teldavik_3 and one to the admin account. It then switches to the tab and waits for the adapter.
 * A click on the head image opens a profile only for a member account, and a click on the row
 * starts ChatActivity for that user.
 */
package com.teldavik.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.main.fragment.MsgFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The messages tab lists the chat conversations and opens them.
 */
public class MsgTabTest extends AppTestCase {

	@Test
	public void conversationsAreListedAndOpen() {
		login(2, 2, 0, "13800000002", "lina@example.com");
		// Each send to a new user starts a conversation, so there are two rows.
		EMMessage sent = EMMessage.createTxtSendMessage("您好，想了解项目进展", "teldavik_3");
		EMChatManager.getInstance().sendMessage(sent);
		EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage("我的认购没有到账", "mayiangelmanager"));

		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Only sent messages exist, so there is nothing unread and the badge stays hidden.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.badgeView).getVisibility());
		a.findViewById(R.id.rbMsg).performClick();
		waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof MsgFragment
				&& ((MsgFragment) a.getSupportFragmentManager().findFragmentById(R.id.mainFrame)).getData() != null);
		MsgFragment f = (MsgFragment) a.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
		waitFor(() -> f.getData().msgAdapter.getCount() == 2);
		// The order of the conversations is not fixed, so the member's row index is found, and 1 -
		// member is the admin's row.
		int member = "teldavik_3".equals(f.getData().msgAdapter.getData(0).getUserName()) ? 0 : 1;

		// the admin account has no profile to open
		f.getData().msgAdapter.getView(1 - member, null, f.getHolder().lvMsg).findViewById(R.id.imgHead).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());

		View row = f.getData().msgAdapter.getView(member, null, f.getHolder().lvMsg);
		assertEquals("teldavik_3", ((TextView) row.findViewById(R.id.tvNickName)).getText().toString());
		// The unread count is hidden when the conversation has no unread messages.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.tvUnreadMsgCount).getVisibility());

		// Position member and id 0 reach the list's item click listener as a user tap would.
		f.getHolder().lvMsg.performItemClick(row, member, 0);
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals("com.easemob.chat.activity.ChatActivity", chat.getComponent().getClassName());
		assertEquals("teldavik_3", chat.getStringExtra("userId"));
		// A one-to-one chat carries userId and no groupId.
		assertTrue(!chat.hasExtra("groupId"));
	}
}
