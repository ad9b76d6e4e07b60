// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.http;

/**
 * A successful answer: the body text (send) or the written file (download).
 */
public final class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
