package com.teldavik.android.data;

import com.alibaba.fastjson.JSON;

/**
 * The server's reply: err 0 is success, msg its message, data the JSON text of its payload.
 */
public class ResultBean {

	private Integer err;

	private String msg;

	private String data;

	public Integer getErr() {
		return err;
	}

	public void setErr(Integer err) {
		this.err = err;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getData() {
		return data;
	}

	public <T> T getData(Class<T> clazz) {
		return JSON.parseObject(data, clazz);
	}

	public void setData(String data) {
		this.data = data;
	}
}
