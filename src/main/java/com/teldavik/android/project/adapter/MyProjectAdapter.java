/*
 * Binds each project row in the list: a funding progress bar with a percentage label, a status
 * line, and a strip of investor avatars that is fetched once per row. Per-row state is cached in
 * sparse arrays keyed by list position. These hold the request flag, the visibility of the "more"
 * button, the avatar list and the raw investor list, so later binds reuse a finished fetch without
 * sending a new request. clearData empties these caches. The click listeners hand IDs or lists to
 * the next screen through static fields on StaticData, then open that activity.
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

@Layout(R.layout.item_my_project)
public class MyProjectAdapter extends AvAdapter<ProjectHD.ProjectHolder, ProjectHD.ProjectData> {
    /**
     * Shared HTTP helper used by every investor request this adapter sends.
     */
    HttpReq httpReq = new HttpReq(new HttpUtils());

    /**
     * True once a request for that position has started. It stays true after success, and a
     * failure sets it back to false so the next bind retries.
     */
    SparseBooleanArray positionFlagMap = new SparseBooleanArray(10);

    /**
     * Per-position visibility of the "more" button. It becomes true only when a fetch yields four
     * or more avatar entries.
     */
    SparseBooleanArray moreMap = new SparseBooleanArray(10);

    /**
     * Avatar entries shown in each row's grid: the leader first, when there is one, then at most
     * three investors of type 1.
     */
    SparseArray<List<ImgHD.ImgData>> imgsMap = new SparseArray<List<ImgHD.ImgData>>();

    /**
     * Raw investor list per position. It is reattached to the row's data object on later binds so
     * the status logic can see it.
     */
    SparseArray<List<ProjectInvestorHD.ProjectInvestorData>> investordatas = new SparseArray<List<ProjectInvestorHD.ProjectInvestorData>>();

    @Override
    public void bindAfter(ProjectHD.ProjectHolder holder, ProjectHD.ProjectData data, int position) {
        holder.btnMore.setOnClickListener(new ClickListener(position));
        holder.parent.setOnClickListener(new ParentOnClickListener(position));
        // The long value widens to float, and Math.round(float) returns the int that setMax and
        // setProgress take.
        holder.projectProgressBar.setMax(Math.round(data.getTargetInvestment().longValue()));
        holder.projectProgressBar.setProgress(Math.round(data.getMoney().longValue()));
        holder.tvInverse.setText(calcProgress(String.valueOf(data.getMoney()), String.valueOf(data.getTargetInvestment())));
        holder.gvInvestor.setOnItemClickListener(new OnMyItemClickListener(position));
        // If no request has started for this row, its "more" flag is reset so the button stays
        // hidden until a fetch fills it.
        if (!positionFlagMap.get(position, false)) {
            positionFlagMap.put(position, false);
            moreMap.put(position, false);
        }
        holder.btnMore.setVisibility(moreMap.get(position) ? View.VISIBLE : View.INVISIBLE);
        // An absent or empty cached list hides both the avatar strip and its label, so a reused
        // holder does not show another row's avatars.
        if (imgsMap.get(position, null) != null) {
            if (imgsMap.get(position).size() > 0) {
                holder.gvInvestor.setDataList(imgsMap.get(position));
                holder.llInvestors.setVisibility(View.VISIBLE);
                holder.tvFllowInvestor.setVisibility(View.VISIBLE);
            } else {
                holder.llInvestors.setVisibility(View.GONE);
                holder.tvFllowInvestor.setVisibility(View.GONE);
            }
        } else {
            holder.llInvestors.setVisibility(View.GONE);
            holder.tvFllowInvestor.setVisibility(View.GONE);
        }
        if (investordatas.get(position, null) != null && investordatas.get(position).size() > 0) {
            data.setInvestorList(investordatas.get(position));
        }
        // Order matters here. The base status is written first. getInvestors may then start a
        // fetch. handAfterStatus can overwrite the status from the current member's own
        // investment. Finally the days remaining are computed.
        handProjectStatus(holder,data);
        getInvestors(holder, data, position);
        handAfterStatus(holder,data);
        handProjectOverTime(holder,data);
    }

    @Override
    public ProjectHD.ProjectHolder newHolder() {
        return new ProjectHD.ProjectHolder();
    }

    @Override
    public void clearData() {
        // 缓存按位置存放，新的数据可能落在已请求过的位置上，重新获取投资人
        positionFlagMap.clear();
        moreMap.clear();
        imgsMap.clear();
        investordatas.clear();
        super.clearData();
    }


    /**
     * Formats num/total as a percentage. Whole-percent format is used for short results, and two
     * decimals are used once the double's string form has five or more characters. Example: 50/200
     * = 0.25 gives "0.25" (4 characters), which formats as "25%". 1/3 gives "0.333…", which
     * formats as "33.33%". Zero or negative results give "0%".
     */
    public String calcProgress(String num, String total) {
        DecimalFormat df1 = new DecimalFormat("0%");
        String s;
        double result = Double.parseDouble(num) / Double.parseDouble(total);
        if (result > 0) {
            if (String.valueOf(result).length() >= 5) {
                df1 = new DecimalFormat("0.00%");
            }
            s = df1.format(result);
        } else {
            s = df1.format(0);
        }
        return s;
    }

    class ClickListener implements View.OnClickListener {
        int position;

        public ClickListener(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            // The list is read when the user clicks, so it holds whatever the fetch has stored on
            // the data object by then.
            StaticData.investorDatas = getData(position).getInvestorList();
            CommonUtils.openActivity(v.getContext(), AllinvestorActivity.class);
        }

    }

    /**
     * 项目详情
     */
    class ParentOnClickListener implements View.OnClickListener {
        int curposition;

        public ParentOnClickListener(int position) {
            curposition = position;
        }

        @Override
        public void onClick(View v) {
            // The detail screen learns which project to show through this static field.
            StaticData.projectID = getData(curposition).getId();
            CommonUtils.openActivity(v.getContext(), ProjectDetailActivity.class);
        }
    }


    class OnMyItemClickListener implements AdapterView.OnItemClickListener {
        int curposition;

        public OnMyItemClickListener(int curposition) {
            this.curposition = curposition;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid index is an index into this row's cached avatar list, so index 0 is the
            // leader whenever a leader exists.
            StaticData.investID = imgsMap.get(curposition).get(position).getpId();
            CommonUtils.openActivity(view.getContext(), ViewMineInfoActivity.class);
        }
    }

    /**
     * 获取跟投人信息
     */
    public void getInvestors(final ProjectHD.ProjectHolder holder, final ProjectHD.ProjectData data, final int position) {
        // Only one request is sent per position until clearData runs or a request fails.
        if (!positionFlagMap.get(position, false)) {
            // The flag is set before the asynchronous call, so binds that arrive while the request
            // is pending do not send duplicates.
            positionFlagMap.put(position, true);
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("projectId", data.getId());
            httpReq.postJson("http://api.app.example:80/member/project/investor", param, new RequestCallBack<String>() {

                public void onSuccess(ResponseInfo<String> response) {
                    ResultBean rBean = JSON.parseObject(response.result, ResultBean.class);
                    // err 0 marks success. Any other value skips the list handling but still
                    // refreshes the status and the list.
                    if (rBean.getErr() == 0) {
                        List<ProjectInvestorHD.ProjectInvestorData> investorDatas = JSON.parseArray(rBean.getData(), ProjectInvestorHD.ProjectInvestorData.class);
                        data.setInvestorList(investorDatas);
                        investordatas.put(position, investorDatas);
                        int i = 0;
                        List<ImgHD.ImgData> dataList = new ArrayList<ImgHD.ImgData>();
                        ProjectInvestorHD.ProjectInvestorData leaderData = null;
                        // Type 3 is kept as the leader; if several appear, the last one wins. Type
                        // 1 entries are taken up to three. All other types are skipped.
                        for (ProjectInvestorHD.ProjectInvestorData tmpInvestor : investorDatas) {
                            if (tmpInvestor.getType() == 3) {
                                leaderData = tmpInvestor;
                                continue;
                            }
                            if (tmpInvestor.getType() != 1) {
                                continue;
                            }
                            if (i >= 3) {
                                continue;
                            }
                            dataList.add(new ImgHD.ImgData(tmpInvestor.getHeadImage(), tmpInvestor.getId(), tmpInvestor.getType()));
                            i++;
                        }
                        if (leaderData != null) {
                            // The leader goes in front, which caps the list at four entries.
                            // Example: one leader and five type-1 investors give four entries, so
                            // "more" becomes visible.
                            dataList.add(0, new ImgHD.ImgData(leaderData.getHeadImage(), leaderData.getId(), leaderData.getType()));
                        }
                        if (!dataList.isEmpty()) {
                            if (dataList.size() >= 4) {
                                moreMap.put(position, true);
                            } else {
                                moreMap.put(position, false);
                            }
                            imgsMap.put(position, dataList);
                            // The holder is updated directly for an immediate result.
                            // notifyDataSetChanged then rebinds every row from the caches.
                            holder.gvInvestor.setDataList(dataList);
                            holder.llInvestors.setVisibility(View.VISIBLE);
                            holder.tvFllowInvestor.setVisibility(View.VISIBLE);
                        } else {
                            holder.llInvestors.setVisibility(View.GONE);
                            holder.tvFllowInvestor.setVisibility(View.GONE);
                        }

                    }
                    handAfterStatus(holder,data);
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(HttpException error, String message) {
                    // Clearing the flag lets the next bind of this row send the request again.
                    positionFlagMap.put(position, false);
                    holder.llInvestors.setVisibility(View.GONE);
                    holder.tvFllowInvestor.setVisibility(View.GONE);
                    // Rewrites the base status so no after-investment text is left on the row.
                    handProjectStatus(holder,data);
                }

            });
        }
    }

    /**
     * 跟投前的项目状态
     */
    private void handProjectStatus(ProjectHD.ProjectHolder holder, ProjectHD.ProjectData data) {
        // Cleared first because holders are reused; unmatched status values leave the line empty.
        holder.status.setText("");
        if (1 == data.getStatus()) {
            holder.status.setText("已提交审核");
        } else if (2 == data.getStatus() && data.getLeaderStatus()!=null) {
            if (1L == data.getLeaderStatus()) {
                holder.status.setText("待领投人申请");
            } else if (2L == data.getLeaderStatus()) {
                holder.status.setText("已有领投人申请");
            }
        } else if (3 == data.getStatus()) {
            holder.status.setText("众筹融资中");
        } else if (4 == data.getStatus()) {
            holder.status.setText("已完成众筹");
        } else if (5 == data.getStatus()) {
            holder.status.setText("审核未通过");
        } else if (6 == data.getStatus()) {
            holder.status.setText("审核通过，待启动");
        }
    }

    /**
     * 跟投后的项目状态
     */
    private void handAfterStatus(ProjectHD.ProjectHolder holder, ProjectHD.ProjectData data) {
        // Looks for the logged-in member in the investor list by ID. Pay status 1 means subscribed
        // but not yet paid. Any other pay status means paid, and the text then follows
        // afterInvestStatus.
        ProjectInvestorHD.ProjectInvestorData myInvestorData = null;
        holder.tvSale.setText("");
        if (data.getInvestorList()!=null && !data.getInvestorList().isEmpty()){
            for (ProjectInvestorHD.ProjectInvestorData investorData : data.getInvestorList()) {
                if (AppUtils.getMemberId(holder.tvProjectName.getContext()).equals(investorData.getId())) {
                    myInvestorData = investorData;
                    break;
                }
            }
            if (myInvestorData != null) {
                if (1L == myInvestorData.getPayStatus()) {
                    // "Paying" replaces the base status only once the first payment time has
                    // passed.
                    if (null != data.getFirstPayTime() && data.getFirstPayTime().getTime() < new Date().getTime()) {
                        holder.status.setText("打款中");
                    }
                    holder.tvSale.setText("(已认购" + myInvestorData.getInvestMoney() + "万" + ")");

                } else {
                    holder.tvSale.setText("(已打款" + myInvestorData.getInvestMoney() + "万" + ")");
                    if (1 == data.getAfterInvestStatus()) {
                        holder.status.setText("制定有限合伙协议中");
                    } else if (2 == data.getAfterInvestStatus()) {
                        holder.status.setText("待签署有限合伙协议");
                    } else if (3 == data.getAfterInvestStatus()) {
                        holder.status.setText("成立合伙企业中");
                    } else if (4 == data.getAfterInvestStatus()) {
                        holder.status.setText("待签署投资协议");
                    } else if (5 == data.getAfterInvestStatus()) {
                        holder.status.setText("已签署投资协议,股东变更中");
                    } else if (6 == data.getAfterInvestStatus()) {
                        holder.status.setText("已完成股东变更,投资完成");
                    }
                }
            }
        }else{
            // With no investor list the subscription label is cleared, and the status keeps
            // whatever handProjectStatus set.
            holder.tvSale.setText("");
        }
    }


    /**
     * 项目过期时间
     */
    private void handProjectOverTime(ProjectHD.ProjectHolder holder, ProjectHD.ProjectData data){
        if (data.getEndTime()!=null && !"".equals(data.getEndTime())) {
            // Converts the time left to whole days using long division, which truncates toward
            // zero. Example: 36 hours left gives 1, and 12 hours past the end gives 0.
            long dif = (data.getEndTime().getTime() - new Date().getTime())
                    / 1000 / 60 / 60 / 24;
            int overTime = (int) dif;
            // Once the end time has passed, the count is clamped to 0.
            if (overTime < 0) {
                overTime = 0;
            }
            // The day count is stored on the data object only; this method writes nothing to the
            // view.
            data.setOverTime(overTime);
        }
    }

}
