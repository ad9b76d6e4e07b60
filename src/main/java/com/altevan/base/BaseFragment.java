/*
 * Abstract fragment base that builds an HttpReq from Application.ht() in onCreate and guards the
 * subclass's load() with a loaded flag; it also exposes the inherited holder and data fields.
 */
package com.altevan.base;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.altevan.Application;
import com.altevan.avlib.base.AvFragment;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.http.HttpReq;

public abstract class BaseFragment<H extends IAvHolder, D extends IAvData, FA extends FragmentActivity>
		extends AvFragment<H, D, FA> implements View.OnClickListener {

	private boolean isLoaded = false;
	protected Handler mHandler = new Handler();

	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}
	
	public boolean isLoaded(){
		return isLoaded;
	}

	public abstract void load();

	public Application getApp(){
		return (Application) fa().getApplication();
	}
	
	protected HttpReq httpReq;

	@Override
	public void onCreate() {
		super.onCreate();
		// The cast fails unless the application class is com.altevan.Application.
		getApp();
		httpReq = new HttpReq(Application.ht());
	}
	
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Runs load() at most once until setLoaded(false) clears the flag; the flag is set before
	 * load(), so a reload() call made from inside load() does nothing.
	 */
	public final void reload() {
		if (!isLoaded()) {
			setLoaded(true);
			load();
		}
	}

	public HttpReq getHttpReq() {
		return httpReq;
	}

	public H getHolder(){
		return holder;
	}
	
	public D getData(){
		return data;
	}
}
