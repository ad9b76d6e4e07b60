/*
 * Declares the holder and data for a pull-to-refresh project list screen: the holder maps the
 * title bar, the XListView and an empty-state view by id.
 */
package com.teldavik.android.project.hd;

import android.view.View;

import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.project.adapter.ProjectAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface ZhongchouingHD {
	class ZhongchouingHolder implements IAvHolder {

		@Id(R.id.titleBar)
		public TitleBar titleBar;
		@Id(R.id.lvZhongChouingProject)
		public XListView lvZhongChouingProject;
		@Id(R.id.noInfoView)
		public View noInfoView;
	}

	class ZhongchouingData implements IAvData {

		/**
		 * Created when the field is initialised, so every data instance already has an adapter
		 * bound to lvZhongChouingProject.
		 */
		@DataBind(dataType = DataType.ADAPTER, id = R.id.lvZhongChouingProject)
		public ProjectAdapter zhongChouingProjectAdapter = new ProjectAdapter();

	}

}
