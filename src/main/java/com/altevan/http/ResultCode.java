package com.altevan.http;

public interface ResultCode {
	/**
	 * OK, CREATED and NOT_MODIFY are all 0 and cannot be told apart.
	 */
	int OK = 0;
	int CREATED = 0;
	int NOT_MODIFY = 0;
	int INVALID_REQUEST = 422;
	int NOT_FOUND = 404;
	int UNAUTHORIZED = 401;
	int SYS_ERROR = 500;
	String URL_OK = "0000";
}
