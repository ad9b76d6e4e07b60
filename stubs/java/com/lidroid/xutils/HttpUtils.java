// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * Sends requests over HttpURLConnection on background threads; callbacks come on the main thread.
 */
public class HttpUtils {
	private int timeout = 15000;

	public HttpUtils() {
	}

	/** Connect and read timeout in ms. */
	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	/** Answers are never cached, so any size gives the same behaviour. */
	public HttpUtils configHttpCacheSize(int httpCacheSize) {
		return this;
	}

	/** The answer reaches onSuccess as its UTF-8 text, so T is String. */
	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
			RequestCallBack<T> callBack) {
		HttpHandler<T> handler = new HttpHandler<T>(method, url, params, timeout, null, callBack);
		handler.start();
		return handler;
	}

	/** GETs url into the file target, reporting onLoading(total, current, false). */
	public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null, timeout, target,
				callBack);
		handler.start();
		return handler;
	}
}
