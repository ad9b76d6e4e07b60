/*
 * Drives the chat screens end to end under Robolectric against the API server the base class
 * starts: a message sent from a profile, the messages tab's row for that conversation, and a
 * group's member list with removals. Each test logs in as member 2 first, since the screens read
 * the logged-in member through AppUtils. StaticData fields are static and outlive a screen, so a
 * test sets them before the screen that reads them and clears them when a later step must not see
 * the old value.
 */
package com.teldavik.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.activity.ChatActivity;
import com.easemob.chat.activity.MayiGroupDetailsActivity;
import com.easemob.util.DateUtils;
import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.main.fragment.MsgFragment;
import com.teldavik.android.my.ViewMineInfoActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.GroupAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

/**
 * Job 1: chatting, the messages tab, and a group's members.
 */
public class ChatTest extends AppTestCase {

	/**
	 * Types the text and clicks send; the first test then expects one message in the list and an
	 * emptied input.
	 */
	private void send(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.edtChatMsg)).setText(text);
		chat.findViewById(R.id.btnChatSend).performClick();
	}

	/** The messages tab's first row, laid out. */
	private View firstRow(MainActivity main) {
		// Clicking the tab swaps the fragment in mainFrame, which may land after the click
		// returns, so the fragment is only read once the wait sees it there.
		main.findViewById(R.id.rbMsg).performClick();
		waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof MsgFragment);
		MsgFragment tab = (MsgFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
		// The adapter fills when the conversation list loads; exactly one row is expected because
		// each test has opened a single conversation.
		waitFor(() -> tab.getData() != null && tab.getData().msgAdapter.getCount() == 1);
		ListView list = tab.getHolder().lvMsg;
		// A ListView makes its child rows only when laid out, so it is measured 480 wide with an
		// unspecified height and laid out 2000 tall, enough for row 0 to exist for getChildAt(0).
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(0);
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void aMessageToAnInvestorIsListedAndHisHeadOpensHisProfile() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		// The profile screen shows the member named by StaticData.investID, here member 3, and its
		// chat button opens the chat with him.
		StaticData.investID = 3L;
		ViewMineInfoActivity profile = Robolectric.buildActivity(ViewMineInfoActivity.class).setup().get();
		waitFor(() -> "王强".equals(profile.getHolder().tvInvestorName.getText().toString()));
		profile.getHolder().btnStartChat.performClick();
		ChatActivity chat = next(profile, ChatActivity.class);
		send(chat, "您好，想了解项目进展");
		ListView messages = (ListView) chat.findViewById(R.id.lvChatMsg);
		assertEquals(1, messages.getCount());
		assertTrue(messages.getAdapter().getItem(0).toString().endsWith("您好，想了解项目进展"));
		assertEquals("", ((EditText) chat.findViewById(R.id.edtChatMsg)).getText().toString());

		// Cleared before the main screen opens so that the investID asserted at the end can only
		// have been set by the head click on the row.
		StaticData.investID = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View row = firstRow(main);
		// The conversation id is the prefix followed by member 3's id; its last message's time,
		// formatted by the same DateUtils call, gives the exact text the row's time view must
		// show.
		EMMessage last = EMChatManager.getInstance().getConversation("teldavik_3").getLastMessage();
		assertEquals("王强", text(row, R.id.tvNickName));
		assertEquals("http://file.app.example/member/head/3.png", ((MsgFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.mainFrame)).getData().msgAdapter.getData(0).getImgHead());
		assertEquals("您好，想了解项目进展", text(row, R.id.tvLastMsg));
		assertEquals(DateUtils.getTimestampString(new Date(last.getMsgTime())), text(row, R.id.tvTime));
		assertEquals(View.GONE, row.findViewById(R.id.msgState).getVisibility());

		row.findViewById(R.id.imgHead).performClick();
		assertEquals(ViewMineInfoActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3L, (long) StaticData.investID);
	}

	@Test
	public void aGroupChatIsListedAndItsHeadListsAndRemovesMembers() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		// chatType 2 together with a groupId opens a group conversation; the title bar's third
		// child holds the group's name.
		Intent intent = new Intent().putExtra("chatType", 2).putExtra("groupId", "100001");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		assertEquals("智居家庭能源管家融资讨论群", ((TextView) chat.getHolder().titleBar.getChildAt(2)).getText().toString());
		send(chat, "大家好");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View row = firstRow(main);
		assertEquals("智居家庭能源管家融资讨论群", text(row, R.id.tvNickName));
		assertEquals("大家好", text(row, R.id.tvLastMsg));

		row.findViewById(R.id.imgHead).performClick();
		MayiGroupDetailsActivity details = next(main, MayiGroupDetailsActivity.class);
		final ListView members = (ListView) details.findViewById(R.id.lvGroupMember);
		// Members load from the server after the screen opens, so the count is awaited before
		// laying out and reading the row at index 1.
		waitFor(() -> members.getCount() == 3);
		members.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
		members.layout(0, 0, 480, 2000);
		assertEquals("李娜", text(members.getChildAt(1), R.id.tvNickName));

		// The same row whose name was just checked is the one removed, dropping the count from 3
		// to 2.
		members.getChildAt(1).findViewById(R.id.tvRemove).performClick();
		waitFor(() -> members.getCount() == 2);
		// A second details screen, built from the same intent, loads the members again, so two
		// members there shows the removal was stored on the server and not only dropped from the
		// adapter.
		MayiGroupDetailsActivity again = Robolectric.buildActivity(MayiGroupDetailsActivity.class, details.getIntent()).setup().get();
		final ListView reloaded = (ListView) again.findViewById(R.id.lvGroupMember);
		waitFor(() -> reloaded.getCount() == 2);
	}

	@Test
	public void membersRemovedOneAfterTheOtherLeaveTheRightMember() {
		login(2, 2, 0, "13800000002", "lina@mail.example");
		Intent intent = new Intent().putExtra("groupId", "100003");
		MayiGroupDetailsActivity details = Robolectric.buildActivity(MayiGroupDetailsActivity.class, intent).setup().get();
		GroupAdapter adapter = details.getData().groupAdapter;
		ListView members = details.getHolder().lvGroupMember;
		waitFor(() -> adapter.getCount() == 3);
		// the rows as bound before either removal
		View second = adapter.getView(1, null, members);
		View third = adapter.getView(2, null, members);
		// Both rows were bound while three members were listed; clicking the third row's stale
		// view after the second member is gone must still remove the member bound to it, leaving
		// member 1 alone.
		second.findViewById(R.id.tvRemove).performClick();
		waitFor(() -> adapter.getCount() == 2);
		third.findViewById(R.id.tvRemove).performClick();
		waitFor(() -> adapter.getCount() == 1);
		assertEquals(Long.valueOf(1), adapter.getData(0).getId());
	}
}
