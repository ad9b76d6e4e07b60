/*
 * Shows group members in rows. Tapping a row's remove view posts a delete for that member in the
 * group given by setGroupId. A zero err removes the member from the adapter, and a non-zero err is
 * only printed. A network failure prints and shows a toast.
 */
package com.teldavik.android.project.adapter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.project.hd.GroupHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;
import com.altevan.http.HttpReq;
import com.altevan.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.item_group)
public class GroupAdapter extends AvAdapter<GroupHD.GroupHolder, GroupHD.GroupData> {
	/**
	 * Read when remove is tapped, not when the row is bound, so a later setGroupId also changes
	 * rows already on screen.
	 */
	String groupId;

	@Override
	public GroupHD.GroupHolder newHolder() {
		return new GroupHD.GroupHolder();
	}

	@Override
	public void bindAfter(final GroupHD.GroupHolder holder, final GroupHD.GroupData data, final int position) {
		super.bindAfter(holder, data, position);
		// Each bind replaces the listener, so a recycled view acts on the member it now shows.
		holder.tvRemove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Map<String, Object> params = new HashMap<>();
				params.put("chatgroupId", getGroupId());
				params.put("memberId", data.getId());
				// Each tap makes its own request with its own callback, separate from any
				// activity's HTTP callback.
				new HttpReq().postJson("http://api.app.example:80/chat/chatgroup/delmember", params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resInfo) {
						ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
						if (rBean.getErr() == 0) {
							System.out.println("--------------success");
							// Removes this row's member wherever it now sits: rows removed in
							// between shift the position captured when this row was bound.
							remove(data);
						} else {
							System.out.println("--------------啊啊啊啊啊啊");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println("--------------fail");
						// The tapped view supplies the context for the toast.
						CommonUtils.showToast(v.getContext(), "网络链接失败，请检查你的网络设置");
					}
				});
			}
		});
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
