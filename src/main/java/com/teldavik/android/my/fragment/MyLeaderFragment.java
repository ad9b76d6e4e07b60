/*
 * Shows the leader profile from a MyInfoData given through setData. On create it marks the ID card
 * as uploaded (green) or not (red). It also lists the names of the investment cases one per line.
 * newData returns the cached object so the base fragment binds the given data.
 */
package com.teldavik.android.my.fragment;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.my.MyInfoActivity;
import com.teldavik.android.my.hd.MyInfoHD;
import com.teldavik.android.project.SelectActivity;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;

@Layout(R.layout.fragment_my_leader)
public class MyLeaderFragment extends
		BaseFragment<MyInfoHD.MyInfoHolder, MyInfoHD.MyInfoData, MyInfoActivity> implements
		HttpCallback {

	private MyInfoHD.MyInfoData cache;

	@Override
	public MyInfoHD.MyInfoData newData() {
		// A null cache gives a fresh empty object, but onCreate below would still read the null
		// cache, so setData is a required first call.
		return this.cache == null? new MyInfoHD.MyInfoData() : this.cache;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Both the front and back paths must be non-null to count as uploaded; one missing side
		// gives red "未上传".
		if(this.cache.getIdcardFront() != null && this.cache.getIdcardBack() != null) {
			holder.tvIdCardInfo.setText("已上传");
			holder.tvIdCardInfo.setTextColor(getResources().getColor(R.color.green));
		} else {
			holder.tvIdCardInfo.setText("未上传");
			holder.tvIdCardInfo.setTextColor(getResources().getColor(R.color.red));
		}
		
		// Builds the case names joined by newlines. Example: cases A, B, C give "A\nB\nC", with no
		// newline after the last. A null or empty list skips the block and leaves tvInvestmentCase
		// as the layout set it.
		String investCaseInfoString = "";
		if(this.cache.getInvestmentCaseList() != null && this.cache.getInvestmentCaseList().size()>0){
			for(int i=0; i<this.cache.getInvestmentCaseList().size(); i++){
				// Only items before the last get a trailing "\n"; for a single case the string is
				// just its name.
				if(i < this.cache.getInvestmentCaseList().size()-1){
					investCaseInfoString += this.cache.getInvestmentCaseList().get(i).getCaseName() + "\n";
				}else{
					investCaseInfoString += this.cache.getInvestmentCaseList().get(i).getCaseName();
				}
			}
			holder.tvInvestmentCase.setText(investCaseInfoString);
		}
		
	}

	@Override
	public MyInfoHD.MyInfoHolder newHolder() {
		return new MyInfoHD.MyInfoHolder();
	}

	@Override
	public void load() {
		
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		
	}

	@Override
	public void httpLoading(int api_code, long total, long current,
			boolean isUploading) {
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent(fa(), SelectActivity.class);
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	/**
	 * Stores the reference as given; it must run before newData and onCreate.
	 */
	public void setData(MyInfoHD.MyInfoData data) {
		this.cache = data;
	}
}
