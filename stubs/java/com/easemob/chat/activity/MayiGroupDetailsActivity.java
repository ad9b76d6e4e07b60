// The project's local replacement for the Easemob chat SDK (com.easemob, written from the app's calls): the app's group details screen.
package com.easemob.chat.activity;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.widget.TitleBar;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.project.adapter.GroupAdapter;
import com.teldavik.android.project.hd.GroupHD;

import java.util.HashMap;
import java.util.Map;

/**
 * 群成员：extra groupId; the members come from chat/chatgroup/findgroupmember, and GroupAdapter
 * removes one through chat/chatgroup/delmember.
 */
@Layout(R.layout.mayi_activity_group_details)
public class MayiGroupDetailsActivity extends BaseActivity<MayiGroupDetailsActivity.GroupDetailsHolder, MayiGroupDetailsActivity.GroupDetailsData> implements HttpCallback {

	private static final int FIND_GROUP_MEMBER = 1;

	public static class GroupDetailsHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		@Id(R.id.lvGroupMember)
		public ListView lvGroupMember;
	}

	public static class GroupDetailsData implements IAvData {
		@DataBind(id = R.id.lvGroupMember, dataType = DataType.ADAPTER)
		public GroupAdapter groupAdapter = new GroupAdapter();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		String groupId = getIntent().getStringExtra("groupId");
		data.groupAdapter.setGroupId(groupId);
		getHttpReq().setHttpCallback(this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("chatgroupId", groupId);
		getHttpReq().postJson(APIs.API.Chat.FIND_GROUP_MEMBER, FIND_GROUP_MEMBER, params);
	}

	@Override
	public void httpSuccess(int apiCode, ResponseInfo<String> resInfo) {
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		if (rBean.getErr() == 0) {
			data.groupAdapter.setDataList(JSON.parseArray(rBean.getData(), GroupHD.GroupData.class));
		} else {
			CommonUtils.showToast(this, rBean.getMsg());
		}
	}

	@Override
	public void httpFailure(int apiCode, HttpException error, String msg) {
		CommonUtils.showToast(this, "获取群成员失败");
	}

	@Override
	public void httpLoading(int apiCode, long total, long current, boolean isUploading) {
	}

	@Override
	public GroupDetailsHolder newHolder() {
		return new GroupDetailsHolder();
	}

	@Override
	public GroupDetailsData newData() {
		return new GroupDetailsData();
	}
}
