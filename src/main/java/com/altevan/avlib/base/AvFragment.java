package com.altevan.avlib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevan.avlib.AvTools;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.view.ViewFinder;

/**
 * Fragment base: inflates the class's @Layout, fills the holder's @Id views, shows the data's
 * @DataBind fields, then calls the onCreate() hook.
 */
public abstract class AvFragment<H, D, FA extends FragmentActivity> extends Fragment implements IAv<H, D> {

	protected H holder;
	protected D data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Layout layout = getClass().getAnnotation(Layout.class);
		View root = inflater.inflate(layout.value(), container, false);
		holder = newHolder();
		data = newData();
		ViewFinder finder = new ViewFinder(root);
		AvTools.inject(holder, finder);
		AvTools.bindAll(data, finder);
		onCreate();
		return root;
	}

	/**
	 * Runs after the layout, the holder and the data are ready, before onActivityCreated.
	 */
	public void onCreate() {
	}

	@SuppressWarnings("unchecked")
	public FA fa() {
		return (FA) getActivity();
	}

	public void dataBindAll() {
		if (getView() != null) {
			AvTools.bindAll(data, new ViewFinder(getView()));
		}
	}
}
