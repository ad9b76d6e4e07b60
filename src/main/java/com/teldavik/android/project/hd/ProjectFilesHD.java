/*
 * Pairs the project file list with the files screen. ProjectFilesData's filesAdapter and
 * ProjectFilesHolder's NoScrollListView share the id nslvFiles. The holder also keeps a title bar
 * and a noInfoView placeholder.
 */
package com.teldavik.android.project.hd;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.ProjectFileAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.NoScrollListView;
import com.altevan.widget.TitleBar;

public interface ProjectFilesHD {
	class ProjectFilesData implements IAvData {
		/**
		 * Created eagerly, so the adapter exists before the list is filled.
		 */
		@DataBind(id=R.id.nslvFiles, dataType=DataType.ADAPTER)
		public ProjectFileAdapter filesAdapter = new ProjectFileAdapter();
	}
	
	class ProjectFilesHolder implements IAvHolder
	{
		@Id(R.id.titleBar)
        public TitleBar titleBar;
		
		@Id(R.id.nslvFiles)
		public NoScrollListView nslvFiles;
		
		@Id(R.id.noInfoView)
		public View noInfoView;
	}
}
