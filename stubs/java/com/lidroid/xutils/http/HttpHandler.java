// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.concurrent.Future;

/**
 * One request sent by HttpUtils: runs on a background thread, delivers its callback on the main
 * thread. A cancelled request delivers no callback.
 */
public class HttpHandler<T> {

	public enum State {
		WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
	}

	private final HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final int timeout;
	private final File target;
	private final RequestCallBack<T> callBack;

	private volatile State state = State.WAITING;
	private volatile boolean cancelled;
	private Handler mainHandler;
	private Future<?> future;

	/**
	 * Made by HttpUtils; target is the download file, null for a text answer.
	 */
	public HttpHandler(HttpMethod method, String url, RequestParams params, int timeout, String target,
			RequestCallBack<T> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.timeout = timeout;
		this.target = target == null ? null : new File(target);
		this.callBack = callBack;
	}

	/** Called once by HttpUtils. */
	public void start() {
		mainHandler = new Handler(Looper.getMainLooper());
		future = HttpExecutor.POOL.submit(this::runRequest);
	}

	public State getState() {
		return state;
	}

	public void cancel() {
		cancelled = true;
		if (state != State.SUCCESS && state != State.FAILURE)
			state = State.CANCELLED;
		if (future != null)
			future.cancel(true);
	}

	@SuppressWarnings("unchecked")
	private void runRequest() {
		if (cancelled)
			return;
		state = State.STARTED;
		final HttpExecutor.Result result;
		try {
			result = HttpExecutor.execute(method, url, params, timeout, target, new HttpExecutor.Listener() {
				@Override
				public boolean isCancelled() {
					return cancelled;
				}

				@Override
				public void onLoading(long total, long current) {
					state = State.LOADING;
					post(() -> callBack.onLoading(total, current, false));
				}
			});
		} catch (Exception e) {
			if (cancelled)
				return;
			final HttpException error = new HttpException(e);
			final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
			post(() -> {
				state = State.FAILURE;
				callBack.onFailure(error, msg);
			});
			return;
		}
		if (cancelled)
			return;
		if (result.isSuccess()) {
			final ResponseInfo<T> info = new ResponseInfo<T>(
					(T) (target != null ? result.file : result.text));
			post(() -> {
				state = State.SUCCESS;
				callBack.onSuccess(info);
			});
		} else {
			final HttpException error = new HttpException(result.status,
					"HTTP " + result.status + (result.message != null ? " " + result.message : ""));
			post(() -> {
				state = State.FAILURE;
				callBack.onFailure(error, result.text);
			});
		}
	}

	/** Runs r on the main thread unless the request was cancelled by then. */
	private void post(final Runnable r) {
		mainHandler.post(() -> {
			if (!cancelled)
				r.run();
		});
	}
}
