/*
 * Lists the documents of a chat group and opens the one the user picks. loadProjectFiles posts the
 * "chatgroupId" intent extra and shows a loading dialog, which both HTTP callbacks close. A
 * successful reply fills the adapter and shows the list. An error reply or a failed request hides
 * the list and shows the empty view. A tap stores the picked item in StaticData.projectFileData,
 * which OpenFileActivity reads when it starts.
 */
package com.teldavik.android.project;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.project.adapter.hd.ProjectFileHD.ProjectFileData;
import com.teldavik.android.project.hd.ProjectFilesHD.ProjectFilesData;
import com.teldavik.android.project.hd.ProjectFilesHD.ProjectFilesHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Discription:团队文件
 */
@Layout(R.layout.activity_projectfilelist)
public class ProjectFilesActivity extends BaseActivity<ProjectFilesHolder, ProjectFilesData> implements HttpCallback {

	/**
	 * Replaced by the parsed reply on success; the adapter gets its own addAll of these items.
	 */
	private List<ProjectFileData> fileDatas = new ArrayList<ProjectFileData>();

	@Override
	public ProjectFilesData newData() {

		return new ProjectFilesData();
	}

	@Override
	public ProjectFilesHolder newHolder() {
		return new ProjectFilesHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
		holder.nslvFiles.setOnItemClickListener(new fileOnItemClickListener());
		loadProjectFiles();
	}

	private void loadProjectFiles() {
		String groupId = getIntent().getStringExtra("chatgroupId");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("chatgroupId", groupId);
		getHttpReq().postJson("http://api.app.example:80/project/projectdocument/find", APIs.API_CODE.PROJECT_FILES, params);
		// The dialog is shown after the request is queued, and closeDialog in httpSuccess or
		// httpFailure dismisses it.
		showDialog("正在加载信息，请稍后");
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		closeDialog();
		holder.nslvFiles.setVisibility(View.GONE);
		holder.noInfoView.setVisibility(View.VISIBLE);
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {

		closeDialog();

		ResultBean reBean = JSON.parseObject(resInfo.result, ResultBean.class);

		if (reBean.getErr() == 0) {

			// The data field holds a JSON array of file records.
			fileDatas = JSON.parseArray(reBean.getData(), ProjectFileData.class);
			// addAll appends, so a second successful reply would add its files after those already
			// listed.
			data.filesAdapter.addAll(fileDatas);
			holder.nslvFiles.setVisibility(View.VISIBLE);
			holder.noInfoView.setVisibility(View.GONE);
		} else {
			holder.nslvFiles.setVisibility(View.GONE);
			holder.noInfoView.setVisibility(View.VISIBLE);
			CommonUtils.showToast(this, reBean.getMsg());
		}
	}

	class fileOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Takes the item from the adapter by position, so it matches what the user sees.
			StaticData.projectFileData = data.filesAdapter.getData(position);
			CommonUtils.openActivity(ProjectFilesActivity.this, OpenFileActivity.class);

		}

	}

}
