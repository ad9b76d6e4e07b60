/*
 * Binds conversation rows for chat. Each row's user name is compared with the id of each group
 * known to the group manager. If it matches, the row shows the group icon and the group's nick, or
 * the id when the nick is null. Otherwise it shows the row's nickname, or the user name when the
 * nickname is empty, and shows the admin icon when the user name is appmanager, in any case.
 */
package com.teldavik.android.project.adapter;

import android.text.TextUtils;

import com.easemob.chat.EMContact;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.teldavik.android.R;
import com.teldavik.android.project.adapter.hd.MsgListAdapterHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

import java.util.List;

@Layout(R.layout.item_msglist)
public class MsgListAdapter extends AvAdapter<MsgListAdapterHD.MsgListAdapterHolder, MsgListAdapterHD.MsgListAdapterData> {

	@Override
	public MsgListAdapterHD.MsgListAdapterHolder newHolder() {
		return new MsgListAdapterHD.MsgListAdapterHolder();
	}

	@Override
	public void bindAfter(final MsgListAdapterHD.MsgListAdapterHolder holder, final MsgListAdapterHD.MsgListAdapterData data, int position) {
		super.bindAfter(holder, data, position);
		String username = data.getUserName();
		String nickName = "";
		// Fetches and scans the full group list on every bind and stops at the first matching id.
		List<EMGroup> groups = EMGroupManager.getInstance().getAllGroups();
		EMContact toBeAddUser = null;
		boolean isGroup = false;
		for (EMGroup group : groups) {
			if (group.getGroupId().equals(username)) {
				toBeAddUser = group;
				isGroup = true;
				break;
			}
		}
		if (isGroup) {

			holder.imgHead.setImageResource(R.drawable.icon_qun);
			nickName = toBeAddUser.getNick() != null ? toBeAddUser.getNick() : username;
			holder.tvNickName.setText(nickName);

		} else {
			if (!TextUtils.isEmpty(data.getNickName())) {
				holder.tvNickName.setText(data.getNickName());
			} else {
				holder.tvNickName.setText(username);
			}
			// 单聊的联系人就是这一行的用户
			toBeAddUser = new EMContact(username, data.getNickName());
			if (toBeAddUser != null) {
				// The match ignores case, so AppManager also gets the admin icon.
				if ("appmanager".equalsIgnoreCase(toBeAddUser.getUsername())) {
					holder.imgHead.setImageResource(R.drawable.icon_admin);
				}
			}

		}

	}
}
