/*
 * Shows the entrepreneur profile layout from a MyInfoData passed in from outside. setData keeps
 * that object, and newData hands it to the base fragment in place of a blank one. setData must
 * therefore be called before the base class asks for data, or a fresh empty MyInfoData is bound.
 * Clicks are only passed on to the base class.
 */
package com.teldavik.android.my.fragment;

import android.content.Intent;
import android.os.Bundle;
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

@Layout(R.layout.fragment_my_entrepreneur)
public class MyEntrepreneurFragment extends
		BaseFragment<MyInfoHD.MyInfoHolder, MyInfoHD.MyInfoData, MyInfoActivity> implements
		HttpCallback {

	/**
	 * Holds the caller's MyInfoData by reference, so later edits to that object by the caller are
	 * seen here too.
	 */
	private MyInfoHD.MyInfoData cache;

	@Override
	public MyInfoHD.MyInfoData newData() {
		// Example: if setData(d) ran first, d itself is returned and bound; if it did not, a new
		// empty object is returned, so the view shows no profile values.
		return this.cache == null? new MyInfoHD.MyInfoData() : this.cache;
	}

	@Override
	public void load() {
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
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
	public MyInfoHD.MyInfoHolder newHolder() {
		return new MyInfoHD.MyInfoHolder();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The intent is built but no case in the switch uses it.
		Intent intent = new Intent(fa(), SelectActivity.class);
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	/**
	 * Stores the reference without copying it; it must be called before newData for the passed
	 * data to be used.
	 */
	public void setData(MyInfoHD.MyInfoData data) {
		this.cache = data;
	}

}
