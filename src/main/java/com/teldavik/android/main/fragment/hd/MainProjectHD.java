/*
 * Holder and data for the project home screen. The holder maps a scroll view, an auto-scrolling
 * pager with its indicator, section headers, "all" links and three NoScrollListView lists. The
 * data object owns one adapter per list and binds each to its list by view id through
 * DataType.ADAPTER. Each list therefore has its adapter as soon as the data object is built and
 * bound.
 */
package com.teldavik.android.main.fragment.hd;

import android.view.View;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.markmao.pulltorefresh.widget.XScrollView;
import com.teldavik.android.R;
import com.teldavik.android.main.fragment.adapter.DailingtouAdapter;
import com.teldavik.android.project.adapter.MyProjectAdapter;
import com.teldavik.android.project.adapter.ProjectAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.NoScrollListView;
import com.altevan.widget.ViewPageIndicator;

public interface MainProjectHD {

	class MainProjectHolder implements IAvHolder {
		@Id(R.id.scroll_view)
		public XScrollView scrollView;
		@Id(R.id.viewPager)
		public AutoScrollViewPager viewPager;
		@Id(R.id.viewDailingtou)
		public View viewDailingtou;
		@Id(R.id.viewZhongchouing)
		public View viewZhongchouing;
		@Id(R.id.viewMyProject)
		public View viewMyProject;
		@Id(R.id.viewMyAllProject)
		public View viewMyAllProject;
		@Id(R.id.lvDailingtou)
		public NoScrollListView lvDailingtou;
		@Id(R.id.viewAllDailingtou)
		public View viewAllDailingtou;
		@Id(R.id.lvZhongchouing)
		public NoScrollListView lvZhongchouing;
		@Id(R.id.viewAllZhongchouing)
		public View viewAllZhongchouing;
		@Id(R.id.tvMyProject)
		public TextView tvMyProject;
		@Id(R.id.lvMyProject)
		public NoScrollListView lvMyProject;
		@Id(R.id.viewPageIndicator)
		public ViewPageIndicator viewPageIndicator;
		@Id(R.id.itemDailingtou)
		public View itemDailingtou;
		@Id(R.id.itemZhongchouzhong)
		public View itemZhongchouzhong;
		@Id(R.id.itemProjecting)
		public View itemProjecting;
		@Id(R.id.itemCompleted)
		public View itemCompleted;
	}

	class MainProjectData implements IAvData {
		/**
		 * Adapters are created together with the data object, so none of the three is ever null
		 * and each instance lasts as long as the data object does.
		 */
		@DataBind(id = R.id.lvMyProject, dataType = DataType.ADAPTER)
		public MyProjectAdapter myProjectAdapter = new MyProjectAdapter();

		@DataBind(id = R.id.lvZhongchouing, dataType = DataType.ADAPTER)
		public ProjectAdapter zhongchouingAdapter = new ProjectAdapter();

		/**
		 * Backs lvDailingtou; tapping one of its rows stores the project id in StaticData and
		 * opens the project details.
		 */
		@DataBind(id = R.id.lvDailingtou, dataType = DataType.ADAPTER)
		public DailingtouAdapter dailingtouAdapter = new DailingtouAdapter();
	}
}
