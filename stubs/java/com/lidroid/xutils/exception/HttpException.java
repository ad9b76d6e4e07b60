// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.exception;

/**
 * A failed request: the HTTP status code of a non-2xx answer, or 0 when no answer came.
 */
public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int exceptionCode;

	public HttpException(int exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
		this.exceptionCode = 0;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
