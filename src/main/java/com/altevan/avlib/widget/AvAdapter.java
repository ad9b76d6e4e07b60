/*
 * Base list adapter that keeps its items in a list and builds rows from the subclass's @Layout
 * annotation. getView inflates a row only when no recycled view is offered, injects a new holder's
 * @Id views once and stores that holder as the row's tag. Every call then rebinds the item's
 * @DataBind fields and runs bindAfter. Each mutating method calls notifyDataSetChanged so the
 * attached list redraws.
 */
package com.altevan.avlib.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.altevan.avlib.AvTools;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.view.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows come from the subclass's @Layout; each row keeps its holder as tag.
 */
public abstract class AvAdapter<H, D> extends BaseAdapter {

	private List<D> dataList = new ArrayList<D>();

	public abstract H newHolder();

	/**
	 * Runs after the row's @Id views are filled and its @DataBind fields are shown.
	 */
	public void bindAfter(H holder, D data, int position) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					getClass().getAnnotation(Layout.class).value(), parent, false);
			holder = newHolder();
			AvTools.inject(holder, new ViewFinder(convertView));
			// The tag is the only link from a recycled row back to its holder; the cast in the
			// else branch relies on every row having been created by this branch.
			convertView.setTag(holder);
		} else {
			holder = (H) convertView.getTag();
		}
		D data = getData(position);
		// Binding runs for new and recycled rows alike, so bound fields of a reused row are
		// rewritten from this item.
		AvTools.bindAll(data, new ViewFinder(convertView));
		bindAfter(holder, data, position);
		return convertView;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return getData(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public D getData(int position) {
		return dataList.get(position);
	}

	public void add(D data) {
		dataList.add(data);
		notifyDataSetChanged();
	}

	public void addAll(List<D> list) {
		if (list != null) {
			dataList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void remove(int position) {
		dataList.remove(position);
		notifyDataSetChanged();
	}

	public void remove(D data) {
		dataList.remove(data);
		notifyDataSetChanged();
	}

	public void clearData() {
		dataList.clear();
		notifyDataSetChanged();
	}

	/**
	 * A fresh list is made before copying, so later changes to the caller's list do not reach the
	 * adapter; a null list leaves it empty, and addAll still notifies.
	 */
	public void setDataList(List<D> list) {
		dataList = new ArrayList<D>();
		addAll(list);
	}
}
