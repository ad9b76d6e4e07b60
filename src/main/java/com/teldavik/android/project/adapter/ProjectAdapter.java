/*
 * Binds each project row: a progress bar and percentage from raised money against the target, a
 * status label, days left, and a strip of investor avatars fetched once per position over HTTP.
 * bindAfter fills the row from three position-keyed caches, then getInvestors posts the project id
 * if that position has not been requested yet. The request callback stores the avatar list and the
 * full investor list, then calls notifyDataSetChanged so bindAfter runs again from the caches.
 * handAfterStatus runs after handProjectStatus and may overwrite its label for the logged-in
 * member. The click listeners pass ids or the investor list to other screens through StaticData
 * fields, set just before each screen opens.
 */
package com.teldavik.android.project.adapter;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.invest.AllinvestorActivity;
import com.teldavik.android.main.fragment.adapter.hd.ImgHD;
import com.teldavik.android.my.ViewMineInfoActivity;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.teldavik.android.project.adapter.hd.ProjectInvestorHD;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;
import com.altevan.http.HttpReq;
import com.altevan.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row binds one project and loads its investor avatars on demand. All three caches below are
 * keyed by list position, not by project id, so they are emptied with the data (clearData).
 */
@Layout(R.layout.item_my_project)
public class ProjectAdapter extends AvAdapter<ProjectHD.ProjectHolder, ProjectHD.ProjectData> {

    /**
     * One HTTP client shared by every row's investor request.
     */
    HttpReq httpReq = new HttpReq(new HttpUtils());

    /**
     * True once the investor request for a position has been sent, even if it later fails, so a
     * failed position is not retried until clearData.
     */
    SparseBooleanArray positionFlagMap = new SparseBooleanArray(10);
    /**
     * Whether the position's more button is visible. The request callback sets it to true when the
     * avatar list reaches four entries, and a position's first bind resets it to false.
     */
    SparseBooleanArray moreMap = new SparseBooleanArray(10);
    /**
     * Avatar list built for each position after a successful request; a position with no entry
     * shows no investor strip.
     */
    SparseArray<List<ImgHD.ImgData>> imgsMap = new SparseArray<>();

    @Override
    public void bindAfter(final ProjectHD.ProjectHolder h, final ProjectHD.ProjectData item, final int position) {
        h.btnMore.setOnClickListener(new ClickListener(position));
        h.parent.setOnClickListener(new ParentOnClickListener(position));
        // Math.round on both values keeps the bar in whole units; e.g. a target of 1000.4 and
        // money of 250.6 give max 1000 and progress 251.
        h.projectProgressBar.setMax(Math.round(item.getTargetInvestment()));
        h.projectProgressBar.setProgress(Math.round(item.getMoney()));
        h.tvInverse.setText(calcProgress(String.valueOf(item.getMoney()), String.valueOf(item.getTargetInvestment())));
        h.gvInvestor.setOnItemClickListener(new OnMyItemClickListener(position));
        // Only a position not yet requested is reset here, so after the callback sets moreMap, the
        // rebind keeps that button state instead of hiding the button again.
        if (!positionFlagMap.get(position,false)) {
            positionFlagMap.put(position, false);
            moreMap.put(position, false);
        }
        h.btnMore.setVisibility(moreMap.get(position)?View.VISIBLE:View.INVISIBLE);
        // The holder may be recycled from another row, so the strip is shown or hidden explicitly
        // on every bind.
        if (imgsMap.get(position, null) != null) {
            if (imgsMap.get(position).size() > 0) {
                h.gvInvestor.setDataList(imgsMap.get(position));
                h.llInvestors.setVisibility(View.VISIBLE);
                h.tvFllowInvestor.setVisibility(View.VISIBLE);
            } else {
                h.llInvestors.setVisibility(View.GONE);
                h.tvFllowInvestor.setVisibility(View.GONE);
            }
        } else {
            h.llInvestors.setVisibility(View.GONE);
            h.tvFllowInvestor.setVisibility(View.GONE);
        }
        // handAfterStatus must run after handProjectStatus because it may overwrite that label; on
        // a first bind the investor list is not loaded yet, so the project label stays until the
        // callback runs.
        handProjectStatus(h, item);
        getInvestors(h, item, position);
        handAfterStatus(h,item);
        handProjectOverTime(h, item);
    }

    @Override
    public ProjectHD.ProjectHolder newHolder() {
        return new ProjectHD.ProjectHolder();
    }

    @Override
    public void clearData() {
        // 新的数据可能落在已请求过的位置上，重新获取投资人
        positionFlagMap.clear();
        moreMap.clear();
        imgsMap.clear();
        super.clearData();
    }

    /**
     * Formats num/total as a percentage: whole when the ratio's decimal string has fewer than five
     * characters, else with two decimals. Examples: 50 of 200 gives 0.25, four characters, so 25%;
     * 1 of 8 gives 0.125, five characters, so 12.50%; 1 of 3 gives 33.33%. A zero, negative or NaN
     * ratio, such as 0 of 0, gives 0%. Both strings must parse as doubles, or parseDouble throws.
     */
    public String calcProgress(String num, String total) {
        String progress;
        DecimalFormat df1 = new DecimalFormat("0%");
        double result = (Double.parseDouble(num) / Double.parseDouble(total));
        if (result > 0) {
            if (String.valueOf(result).length() >= 5) {
                df1 = new DecimalFormat("0.00%");
            }
            progress = df1.format(result);
        } else {
            progress = df1.format(0);
        }
        return progress;
    }

    public void getInvestors(final ProjectHD.ProjectHolder h, final ProjectHD.ProjectData item, final int position) {
        // investors are requested only once per position
        if(!positionFlagMap.get(position)) {
            // Set before posting, so binds that arrive while the request is pending do not send it
            // again.
            positionFlagMap.put(position, true);
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("projectId", item.getId());
            httpReq.postJson("http://api.demo.example:80/member/project/investor", param, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A response with a non-zero err leaves the caches untouched but still
                    // refreshes the label and the list below.
                    ResultBean rBean = JSON.parseObject(responseInfo.result, ResultBean.class);
                    if (rBean.getErr() == 0) {
                        List<ProjectInvestorHD.ProjectInvestorData> investorDatas = JSON.parseArray(rBean.getData(), ProjectInvestorHD.ProjectInvestorData.class);
                        // The full list, not just the kept avatars, is stored on the item for
                        // handAfterStatus and for the more button's screen.
                        item.setInvestorList(investorDatas);
                        int i = 0;
                        List<ImgHD.ImgData> dataList = new ArrayList<ImgHD.ImgData>();
                        ProjectInvestorHD.ProjectInvestorData leaderData = null;
                        // A type 3 entry is the leader. At most three type 1 entries are kept;
                        // later ones are skipped, so a leader listed after them is still found.
                        for (ProjectInvestorHD.ProjectInvestorData tmpInvestor : investorDatas) {
                            if (tmpInvestor.getType() == 3) {
                                leaderData = tmpInvestor;
                            }else if (tmpInvestor.getType() == 1) {
                                if (i < 3) {
                                    dataList.add(new ImgHD.ImgData(tmpInvestor.getHeadImage(), tmpInvestor.getId(), tmpInvestor.getType()));
                                    i++;
                                } else {
                                    continue;
                                }
                            }
                        }
                        // The leader goes first, so the grid shows up to four avatars, and grid
                        // index 0 is the leader when one exists.
                        if (leaderData != null) {
                            dataList.add(0, new ImgHD.ImgData(leaderData.getHeadImage(), leaderData.getId(), leaderData.getType()));
                        }
                        if (!dataList.isEmpty()) {
                            // Four entries only happen with a leader plus three type 1 investors.
                            // For example, a leader and five type 1 entries give four and show the
                            // button, while five type 1 entries without a leader give three and
                            // hide it.
                            if(dataList.size()>=4){
                                moreMap.put(position,true);
                            }else{
                                moreMap.put(position,false);
                            }
                            imgsMap.put(position, dataList);
                            // h may already be bound to another position when this runs; the
                            // notifyDataSetChanged below rebinds each row from the caches.
                            h.gvInvestor.setDataList(dataList);
                            h.llInvestors.setVisibility(View.VISIBLE);
                            h.tvFllowInvestor.setVisibility(View.VISIBLE);
                        } else {
                            h.llInvestors.setVisibility(View.GONE);
                            h.tvFllowInvestor.setVisibility(View.GONE);
                        }
                    }
                    // Runs even when err is non-zero; the rebind that follows sends no new request
                    // because the flag is already true.
                    handAfterStatus(h, item);
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    h.llInvestors.setVisibility(View.GONE);
                    h.tvFllowInvestor.setVisibility(View.GONE);
                    // h may show another position by now; rebinding restores its avatars
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Status codes 1 to 6 map to fixed labels. Status 2 with a null or unknown leaderStatus, or
     * any other code, shows no label.
     */
    private void handProjectStatus(ProjectHD.ProjectHolder h, ProjectHD.ProjectData item) {
        // Cleared first, since holders are reused across rows.
        h.status.setText("");

        if (1 == item.getStatus()) {
            h.status.setText("已提交审核");
        } else if (2 == item.getStatus() && item.getLeaderStatus() != null) {
            if (1 == item.getLeaderStatus()) {
                h.status.setText("待领投人申请");
            } else if (2 == item.getLeaderStatus()) {
                h.status.setText("已有领投人申请");
            }
        } else if (3 == item.getStatus()) {
            h.status.setText("众筹融资中");
        } else if (4 == item.getStatus()) {
            h.status.setText("已完成众筹");
        } else if (5 == item.getStatus()) {
            h.status.setText("审核未通过");
        }else if (6 == item.getStatus()) {
            h.status.setText("审核通过，待启动");
        }
    }

    /**
     * Looks up the logged-in member in the project's investor list and, if found, replaces the
     * status label with one for that member's progress. With no list yet, or no match, the label
     * from handProjectStatus stays. A pay status of 1 wins over the after-invest status: the
     * paying label appears only once firstPayTime has passed, and until then the project label
     * stays.
     */
    private void handAfterStatus(ProjectHD.ProjectHolder h, ProjectHD.ProjectData item) {
        ProjectInvestorHD.ProjectInvestorData myInvestorData = null;
        // tvSale is cleared on every call and is not filled in this method.
        h.tvSale.setText("");
        if (item.getInvestorList() == null || item.getInvestorList().isEmpty()) {
            return;
        } else {
            for (ProjectInvestorHD.ProjectInvestorData investorData : item.getInvestorList()) {
                if (AppUtils.getMemberId(h.tvProjectName.getContext()).equals(investorData.getId())) {
                    myInvestorData = investorData;
                    break;
                }
            }
            if (myInvestorData != null) {
                if(1==myInvestorData.getPayStatus()){
                    if(item.getFirstPayTime()!=null && item.getFirstPayTime().getTime()<new Date().getTime()){
                        h.status.setText("打款中");
                    }
                    return;
                }
                if (1 == item.getAfterInvestStatus()) {
                    h.status.setText("制定有限合伙协议中");
                } else if (2 == item.getAfterInvestStatus()) {
                    h.status.setText("待签署有限合伙协议");
                } else if (3 == item.getAfterInvestStatus()) {
                    h.status.setText("成立合伙企业中");
                }else if (4 == item.getAfterInvestStatus()) {
                    h.status.setText("待签署投资协议");
                }else if (5 == item.getAfterInvestStatus()) {
                    h.status.setText("已签署投资协议,股东变更中");
                }else if (6 == item.getAfterInvestStatus()) {
                    h.status.setText("已完成股东变更,投资完成");
                }
            }
        }

    }

    /**
     * Stores whole days left until endTime on the item, not on the view. The millisecond
     * difference is divided down and truncated toward zero, so an end 36 hours ahead gives 1 and
     * one 12 hours past gives 0; any negative result is clamped to 0. A null endTime leaves
     * overTime as it was.
     */
    private void handProjectOverTime(ProjectHD.ProjectHolder h, ProjectHD.ProjectData item){
        if(item.getEndTime()==null || "".equals(item.getEndTime())){
            return;
        }else{
            long dif=(item.getEndTime().getTime()-new Date().getTime())/1000/60/60/24;
            int overTime=(int) dif;
            if(overTime<0){
                overTime=0;
            }
            item.setOverTime(overTime);
        }
    }

    /**
     * Each listener captures its row's position at bind time and reads the item at that position
     * when clicked.
     */
    class ClickListener implements View.OnClickListener {
        int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The opened screen reads the list from this static field, so it must be set first; it
            // holds the full investor list saved by the request callback.
            StaticData.investorDatas = getData(position).getInvestorList();
            CommonUtils.openActivity(view.getContext(), AllinvestorActivity.class);
        }

    }
    class OnMyItemClickListener implements AdapterView.OnItemClickListener{

        int curposition;
        public OnMyItemClickListener(int curposition){
            this.curposition=curposition;
        }
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // position is the grid index into this row's cached avatar list, where index 0 is the
            // leader if there is one.
            StaticData.investID=imgsMap.get(curposition).get(position).getpId();
            CommonUtils.openActivity(view.getContext(), ViewMineInfoActivity.class);
        }
    }
    class ParentOnClickListener implements View.OnClickListener{

        int curposition;
        public ParentOnClickListener(int position){
            curposition=position;
        }
        @Override
        public void onClick(View view) {
            // Passed to the detail screen through a static field set just before it opens.
            StaticData.projectID = getData(curposition).getId();
            CommonUtils.openActivity(view.getContext(), ProjectDetailActivity.class);
        }
    }

}
