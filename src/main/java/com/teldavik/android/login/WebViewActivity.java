/*
 * Shows a web page in a WebView under a title bar. The title and address are read from StaticData
 * in onCreate, so a caller such as MineFragment.openWeb must set both before opening the screen.
 */
package com.teldavik.android.login;

import android.webkit.WebViewClient;

import com.teldavik.android.R;
import com.teldavik.android.login.hd.WebViewHD.WebViewData;
import com.teldavik.android.login.hd.WebViewHD.WebViewHolder;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

/**
 * 网页：标题和地址由 StaticData.titleName、StaticData.webUrl 传入
 */
@Layout(R.layout.activity_webview)
public class WebViewActivity extends BaseActivity<WebViewHolder, WebViewData> {

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		holder.titleBar.setTitle(StaticData.titleName);
		// 页面内的链接仍在本界面打开
		holder.wvUrl.setWebViewClient(new WebViewClient());
		// The address is loaded once; changing StaticData later does not affect an open page.
		holder.wvUrl.loadUrl(StaticData.webUrl);
	}

	@Override
	public WebViewHolder newHolder() {
		return new WebViewHolder();
	}

	@Override
	public WebViewData newData() {
		return new WebViewData();
	}

}
