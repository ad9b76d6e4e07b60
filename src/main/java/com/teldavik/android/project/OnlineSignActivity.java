/*
 * Gets a mobile signing page URL for the current agreement member, shows it in a WebView and, once
 * the page reports a successful signature, records the signature and goes to the main screen. init
 * posts the sign parameters held in StaticData, and httpSuccess sends each reply by its API code:
 * the URL reply reaches getMobileSignPage, and the sign reply opens MainActivity. The page reports
 * back through the JavaScript bridge object named "mayi" (SubmitCallback). The bridge acts only
 * while the page's host matches the host of the signing URL. The two volatile host fields carry
 * that state between the WebView callbacks and the bridge thread.
 */
package com.teldavik.android.project;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.login.hd.WebViewHD.WebViewData;
import com.teldavik.android.login.hd.WebViewHD.WebViewHolder;
import com.teldavik.android.main.MainActivity;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.activity_onlinesign)
public class OnlineSignActivity extends BaseActivity<WebViewHolder, WebViewData>
		implements HttpCallback {

	/**
	 * Host of the signing URL from the server, set in getMobileSignPage; the bridge compares
	 * pageHost with it, ignoring case.
	 */
	private volatile String signHost;
	/**
	 * Host of the page the WebView last started loading; null until the first onPageStarted after
	 * a new signing URL, and while null every bridge call is ignored.
	 */
	private volatile String pageHost;

	@Override
	public WebViewData newData() {
		return new WebViewData();
	}

	@Override
	public WebViewHolder newHolder() {
		return new WebViewHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
		init();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnRight:
			// Runs the signing page's own ajaxFormSubmit function, so the page sends its form and
			// later answers through the "mayi" bridge.
			holder.wvUrl.loadUrl("javascript:ajaxFormSubmit()");
			break;
		}
	}

	/**
	 * Request parameters come from StaticData.SignAgreement and StaticData.SignAgreementMember,
	 * which must be filled before this activity opens; the reply arrives in httpSuccess under
	 * AGREEMENT_MOBILESIGNURL.
	 */
	private void init() {
		Map<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("signId", StaticData.SignAgreement.getSignId());
		paraMap.put("email", StaticData.SignAgreementMember.getEmail());
		paraMap.put("signx", StaticData.SignAgreementMember.getSignx());
		paraMap.put("signy", StaticData.SignAgreementMember.getSigny());
		paraMap.put("signPageNum",StaticData.SignAgreementMember.getSignPageNum());
		getHttpReq().postJson("http://api.app.example:80/agreement/mobilesignurl", APIs.API_CODE.AGREEMENT_MOBILESIGNURL, paraMap);
	}
	
	/**
	 * Called only from the bridge after the page reports success; its reply arrives in httpSuccess
	 * under AGREEMENT_SIGN.
	 */
	private void userSign(){
		Map<String,Object> paraMap = new HashMap<String, Object>();
		paraMap.put("id", StaticData.SignAgreement.getId());
		paraMap.put("memberId", StaticData.SignAgreementMember.getMemberId());
		getHttpReq().postJson("http://api.app.example:80/agreement/sign", APIs.API_CODE.AGREEMENT_SIGN, paraMap);
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		
	}

	@Override
	public void httpLoading(int api_code, long total, long current,
			boolean isUploading) {
		
		
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		ResultBean rBean  = JSON.parseObject(resInfo.result, ResultBean.class);
		System.out.println("-----------手机端签名页面===="+resInfo.result);
		// Any non-zero err, for either request, only shows the server message as a toast; for the
		// URL request the WebView then stays empty.
		if(rBean.getErr() == 0){
			switch (api_code) {
			case APIs.API_CODE.AGREEMENT_MOBILESIGNURL:
				// On success the msg field carries the signing page URL, not a message.
				getMobileSignPage(rBean.getMsg());
				break;
			case APIs.API_CODE.AGREEMENT_SIGN:
				CommonUtils.openActivity(this, MainActivity.class);
			default:
				break;
			}
		}
		else{
			CommonUtils.showToast(this, rBean.getMsg());
		}
	}
	
	private void getMobileSignPage(String url){
		
		    System.out.println("------合同地址===="+url);
			// Hosts are set before the page loads: signHost is fixed here, and pageHost is cleared
			// so a bridge call that comes before the first onPageStarted is rejected.
			signHost = Uri.parse(url).getHost();
			pageHost = null;
			holder.wvUrl.getSettings().setJavaScriptEnabled(true);//启用javascript  
			holder.wvUrl.addJavascriptInterface(new SubmitCallback(), "mayi");//页面通过“mayi”这个代号回调提交结果
			holder.wvUrl.loadUrl(url);//webview打开地址  
	      //webview设置  
			holder.wvUrl.setWebChromeClient(new WebChromeClient());//支持javascript  
			holder.wvUrl.setWebViewClient(new WebViewClient(){  
	         
	        @Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        	// Runs for every navigation, including redirects loaded by
	        	// shouldOverrideUrlLoading, so pageHost always follows the current page.
	        	pageHost = Uri.parse(url).getHost();
	        	super.onPageStarted(view, url, favicon);
	        }

	        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	        	LogUtils.d("==url:"+url);
	        	// Loads each link inside this WebView instead of handing it to another app;
	        	// returning true stops the default handling.
	        	view.loadUrl(url);  
	            return true;  
	       }  
	       
	     });  
	}
	
	
	/**
	 * Bridge object exposed to the page as "mayi"; only methods marked JavascriptInterface can be
	 * called from the page.
	 */
	class SubmitCallback{
		
	     @JavascriptInterface
	     public void onSuccess(String result) {
	         String host = pageHost;
	         // Calls from a page on any other host, or before hosts are known, are dropped without
	         // a reply.
	         if (host == null || signHost == null || !host.equalsIgnoreCase(signHost)) {
	        	 return;
	         }
	         // The page calls in on the bridge's thread; the toasts and the request belong on the main thread.
	         runOnUiThread(new Runnable() { @Override public void run() {
	         JSONObject responseObject = JSON.parseObject(result).getJSONObject("response");
	         // Expects JSON shaped as response.info.code; only the exact code string compared here
	         // counts as a signature, and any other value shows the failure toast.
	         if (responseObject.getJSONObject("info").getString("code").equals("100000")) {
	        	
				CommonUtils.showToast(OnlineSignActivity.this, "签名成功");
				userSign();
			 }
	         else{
	        	 CommonUtils.showToast(OnlineSignActivity.this, "签名失败");
	         }
	         }});
	     }
	         
	
	}

}
