/*
 * Fourth step of the form: it collects investment cases, the count and top multiple of successful
 * exits, an expected carry share and work experience. Carry and work experience come from
 * SelectActivity with request codes 1 and 2, told apart by the "select" extra. Cases come from
 * CaseActivity with request code 3. Each result is written into fa().getData() and marked with a
 * tick image. The Four button validates everything before calling fa().openFiveFragment().
 */
package com.teldavik.android.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.my.AuthInvestorActivity;
import com.teldavik.android.my.CaseActivity;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorData;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorHolder;
import com.teldavik.android.my.hd.CaseHD.CaseData;
import com.teldavik.android.project.SelectActivity;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_investor_four)
public class InvestorFourFragment extends BaseFragment<AuthInvestorHolder, AuthInvestorData, AuthInvestorActivity> implements HttpCallback {

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Restores the two text fields from the shared data, so going back and forth keeps what
        // was typed.
        AuthInvestorData d = fa().getData();
        holder.etSuccesscase.setText(d.getSuccesscase());
        holder.etMultiple.setText(d.getMultiple());
    }

    @Override
    public AuthInvestorData newData() {
        return new AuthInvestorData();
    }

    @Override
    public AuthInvestorHolder newHolder() {
        return new AuthInvestorHolder();
    }

    @Override
    public void load() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // One intent serves both selection rows; only the "select" extra and the request code
        // differ.
        Intent intent = new Intent(fa(), SelectActivity.class);
        switch (view.getId()) {
            case R.id.rlCarry :
                intent.putExtra("select", "carry");
                startActivityForResult(intent, 1);
                break;
            case R.id.rlCase :
                Intent caseIntent = new Intent(fa(), CaseActivity.class);
                // The current case list is handed over through a static field rather than as an
                // intent extra.
                StaticData.investmentCaseList = fa().getData().getInvestmentCaseList();
                startActivityForResult(caseIntent, 3);
                break;
            case R.id.rlWorkyear :
                intent.putExtra("select", "workyear");
                startActivityForResult(intent, 2);                break;
            case R.id.btnFour :
                // Both texts are saved before any check, so they survive a failed validation and
                // are restored by onActivityCreated next time.
                fa().getData().setSuccesscase(holder.etSuccesscase.getText().toString());
                fa().getData().setMultiple(holder.etMultiple.getText().toString());
                // Checks run in screen order and stop at the first failure; a null or empty case
                // list fails first.
                if (fa().getData().getInvestmentCaseList() == null || fa().getData().getInvestmentCaseList().size() < 1) {
                    CommonUtils.showToast(fa(), "请填写投资案例");
                }else if (holder.etSuccesscase.getText().toString() == null || "".equals(holder.etSuccesscase.getText().toString())) {
                    CommonUtils.showToast(fa(), "请填写成功退出案例数");
                }else if (holder.etMultiple.getText().toString() == null || "".equals(holder.etMultiple.getText().toString())) {
                    CommonUtils.showToast(fa(), "请填写成功退出最高倍数");
                }else if (fa().getData().getCarry() == null) {
                    CommonUtils.showToast(fa(), "请选择期望收益分配比");
                }else if (fa().getData().getWorkyear() == null) {
                    CommonUtils.showToast(fa(), "请选择投资管理工作经验");
                }else {
                    fa().openFiveFragment();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent leaves every value and tick unchanged.
        if (data!=null) {
            // Read for every request code but used only by codes 1 and 2.
            String val = data.getStringExtra("selectName");
            switch (requestCode) {
                case 1 :
                    holder.ivCarry.setImageResource(R.drawable.duigou);
                    fa().getData().setCarry(val);
                    break;
                case 2 :
                    holder.ivWorkyear.setImageResource(R.drawable.duigou);
                    fa().getData().setWorkyear(val);
                    break;
                case 3 :
                    // 案例列表："case" 为类型 1，"ca" 为类型 2
                    if(data != null){
                        String[] ss = data.getStringArrayExtra("case");
                        // A new list replaces the old one only if at least one array is non-empty;
                        // if both are null or empty, the previous list is kept.
                        List<CaseData> lists = new ArrayList<CaseData>();
                        if (ss != null && ss.length >0) {
                            for (int i = 0 ; i<ss.length ; i++) {
                                CaseData caseData = new CaseData();
                                caseData.setCaseName(ss[i]);
                                caseData.setCaseType(1);
                                lists.add(caseData);
                            }
                            // Example: case ["A","B"] and ca ["C"] give A and B as type 1, then C
                            // as type 2 appended to the same list, three entries in all.
                            fa().getData().setInvestmentCaseList(lists);
                        }

                        String[] ca = data.getStringArrayExtra("ca");
                        if (ca != null && ca.length > 0) {
                            for (int i = 0; i < ca.length; i++) {
                                CaseData caseData= new CaseData();
                                caseData.setCaseName(ca[i]);
                                caseData.setCaseType(2);
                                lists.add(caseData);
                            }
                            // Setting the list again matters when only "ca" has entries, because
                            // the first set was skipped.
                            fa().getData().setInvestmentCaseList(lists);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * HttpCallback bodies are empty; no request is made from this class.
     */
    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> responseInfo) {

    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {

    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {

    }
}
