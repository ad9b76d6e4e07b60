/*
 * Shows the title and HTML body of StaticData.projectDynamicData, which must be set before this
 * screen opens.
 */
package com.teldavik.android.project;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.hd.ProjectDynamicHD.ProjectDynamicData;
import com.teldavik.android.project.adapter.hd.ProjectDynamicHD.ProjectDynamicHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

@Layout(R.layout.activity_projectdynamicdetail)
public class ProjectDynamicDetailActivity extends BaseActivity<ProjectDynamicHolder, ProjectDynamicData> {

	@Override
	public ProjectDynamicData newData() {
		return new ProjectDynamicData();
	}

	@Override
	public ProjectDynamicHolder newHolder() {
		return new ProjectDynamicHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		// With no selected item, the title bar and content keep their layout defaults.
		if (StaticData.projectDynamicData != null) {
			holder.titleBar.setTitle(StaticData.projectDynamicData.getTitle());
			holder.tvContent.setHtmlFromString(StaticData.projectDynamicData.getContent(), true);
		}
	}
}
