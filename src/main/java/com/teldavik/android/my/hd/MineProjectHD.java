/*
 * Declares the holder and data model for a "my projects" screen, which has a title bar and a
 * pull-to-refresh list. The data class supplies a ProjectAdapter bound to that list by its layout
 * id.
 */
package com.teldavik.android.my.hd;

import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.project.adapter.ProjectAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/** 描述：我的项目界面表示层 */
public interface MineProjectHD {

	public static class MineProjectHolder implements IAvHolder {

		@Id(R.id.lvMineProject)
		public XListView lvMineProject;
		@Id(R.id.titleBar)
		public TitleBar titleBar;
	}

	public static class MineProjectData implements IAvData {

		@DataBind(id = R.id.lvMineProject, dataType = DataType.ADAPTER)
		public ProjectAdapter mineProjectAdapter = new ProjectAdapter();
	}

}
