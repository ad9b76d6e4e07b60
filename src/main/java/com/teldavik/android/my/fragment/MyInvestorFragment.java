/*
 * Shows the investor profile from a MyInfoData given through setData. On create it marks whether
 * the ID card and the title card are uploaded: green "已上传" when the paths are set, red "未上传" when
 * they are not. newData returns the same cached object, so the base fragment binds the data it was
 * given.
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

@Layout(R.layout.fragment_my_investor)
public class MyInvestorFragment extends
		BaseFragment<MyInfoHD.MyInfoHolder, MyInfoHD.MyInfoData, MyInfoActivity> implements
		HttpCallback {

	/**
	 * Set only by setData and read directly in onCreate, so it must be non-null by the time
	 * onCreate runs.
	 */
	private MyInfoHD.MyInfoData cache;

	@Override
	public void load() {
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Both sides are needed: with only the front path set, the check fails and the label shows
		// red "未上传". cache is read without a null check, which makes setData a required first
		// call.
		if(this.cache.getIdcardFront() != null && this.cache.getIdcardBack() != null) {
			holder.tvIdCardInfo.setText("已上传");
			holder.tvIdCardInfo.setTextColor(getResources().getColor(R.color.green));
		} else {
			holder.tvIdCardInfo.setText("未上传");
			holder.tvIdCardInfo.setTextColor(getResources().getColor(R.color.red));
		}
		
		// The title card is a single path, so one non-null value is enough for green.
		if(this.cache.getTitleCard() != null) {
			holder.tvTitleCard.setText("已上传");
			holder.tvTitleCard.setTextColor(getResources().getColor(R.color.green));
		} else {
			holder.tvTitleCard.setText("未上传");
			holder.tvTitleCard.setTextColor(getResources().getColor(R.color.red));
		}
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
	public MyInfoHD.MyInfoData newData() {
		// Returns the caller's object when present, so the bound data and the status labels above
		// come from the same instance.
		return this.cache == null? new MyInfoHD.MyInfoData() : this.cache;
	}

	@Override
	public MyInfoHD.MyInfoHolder newHolder() {
		return new MyInfoHD.MyInfoHolder();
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
	 * Keeps the reference; it must run before both newData and onCreate.
	 */
	public void setData(MyInfoHD.MyInfoData data) {
		this.cache = data;
	}
}
