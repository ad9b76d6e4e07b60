/*
 * Declares the data and view-holder pair for the project detail screen. ProjectDetailData adds
 * four list adapters to the inherited project data, each tagged with the id of the list it feeds.
 * ProjectDetailHolder adds the screen's views to the inherited holder, each tagged with its layout
 * id. The adapter ids nslvInvestor, lvInvestor, nslvDocument and nslvDynamic also appear on
 * ListView fields in the holder. Changing one of those ids on one side only leaves an adapter and
 * a list pointing at different views.
 */
package com.teldavik.android.project.hd;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.markmao.pulltorefresh.widget.XScrollView;
import com.teldavik.android.R;
import com.teldavik.android.project.adapter.ProjectDynamicAdapter;
import com.teldavik.android.project.adapter.ProjectFileAdapter;
import com.teldavik.android.project.adapter.ProjectInvestorAdapter;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.widget.Indicator;
import com.altevan.widget.TitleBar;

public interface ProjectDetailHD {
    /**
     * Each adapter is created along with the object, so none of these fields is null before data
     * arrives. The two investor adapters are separate instances of one type, so the two investor
     * lists can hold different rows.
     */
    class ProjectDetailData extends ProjectHD.ProjectData {
        @DataBind(id = R.id.nslvInvestor, dataType = DataType.ADAPTER)
        public ProjectInvestorAdapter leaderInvestorAdapter = new ProjectInvestorAdapter();

        /**
         * investorAdapter is bound to lvInvestor, while leaderInvestorAdapter above is bound to
         * nslvInvestor. Swapping the two ids would swap which list each adapter fills.
         */
        @DataBind(id = R.id.lvInvestor, dataType = DataType.ADAPTER)
        public ProjectInvestorAdapter investorAdapter = new ProjectInvestorAdapter();

        @DataBind(id = R.id.nslvDocument, dataType = DataType.ADAPTER)
        public ProjectFileAdapter fileAdapter = new ProjectFileAdapter();

        @DataBind(id = R.id.nslvDynamic, dataType = DataType.ADAPTER)
        public ProjectDynamicAdapter dynamicAdapter = new ProjectDynamicAdapter();

    }

    class ProjectDetailHolder extends ProjectHD.ProjectHolder {
        @Id(R.id.titleBar)
        public TitleBar titleBar;

        /**
         * xsvProjectDetail uses the pull-to-refresh library's XScrollView type rather than a plain
         * ScrollView.
         */
        @Id(R.id.xsvProjectDetail)
        public XScrollView xsvProjectDetail;
        @Id(R.id.indicator)
        public Indicator indicator;

        @Id(R.id.innerPd)
        public View innerPd;

        @Id(R.id.rlInvestGroup)
        public RelativeLayout rlInvestGroup;

        @Id(R.id.rlGuDongGroup)
        public RelativeLayout rlGuDongGroup;

        @Id(R.id.rlAplayLeader)
        public RelativeLayout rlAplayLeader;

        @Id(R.id.llUrlInfo)
        public LinearLayout llUrlInfo;

        @Id(R.id.rgType)
        public RadioGroup rgType;

        @Id(R.id.viewInvestor)
        public LinearLayout viewInvestor;

        @Id(R.id.viewDocument)
        public LinearLayout viewDocument;

        @Id(R.id.viewDynamic)
        public LinearLayout viewDynamic;

        @Id(R.id.nslvInvestor)
        public ListView nslvInvestor;

        @Id(R.id.tvLeaderCount)
        public TextView tvLeaderCount;

        @Id(R.id.tvMoreLeaders)
        public TextView tvMoreLeaders;

        @Id(R.id.viewMoreLeaders)
        public View viewMoreLeaders;

        @Id(R.id.lvInvestor)
        public ListView lvInvestor;

        @Id(R.id.nslvDocument)
        public ListView nslvDocument;

        @Id(R.id.nslvDynamic)
        public ListView nslvDynamic;

        @Id(R.id.tvUrl)
        public TextView tvUrl;

        @Id(R.id.tvMoreDynamics)
        public TextView tvMoreDynamics;

        @Id(R.id.viewMoreDynamics)
        public View viewMoreDynamics;

        /**
         * The buttons from here down are only declared; this holder sets no visibility, text or
         * listener on any of them.
         */
        @Id(R.id.btnUp)
        public Button btnUp;

        @Id(R.id.btnRongZiTaolun)
        public Button btnRongZiTaolun;

        @Id(R.id.btnTouzi)
        public Button btnTouzi;

        @Id(R.id.btnGuDongTaoLun)
        public Button btnGuDongTaoLun;

        @Id(R.id.btnShenQingLingTou)
        public Button btnShenQingLingTou;

        @Id(R.id.btnChuangYeTeam)
        public Button btnChuangYeTeam;

        @Id(R.id.btnQuXiaoRenGou)
        public Button btnQuXiaoRenGou;

        @Id(R.id.btnZhuiJiaRenGou)
        public Button btnZhuiJiaRenGou;

        @Id(R.id.btnChakan)
        public Button btnChakan;

        @Id(R.id.btnPayMoney)
        public Button btnPayMoney;

        @Id(R.id.btnZhuiJiaPayMoney)
        public Button btnZhuiJiaPayMoney;

        @Id(R.id.btnAfterInvestStatus)
        public Button btnAfterInvestStatus;

    }
}
