/*
 * Base FragmentActivity that sets up a screen from annotations. onCreate sets the @Layout, creates
 * the holder and data, fills @Id views, shows @DataBind fields, creates an HttpReq on the shared
 * HttpUtils, registers with the Application, and only then calls the argument-free onCreate()
 * hook. onDestroy dismisses the progress dialog and undoes the registration. It also provides one
 * reusable progress dialog, rebinding of data after changes, and fragment switching that remembers
 * the last BaseFragment shown.
 */
package com.altevan.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.altevan.Application;
import com.altevan.R;
import com.altevan.avlib.AvTools;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.base.IAv;
import com.altevan.avlib.view.ViewFinder;
import com.altevan.http.HttpReq;
import com.altevan.util.DialogUtil;

/**
 * Activity base: sets the class's @Layout, fills the holder's @Id views, shows the data's
 * @DataBind fields, then calls the onCreate() hook.
 */
public abstract class BaseActivity<H, D> extends FragmentActivity implements IAv<H, D>, View.OnClickListener {

	protected H holder;
	protected D data;
	/**
	 * Created with the activity, so it posts to the main thread, the thread that builds
	 * activities.
	 */
	protected Handler mHandler = new Handler();
	/**
	 * The fragment last opened by openFragment or replaceFragment.
	 */
	protected BaseFragment<?, ?, ?> curFragment;

	private HttpReq httpReq;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Layout layout = getClass().getAnnotation(Layout.class);
		// A missing annotation or a value of 0 skips setContentView, leaving the subclass free to
		// set content itself.
		if (layout != null && layout.value() != 0) {
			setContentView(layout.value());
		}
		// newHolder and newData, declared by the IAv interface, run before the subclass's
		// onCreate() hook, so they cannot rely on anything set there.
		holder = newHolder();
		data = newData();
		ViewFinder finder = new ViewFinder(this);
		AvTools.inject(holder, finder);
		AvTools.bindAll(data, finder);
		httpReq = new HttpReq(Application.ht());
		// Registering lets Application.finishAll close this screen; onDestroy removes it again so
		// the list does not keep destroyed activities.
		getApp().addActivity(this);
		onCreate();
	}

	/**
	 * Runs after the layout, the holder and the data are ready.
	 */
	public void onCreate() {
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the window goes, so no shown dialog stays attached to a destroyed
		// activity.
		closeDialog();
		getApp().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * The TitleBar's back button closes the screen.
	 */
	@Override
	public void onClick(View v) {
		// Only the btnLeft id is handled; a subclass overriding onClick has to call super to keep
		// the back behaviour.
		if (v.getId() == R.id.btnLeft) {
			finish();
		}
	}

	public HttpReq getHttpReq() {
		return httpReq;
	}

	public Application getApp() {
		return (Application) getApplication();
	}

	public H getHolder() {
		return holder;
	}

	public D getData() {
		return data;
	}

	public void showDialog(String msg) {
		showDialog(msg, true, false);
	}

	public void showDialog(String msg, boolean cancelable, boolean canceledOnTouchOutside) {
		// One dialog is created lazily and reused, so later calls only update its message and
		// cancel flags.
		if (progressDialog == null) {
			progressDialog = DialogUtil.getProgressDialog(this);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(cancelable);
		progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		// Showing on a finishing activity is skipped, but the message and flags set above remain
		// for a later call.
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	public void closeDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void dataBindAll() {
		AvTools.bindAll(data, new ViewFinder(this));
	}

	public void dataBindByName(String name) {
		AvTools.bindByName(data, name, new ViewFinder(this));
	}

	public void openFragment(int containerId, Fragment fragment) {
		replaceFragment(containerId, fragment, false);
	}

	public void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(containerId, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		// commitAllowingStateLoss lets the switch happen even after state is saved, at the cost of
		// the change being lost if the activity is restored.
		ft.commitAllowingStateLoss();
		// curFragment changes only for BaseFragment instances; any other fragment replaces the
		// view but leaves curFragment pointing at the previous one.
		if (fragment instanceof BaseFragment) {
			curFragment = (BaseFragment<?, ?, ?>) fragment;
		}
	}
}
