/*
 * Binds the title bar and WebView used by WebViewActivity. The data class is empty.
 */
package com.teldavik.android.login.hd;

import android.webkit.WebView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/**
 * 网页（协议、视频、在线签名）
 */
public interface WebViewHD {

	class WebViewHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		@Id(R.id.wvUrl)
		public WebView wvUrl;
	}

	class WebViewData implements IAvData {

	}

}
