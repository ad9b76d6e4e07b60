package com.teldavik.android.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.activity.MayiGroupDetailsActivity;
import com.teldavik.android.AppTestCase;
import com.teldavik.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Chat: conversations, the messages tab, and a group's members.
 */
public class ChatTest extends AppTestCase {

	private String rowText(ListView list, int position, int id) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	@Test
	public void groupMembersAreListedAndOneIsRemoved() {
		Intent intent = new Intent().putExtra("groupId", "100001");
		MayiGroupDetailsActivity details = Robolectric.buildActivity(MayiGroupDetailsActivity.class, intent).setup().get();
		final ListView members = (ListView) details.findViewById(R.id.lvGroupMember);
		waitFor(() -> members.getCount() == 3);
		assertEquals("李娜", rowText(members, 1, R.id.tvNickName));

		members.getChildAt(1).findViewById(R.id.tvRemove).performClick();
		waitFor(() -> members.getCount() == 2);
		assertEquals("张伟", rowText(members, 0, R.id.tvNickName));
		assertEquals("王强", rowText(members, 1, R.id.tvNickName));

		MayiGroupDetailsActivity again = Robolectric.buildActivity(MayiGroupDetailsActivity.class, intent).setup().get();
		final ListView reloaded = (ListView) again.findViewById(R.id.lvGroupMember);
		waitFor(() -> reloaded.getCount() == 2);
	}
}
