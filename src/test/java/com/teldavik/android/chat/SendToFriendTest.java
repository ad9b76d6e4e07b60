/*
 * Walks the project share sheet from the project detail screen: copying the link puts a message
 * with the project's name and link on the clipboard and keeps the sheet open, while sending to a
 * friend closes it and opens the conversation list, where a click sends that same text to the
 * picked group. The test first builds the two conversations the list must show and loads project 1
 * through StaticData.
 */
package com.teldavik.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.my.ViewMineInfoActivity;
import com.teldavik.android.project.MsgListActivity;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.widget.ProjectShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 2: the project's share sheet copies the project's link and sends the project to a chat.
 */
public class SendToFriendTest extends AppTestCase {

	@Test
	public void theProjectIsSentToAPickedGroup() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		// One message to member 3 and joining group 100002 give the send list its two rows, the
		// chat first and the group second.
		EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage("您好", "teldavik_3"));
		EMGroupManager.getInstance().joinGroup("100002");
		// viewing the member's profile saves his nickname for the list
		StaticData.investID = 3L;
		ViewMineInfoActivity profile = Robolectric.buildActivity(ViewMineInfoActivity.class).setup().get();
		waitFor(() -> "王强".equals(profile.getHolder().tvInvestorName.getText().toString()));
		// projectData is nulled so that the wait below only passes once the detail screen has
		// loaded project 1 itself.
		StaticData.projectData = null;
		StaticData.projectID = 1L;
		ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class).setup().get();
		waitFor(() -> StaticData.projectData != null);
		// The title bar's right button opens the share sheet, taken as the latest dialog.
		detail.findViewById(R.id.btnRight).performClick();
		ProjectShareDialog sheet = (ProjectShareDialog) ShadowDialog.getLatestDialog();

		sheet.findViewById(R.id.fuzhilianjie).performClick();
		ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("云帆众投上的（智居家庭能源管家）项目不错，分享给你看看，链接：http://www.ventureapp.example/app/project/1.htm",
				clipboard.getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		// Copying leaves this sheet open, so the send button below is still reachable on the same
		// dialog.
		assertTrue(sheet.isShowing());

		sheet.findViewById(R.id.sendFriend).performClick();
		assertFalse(sheet.isShowing());
		MsgListActivity list = next(detail, MsgListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.lvMsgList);
		assertEquals(2, rows.getCount());
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
		rows.layout(0, 0, 480, 2000);
		assertEquals("王强", ((TextView) rows.getChildAt(0).findViewById(R.id.tvNickName)).getText().toString());
		assertEquals("智居家庭能源管家股东讨论群", ((TextView) rows.getChildAt(1).findViewById(R.id.tvNickName)).getText().toString());

		// Clicking position 1 sends to the group; the screen then toasts success and finishes
		// itself.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
		EMConversation group = EMChatManager.getInstance().getConversation("100002");
		assertTrue(group.isGroup());
		assertEquals(1, group.getMsgCount());
		// The group's only message is exactly the text that copy link put on the clipboard.
		assertEquals(clipboard.getText().toString(), group.getLastMessage().getText());
	}
}
