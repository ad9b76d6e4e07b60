/*
 * Declares the views and bound data of a screen that shows a title bar over two lists. Each data
 * instance creates its own two adapters, and the DataBind annotations attach them to the lists
 * with the matching ids.
 */
package com.teldavik.android.project.fragment.hd;

import android.widget.ListView;

import com.teldavik.android.R;
import com.teldavik.android.invest.adapter.InvestorAdapter;
import com.teldavik.android.project.adapter.ProjectInvestorAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface ProjectInfoInvestorHD {
    public static class ProjectInfoInvestorHolder implements IAvHolder
    {
        @Id(R.id.titleBar)
        public TitleBar titleBar;
        @Id(R.id.lvLeaders)
        public ListView lvLeaders;
        @Id(R.id.lvInvestor)
        public ListView lvInvestor;
    }
    public static class ProjectInfoInvestorData implements IAvData
    {
        /**
         * ProjectInvestorAdapter fills lvLeaders, while the InvestorAdapter below fills
         * lvInvestor.
         */
        @DataBind(dataType = DataType.ADAPTER, id = R.id.lvLeaders)
        public ProjectInvestorAdapter projectLeaderAdapter = new ProjectInvestorAdapter();
        @DataBind(dataType = DataType.ADAPTER, id = R.id.lvInvestor)
        public InvestorAdapter projectInvestorAdapter=new InvestorAdapter();


    }
}
