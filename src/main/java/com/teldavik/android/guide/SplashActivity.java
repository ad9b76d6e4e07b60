/*
 * Fetches a remote update description on start, then decides where to go next. A failed request, a
 * null parse result, no newer version or an optional update all lead to nextPage. After three
 * seconds nextPage opens the intro, the main screen or login based on the stored first-entry and
 * login flags, then finishes. A forced update starts the apk download and finishes without moving
 * on.
 */
package com.teldavik.android.guide;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.entity.site.AppInfoDO;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.LoginAndRegisterActivity;
import com.teldavik.android.main.MainActivity;
import com.teldavik.android.util.AppUtils;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.DownloadUtils;

public class SplashActivity extends BaseActivity implements HttpCallback {

	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback is set before the GET so the response reaches httpSuccess or httpFailure.
		getHttpReq().setHttpCallback(this);
		getHttpReq().GET("http://www.appvendor.example/app/android/update.json",APIs.API_CODE.UPDATE_APP,null);
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg){
		nextPage();

	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {

	}

	private void nextPage(){
		// The 3000 ms delay keeps the splash visible; the first-entry check runs first, so a new
		// install sees the intro before login state is checked.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!AppUtils.isEnterByFirst(SplashActivity.this)) {
					startActivity(new Intent(SplashActivity.this,
							FirstEnterActivity.class));
				}
				else if (AppUtils.isLogin(SplashActivity.this)) {
					startActivity(new Intent(SplashActivity.this,
							MainActivity.class));
				} else {
					startActivity(new Intent(SplashActivity.this,
							LoginAndRegisterActivity.class));
				}

				finish();
			}
		}, 3000);
	}



	AppInfoDO appInfoDO;

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		switch (api_code) {
			case APIs.API_CODE.UPDATE_APP: {
				//检查更新
				appInfoDO = JSON
						.parseObject(resInfo.result, AppInfoDO.class);
				PackageManager manager = getPackageManager();
				// A null parse result skips the version check and moves straight on.
				if(appInfoDO==null||appInfoDO.equals("")){
					nextPage();
					break;
				}
				try {
					PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
					int version = info.versionCode;
					// Example: installed versionCode 5 with remote 6 means an update is offered; a
					// remote value of 5 or lower goes straight on.
					if(appInfoDO.getVersionCode()>version){
						//提示更新
						if(appInfoDO.getMust()) {
							//强制升级
							DownloadUtils.download(SplashActivity.this,appInfoDO
									.getDownloadurl(),"apk","wixiAgriculture.apk");
							finish();
						}else{
							//非强制升级
							nextPage();
							break;
						}
					}else{
						//无需更新
						nextPage();
						break;
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				break;

			}

			default:
				break;
		}
	}

	@Override
	public Object newData() {
		return null;
	}

	@Override
	public Object newHolder() {
		return null;
	}
}
