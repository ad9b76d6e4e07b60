/*
 * Third step of the form, with two modes chosen by the sign passed through setSign before
 * onActivityCreated. Normally it collects the investment direction, a project count and a
 * per-project amount, and once the agreement box is ticked it submits through fa().doSubmit().
 * With sign "leader", hide() swaps that section for a next button that opens the fourth step
 * instead. The direction comes back from SelectCheckBoxActivity as a comma-joined string stored in
 * fa().getData().
 */
package com.teldavik.android.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.WebViewActivity;
import com.teldavik.android.my.AuthInvestorActivity;
import com.teldavik.android.my.SelectCheckBoxActivity;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorData;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorHolder;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

@Layout(R.layout.fragment_investor_intention)
public class InvestorIntentionFragment extends BaseFragment<AuthInvestorHolder, AuthInvestorData, AuthInvestorActivity> implements HttpCallback {

    /**
     * Mode flag; only the exact value "leader" changes the layout, and null keeps the normal form.
     */
    private String sign;
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        if(sign!= null && sign.equals("leader")){
           hide();
        }

        // Both modes restore the count and amount from the shared data.
        AuthInvestorData d = fa().getData();
        holder.etNumber.setText(d.getNumber());
        holder.etMoney.setText(d.getMoney());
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
        Intent intent = new Intent(fa(), SelectCheckBoxActivity.class);
        switch (view.getId()) {
            case R.id.btnxieyi :
                StaticData.titleName = "合格投资人平台投资合作协议";
                // Same web screen as the final step, but with a different title and services
                // entry.
                StaticData.webUrl = APIs.Base.services[3];
                CommonUtils.openActivity(fa(), WebViewActivity.class);
                break;
            case R.id.rlDirection :
                startActivityForResult(intent, 1);
                break;
            case R.id.btnThird :
                // Direction is checked only for null, so the empty string from an empty selection
                // passes.
                if (fa().getData().getDirection() == null) {
                    CommonUtils.showToast(fa(), "请选择投资方向");
                }else if(holder.etNumber.getText().toString() == null || "".equals(holder.etNumber.getText().toString())) {
                    CommonUtils.showToast(fa(), "请输入准备投资项目数");
                }else if (holder.etMoney.getText().toString() == null || "".equals(holder.etMoney.getText().toString())) {
                    CommonUtils.showToast(fa(), "请输入单项目预计投资金额");
                }else if (!holder.cbIsCheck.isChecked()) {
                    CommonUtils.showToast(fa(), "请勾选已阅读并同意合格投资人平台投资合作协议");
                }else {
                    // Count and amount are stored only after all checks pass, right before
                    // submitting.
                    fa().getData().setNumber(holder.etNumber.getText().toString());
                    fa().getData().setMoney(holder.etMoney.getText().toString());
                    fa().doSubmit();
                }
                break;
            // Made visible by hide() in leader mode; it opens the fourth step without validating
            // or submitting anything here.
            case R.id.btnThirdNext :
                fa().openFourFragment();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String dir = "";
        // Keyed on resultCode 1; names are joined as in the final step, e.g. ["X"] gives "X", and
        // the direction row gets a tick.
        switch (resultCode) {
            case 1 :
                String[] ss = data.getStringArrayExtra("selectName");
                for (int i = 0 ; i<ss.length ; i++) {
                    dir = dir + ss[i] +",";
                }
                if (dir.length()>0) {
                    dir = dir.substring(0,dir.length()-1);
                }
                System.out.println(dir+"========================");
                holder.ivDirection.setImageResource(R.drawable.duigou);
                fa().getData().setDirection(dir);
                break;
        }
    }

    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> responseInfo) {

    }

    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {

    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {

    }

    /**
     * Swaps the llThrid input section for btnThirdNext, turning this step into a pass-through to
     * the fourth step.
     */
    public void hide(){
        holder.llThrid.setVisibility(View.GONE);
        holder.btnThirdNext.setVisibility(View.VISIBLE);
    }

    /**
     * Must be set before onActivityCreated runs; a later call has no effect on the layout.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
