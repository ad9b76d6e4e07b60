/*
 * Opening step of an investor verification form: it collects a real name and lets the user pick a
 * business card or ID photos, then hands control to the next step. Clicks on the photo rows ask
 * fa() for an action sheet with one code per row. The hide methods swap an image back to its text
 * placeholder, or switch from the card section to the ID section. The name goes into the shared
 * data from fa().getData() only after validation passes, and setRealName must run before
 * onActivityCreated for the field to be prefilled.
 */
package com.teldavik.android.my.fragment;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.my.AuthInvestorActivity;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorData;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

@Layout(R.layout.fragment_investor_baseinfo)
public class InvestorBasicInfoFragment extends BaseFragment<AuthInvestorHolder, AuthInvestorData, AuthInvestorActivity> implements HttpCallback {

    /**
     * Prefill value for the name field; it is copied into the view once, in onActivityCreated, so
     * setting it later does not update the screen.
     */
    private String realName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        holder.etRealName.setText(realName);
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
        // Row ids map to action sheet codes: front ID 1, back ID 2, business card 3.
        switch (view.getId()) {
            case R.id.rlFontID :
                fa().showActionSheet(1);
                break;
            case R.id.rlCard :
                fa().showActionSheet(3);
                break;
            case R.id.rlBackID :
                fa().showActionSheet(2);
                break;
            case R.id.tvNoCard :
                hideCard();
                break;
            case R.id.btnFirst :
                // Checks run in order and the first failure shows a toast and stops; one of the
                // three images is enough, e.g. a back ID photo alone passes.
                if (holder.etRealName.getText().toString() == null || "".equals(holder.etRealName.getText().toString())) {
                    CommonUtils.showToast(fa(), "请输入姓名");
                }else if (fa().getData().getTitleCard() == null && fa().getData().getIdcardFront() == null && fa().getData().getIdcardBack() == null){
                    CommonUtils.showToast(fa(), "请上传名片或者身份证");
                }else {
                    // The name is saved only on success, just before the next step opens.
                    fa().getData().setRealName(holder.etRealName.getText().toString());
                    fa().openSecondFragment();
                }
                break;
        }
    }

    // 隐藏名片图片
    public void hideCardImage(){
        holder.ivCard.setVisibility(View.GONE);
        holder.tvCard.setVisibility(View.VISIBLE);
    }

    // 隐藏身份证正面照
    public void hideFontImage(){
        holder.ivFontID.setVisibility(View.GONE);
        holder.tvFontID.setVisibility(View.VISIBLE);
    }

    // 隐藏身份证反面照
    public void hideBackImage(){
        holder.ivBackID.setVisibility(View.GONE);
        holder.tvBackID.setVisibility(View.VISIBLE);
    }

    /**
     * HttpCallback bodies are empty, so any callback routed to this fragment does nothing.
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

    // 隐藏名片上传，显示身份证上传
    public void hideCard(){
        holder.llCard.setVisibility(View.GONE);
        holder.llID.setVisibility(View.VISIBLE);
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
