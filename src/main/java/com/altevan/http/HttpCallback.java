/*
 * Listener for requests sent with an api code; each event carries that code to show which request
 * it belongs to.
 */
package com.altevan.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public interface HttpCallback {
	void httpFailure(int apiCode, HttpException error, String msg);
	void httpLoading(int apiCode, long total, long current, boolean isUploading);
	void httpSuccess(int apiCode, ResponseInfo<String> resInfo);
}
