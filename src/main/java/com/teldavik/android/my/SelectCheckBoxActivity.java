/*
 * Fills a checkbox list with the options from SelectUtils.getDirection(). A click on btnRight
 * returns the adapter's getLists() value under the selectName extra and closes the screen.
 */
package com.teldavik.android.my;

import android.content.Intent;
import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.my.hd.SelectCheckBoxHD.SelectCheckBoxData;
import com.teldavik.android.my.hd.SelectCheckBoxHD.SelectCheckBoxHolder;
import com.teldavik.android.util.SelectUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

@Layout(R.layout.activity_select_checkbox)
public class SelectCheckBoxActivity extends
		BaseActivity<SelectCheckBoxHolder, SelectCheckBoxData> {

	@Override
	public SelectCheckBoxData newData() {
		return new SelectCheckBoxData();
	}

	@Override
	public SelectCheckBoxHolder newHolder() {
		return new SelectCheckBoxHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		addData();
	}
	public void addData(){
		data.SelectCheckBoxAdapter.addAll(SelectUtils.getDirection());
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.btnRight:
				intent.putExtra("selectName", data.SelectCheckBoxAdapter.getLists());
				// Uses result code 1 rather than RESULT_OK, so the caller must check for 1.
				setResult(1,intent);
				finish();
			break;
		}
	}
}
