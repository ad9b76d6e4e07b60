/*
 * Wraps an xUtils HttpUtils client to send GET and POST requests with form, file, raw-string or
 * JSON bodies. Each send method comes in two forms: one takes an int api code and reports through
 * the shared HttpCallback via the inner Callback, the other hands events straight to a caller's
 * RequestCallBack. The GET, raw-body POST and JSON POST forms that take a code keep the latest
 * handler for each code and first cancel any unfinished earlier request with that code.
 */
package com.altevan.http;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

@SuppressLint("UseSparseArrays")
public class HttpReq {
	private HttpUtils httpUtils;
	private HttpCallback httpCallback;
	/**
	 * Latest handler sent for each api code; entries are overwritten but never removed.
	 */
	private Map<Integer, HttpHandler<String>> httpHandlerMap;

	/**
	 * Own client with a 10000 ms timeout and HTTP caching turned off by a cache size of 0.
	 */
	public HttpReq() {
		httpHandlerMap = new HashMap<Integer, HttpHandler<String>>();
		httpUtils = new HttpUtils();
		httpUtils.configTimeout(10000);
		httpUtils.configHttpCacheSize(0);
	}
	
	public HttpReq(HttpUtils httpUtils){
		this.httpUtils = httpUtils;
		httpHandlerMap = new HashMap<Integer, HttpHandler<String>>();
	}
	
	public HttpReq(HttpUtils httpUtils,HttpCallback httpCallback){
		this.httpUtils = httpUtils;
		this.httpCallback = httpCallback;
		httpHandlerMap = new HashMap<Integer, HttpHandler<String>>();
	}
	
	/**
	 * Callback reads this field each time an event arrives, so replacing it also redirects
	 * requests already in flight.
	 */
	public void setHttpCallback(HttpCallback httpCallback){
		this.httpCallback = httpCallback;
	}
    
	public void GET(String api,final int api_code,Map<String,Object> params){
		RequestParams rp = new RequestParams();
		if(params != null)
		for(String key:params.keySet()){
			rp.addQueryStringParameter(key, params.get(key).toString());
		}
		// Stops an older unfinished request with this code before the new handler takes its place
		// in the map.
		cancelHandler(httpHandlerMap.get(api_code));
		HttpHandler<String> hh = httpUtils.send(HttpRequest.HttpMethod.GET,api,rp,new Callback(api_code));
		httpHandlerMap.put(api_code, hh);
	}
	
	/**
	 * Not tracked by code; results go only to the given callBack.
	 */
	public void GET(String api,Map<String,Object> params,RequestCallBack<String> callBack){
		RequestParams rp = new RequestParams();
		if(params != null)
		for(String key:params.keySet()){
			rp.addQueryStringParameter(key, params.get(key).toString());
		}
		httpUtils.send(HttpRequest.HttpMethod.GET,api,rp,callBack);
	}
    
	/**
	 * Not stored in the map, so an earlier request with the same code is not cancelled and both
	 * report under that code.
	 */
	public void POST(String api,final int api_code,Map<String,Object> params){
		RequestParams rp = new RequestParams();
		if(params != null)
		for(String key:params.keySet()){
			// A File value becomes a file part of the body; any other value is sent as its
			// toString text.
			if(params.get(key) instanceof File)
				rp.addBodyParameter(key, (File)params.get(key));
			else
				rp.addBodyParameter(key, params.get(key).toString());
		}
		httpUtils.send(HttpRequest.HttpMethod.POST,api,rp,new Callback(api_code));
	}
	
	public void POST(String api,Map<String,Object> params,RequestCallBack<String> callBack){
		RequestParams rp = new RequestParams();
		if(params != null)
		for(String key:params.keySet()){
			if(params.get(key) instanceof File)
				rp.addBodyParameter(key, (File)params.get(key));
			else
				rp.addBodyParameter(key, params.get(key).toString());
		}
		httpUtils.send(HttpRequest.HttpMethod.POST,api,rp,callBack);
	}
	
	/**
	 * Only the first contentType argument is used; with none, no content type is set here.
	 */
	public void POST(String api,final int api_code,String requestBody,String... contentType){
		RequestParams params = new RequestParams();
		try {
			if(contentType.length > 0)
			params.setContentType(contentType[0]);
			StringEntity entity = new StringEntity(requestBody,"UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			// If building the entity fails, the trace is printed and the request is still sent.
			e.printStackTrace();
		}
		cancelHandler(httpHandlerMap.get(api_code));
		HttpHandler<String> hh = httpUtils.send(HttpRequest.HttpMethod.POST,api,params,new Callback(api_code));
		httpHandlerMap.put(api_code, hh);
	}
	
	public void POST(String api,String requestBody,String contentType,RequestCallBack<String> callBack){
		RequestParams params = new RequestParams();
		try {
			if(!TextUtils.isEmpty(contentType))
			params.setContentType(contentType);
			StringEntity entity = new StringEntity(requestBody,"UTF-8");
			params.setBodyEntity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpUtils.send(HttpRequest.HttpMethod.POST,api,params,callBack);
	}
    
	public void postJson(String api,final int api_code,Map<String,Object> params){
		// Serialised with fastjson and sent through the tracked raw-body POST, so an unfinished
		// request with the same code is cancelled.
		String requestBody = JSON.toJSONString(params);
		POST(api,api_code,requestBody,ContentType.JSON);
	}
	
	public void postJson(String api,Map<String,Object> params,RequestCallBack<String> callBack){
		RequestParams rp = new RequestParams();
		try {
			rp.setContentType(ContentType.JSON);
			String requestBody = JSON.toJSONString(params);
			rp.setBodyEntity(new StringEntity(requestBody,"UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpUtils.send(HttpRequest.HttpMethod.POST,api,rp,callBack);
	}
	
	/**
	 * Cancels only a handler still in progress, i.e. not failed, succeeded or cancelled; null
	 * means no earlier request with that code.
	 */
	private void cancelHandler(HttpHandler<String> handler){
		if(handler != null && 
			handler.getState() != HttpHandler.State.FAILURE && 
			handler.getState() != HttpHandler.State.SUCCESS && 
			handler.getState() != HttpHandler.State.CANCELLED){
				handler.cancel();
		}
	}
	
	/**
	 * Tags each xUtils event with the api code and forwards it to the current httpCallback; when
	 * none is set, the event is dropped.
	 */
	class Callback extends RequestCallBack<String>{
		
		int api_code;
		
		public Callback(int api_code) {
			this.api_code = api_code;
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			if(httpCallback != null){
				httpCallback.httpFailure(api_code, error, msg);
			}
		}
		
		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			if(httpCallback != null)
			httpCallback.httpLoading(api_code, total, current, isUploading);
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> resInfo) {
			if(httpCallback != null)
			httpCallback.httpSuccess(api_code, resInfo);
		}
	}
	
}
