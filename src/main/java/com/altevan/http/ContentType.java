/*
 * Holds the header value postJson sends with JSON bodies in UTF-8.
 */
package com.altevan.http;

public interface ContentType {
	String JSON = "application/json;charset=UTF-8";
}
