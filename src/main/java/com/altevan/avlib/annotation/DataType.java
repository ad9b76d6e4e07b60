/*
 * Lists the four value kinds a DataBind field may declare, STRING by default.
 */
package com.altevan.avlib.annotation;

public enum DataType {
	STRING, IMG, ADAPTER, NULL
}
