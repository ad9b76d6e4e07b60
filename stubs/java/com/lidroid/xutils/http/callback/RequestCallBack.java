// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Events of one request, all delivered on the main thread.
 */
public abstract class RequestCallBack<T> {

	/**
	 * total is -1 when the answer gives no length.
	 */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	/**
	 * msg is the answer's body text for a non-2xx answer, else the error's message.
	 */
	public abstract void onFailure(HttpException error, String msg);
}
