/*
 * Describes a screen with two NoScrollListViews, a pull-to-refresh XListView and an XScrollView.
 * Each data instance creates three adapters and binds them by id. Two of them are separate
 * DailingtouAdapter instances, so each list keeps its own items. The third is a ProjectAdapter for
 * lvRongzi. The scroll view has no data binding.
 */
package com.teldavik.android.project.hd;

import com.markmao.pulltorefresh.widget.XListView;
import com.markmao.pulltorefresh.widget.XScrollView;
import com.teldavik.android.R;
import com.teldavik.android.main.fragment.adapter.DailingtouAdapter;
import com.teldavik.android.project.adapter.ProjectAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.NoScrollListView;
import com.altevan.widget.TitleBar;

public interface DailingtouListHD
{

    public static class DailingtouListHolder implements IAvHolder
    {
        @Id(R.id.titleBar)
        public TitleBar titleBar;
        @Id(R.id.lvDailingtou)
        public NoScrollListView lvDailingtou;
        @Id(R.id.dailingtouProject)
        public XListView dailingtouProject;
        @Id(R.id.xsvJinxingzhong)
        public XScrollView xsvJinxingzhong;
        @Id(R.id.lvRongzi)
        public NoScrollListView lvRongzi;
    }

    public static class DailingtouListData implements IAvData {
        /**
         * daiLingtou and dailingtouProjectAdapter share a type but not their data, so filling one
         * does not change the other list.
         */
        @DataBind(dataType = DataType.ADAPTER, id = R.id.lvDailingtou)
        public DailingtouAdapter daiLingtou = new DailingtouAdapter();
        @DataBind(dataType = DataType.ADAPTER, id = R.id.dailingtouProject)
        public DailingtouAdapter dailingtouProjectAdapter = new DailingtouAdapter();
        @DataBind(dataType = DataType.ADAPTER, id = R.id.lvRongzi)
        public ProjectAdapter daiRongzi = new ProjectAdapter();
    }
}
