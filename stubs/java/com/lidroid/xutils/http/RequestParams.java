// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Query string parameters (added to the URL), body parameters (form or multipart) or one body entity.
 */
public class RequestParams {
	final List<String[]> queryParams = new ArrayList<String[]>();
	/** name, value: value is a String or a File, in the order added */
	final List<Object[]> bodyParams = new ArrayList<Object[]>();
	String contentType;
	HttpEntity bodyEntity;

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new String[] { name, value });
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new Object[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.add(new Object[] { name, file });
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	boolean hasFile() {
		for (Object[] p : bodyParams) {
			if (p[1] instanceof File)
				return true;
		}
		return false;
	}
}
