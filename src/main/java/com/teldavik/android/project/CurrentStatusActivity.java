/*
 * Shows how far the current project has moved through six post-investment stages. It reads the
 * status code from StaticData.projectData and looks up the matching stage name. For codes 1 to 5
 * it swaps a stretch of viewStatus's children for an inflated label with that name. It then
 * colours the even-indexed children as before, after or current according to the code.
 */
package com.teldavik.android.project;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.CurrentStatusHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

/**
 * 描述 : 当前进度
 */
@Layout(R.layout.activity_currentstatus)
public class CurrentStatusActivity extends BaseActivity<CurrentStatusHD.CurrentStatusHolder, CurrentStatusHD.CurrentStatusData> {

	/* (non-Javadoc)
	 * @see com.altevan.base.BaseActivity#newData()
	 */
	@Override
	public CurrentStatusHD.CurrentStatusData newData() {
		return new CurrentStatusHD.CurrentStatusData();
	}

	/* (non-Javadoc)
	 * @see com.altevan.base.BaseActivity#newHolder()
	 */
	@Override
	public CurrentStatusHD.CurrentStatusHolder newHolder() {
		return new CurrentStatusHD.CurrentStatusHolder();
	}

	/* (non-Javadoc)
	 * @see com.altevan.base.BaseActivity#onCreate()
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		// Without project data, or with a code outside 1 to 6, the status view is left as the layout defines it.
		if (StaticData.projectData != null && StaticData.projectData.getAfterInvestStatus() >= 1 && StaticData.projectData.getAfterInvestStatus() <= 6) {
			int statusCode = StaticData.projectData.getAfterInvestStatus();
			String statusName = "";
			if (1 == statusCode) {
				statusName = "制定有限合伙协议中";
			} else if (2 == statusCode) {
				statusName = "待签署有限合伙协议";
			} else if (3 == statusCode) {
				statusName = "成立合伙企业中";
			} else if (4 == statusCode) {
				statusName = "待签署投资协议";
			} else if (5 == statusCode) {
				statusName = "已签署投资协议,股东变更中";
			} else if (6 == statusCode) {
				statusName = "已完成股东变更,投资完成";
			}
			// temp is the child index tied to the current stage: code 1 gives 2, and code 6 gives
			// 12.
			int temp = statusCode * 2;

			if (temp < 12) {
				// Each removal shifts later children down, so the first two calls remove the
				// original children temp and temp+1, and the third removes temp-1. For code 2
				// these are children 4, 5 and 3, and the label is then inserted at index 3.
				holder.viewStatus.removeViewAt(temp);
				holder.viewStatus.removeViewAt(temp);
				holder.viewStatus.removeViewAt(temp - 1);
				View childView = View.inflate(this, R.layout.include_status, null);
				TextView tv = (TextView) childView.findViewById(R.id.statusName);
				tv.setText(statusName);
				holder.viewStatus.addView(childView, temp - 1);
			}
			// Only even indexes from 0 to 12 are coloured: those below temp get the "before"
			// colour, and those from temp up to the current child count get the "after" colour.
			for (int i = 0; i < 7; i++) {
				int tem = i * 2;
				if (tem < temp) {
					holder.viewStatus.getChildAt(tem).setBackgroundColor(getResources().getColor(R.color.status_befor_color));
				} else if (tem >= temp && tem < holder.viewStatus.getChildCount()) {
					holder.viewStatus.getChildAt(tem).setBackgroundColor(getResources().getColor(R.color.status_after_color));
				}
			}
			// For codes 1 to 5 the child two slots below temp gets the highlight. For code 6
			// nothing was replaced, and child 12 gets the highlight.
			if (temp < 12) {
				holder.viewStatus.getChildAt(temp-2).setBackgroundColor(getResources().getColor(R.color.status_up_color));
			} else {
				holder.viewStatus.getChildAt(temp).setBackgroundColor(getResources().getColor(R.color.status_up_color));
			}
		}
	}

}
