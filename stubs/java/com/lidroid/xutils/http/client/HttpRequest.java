// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.http.client;

/**
 * Holds the request methods HttpUtils.send takes.
 */
public final class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST
	}
}
