/*
 * Builds one media list from the project in StaticData.projectData. Videos come first with type 0,
 * then images with type 1. The image addresses are also stored in StaticData.projectImgs in the
 * same order.
 */
package com.teldavik.android.project;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.teldavik.android.project.adapter.hd.ProjectVideoHD;
import com.teldavik.android.project.fragment.adapter.hd.MediaHD;
import com.teldavik.android.project.hd.ProjectMediaHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

/**
 * 相关附件
 *
 */
@Layout(R.layout.activity_projectmedia)
public class ProjectMediaActivity extends BaseActivity<ProjectMediaHD.ProjectMediaHolder, ProjectMediaHD.ProjectMediaData>{
	@Override
	public ProjectMediaHD.ProjectMediaData newData() {
		return new ProjectMediaHD.ProjectMediaData();
	}
	
	@Override
	public ProjectMediaHD.ProjectMediaHolder newHolder() {
		return new ProjectMediaHD.ProjectMediaHolder();
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		loadAllMedias();	
	}
	
	public void loadAllMedias() {
		ProjectHD.ProjectData proData = StaticData.projectData;
		// Without a selected project, the adapter stays empty.
		if (proData == null) {
			return;
		}
		if (proData.getVideoList() != null && !proData.getVideoList().isEmpty()) {
			for (ProjectVideoHD.ProjectVideoData proVideoData : proData.getVideoList()) {
				MediaHD.MediaData mediaData = new MediaHD.MediaData();
				mediaData.setMediaUrl(proVideoData.getHttpUrl());
				mediaData.setType(0);
				data.projectMediaAdapter.add(mediaData);
			}
		}
		if (proData.getImagesList() != null && !proData.getImagesList().isEmpty()) {
			// The array is sized to the image count and filled by index, so projectImgs[i] matches
			// the i-th image entry. When there are no images, the array keeps its previous
			// contents.
			StaticData.projectImgs  = new String[proData.getImagesList().size()];
			for (int i=0 ; i <proData.getImagesList().size() ;i++) {
				MediaHD.MediaData mediaData = new MediaHD.MediaData();
				// Image entries hold a relative path, so a fixed file-host prefix is added before
				// the path is used.
				mediaData.setMediaUrl("http://file.example/"+proData.getImagesList().get(i).getImageUrl());
				mediaData.setType(1);
				data.projectMediaAdapter.add(mediaData);
				StaticData.projectImgs[i] =mediaData.getMediaUrl();
			}
		}
	}
	
}
