/*
 * Makes the user wait before confirming. A CountDownTimer keeps the confirm button disabled and
 * shows the seconds left, then enables it; the button then opens the confirmation screen. The
 * timer starts in onCreate and is cancelled in onDestroy.
 */
package com.teldavik.android.project;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyData;
import com.teldavik.android.project.hd.ProjectPayMoneyHD.ProjectPayMoneyHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

@Layout(R.layout.activity_projectpaymoneynews)
public class ProjectPayMoneyNewsActivity extends BaseActivity<ProjectPayMoneyHolder, ProjectPayMoneyData> {

	/**
	 * Read once when the timer is built; changing it later does not affect the running timer.
	 */
	int sec = 10;
	/**
	 * Ticks every 1000 ms over sec*1000 = 10000 ms in total.
	 */
	CountDownTimer countDownTimer = new CountDownTimer(sec * 1000, 1000)
	{
		@Override
		public void onTick(long millisUntilFinished)
		{
			holder.btnQueRenZhiFu.setEnabled(false);
			holder.btnQueRenZhiFu.setBackgroundColor(getResources().getColor(R.color.title_color));
			// Integer division shows whole seconds, so 9500 ms displays as 9.
			holder.btnQueRenZhiFu.setText("我已详细阅读并确认(" + millisUntilFinished / 1000 + ")");
		}

		// setBackground needs API 16; the annotation only silences the lint check.
		@SuppressLint("NewApi")
		@Override
		public void onFinish()
		{
			holder.btnQueRenZhiFu.setEnabled(true);
			holder.btnQueRenZhiFu.setBackground(getResources().getDrawable(R.drawable.btn_selector));
			holder.btnQueRenZhiFu.setText("我已详细阅读并确认");
		}
	};
	
	@Override
	public ProjectPayMoneyData newData() {
		return new ProjectPayMoneyData();
	}
	
	@Override
	public ProjectPayMoneyHolder newHolder() {
		return new ProjectPayMoneyHolder();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		holder.titleBar.setOnClickListener(this);
		// The button is disabled from the first tick until onFinish.
		countDownTimer.start();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelled before the base teardown so that no later tick touches the holder's views.
		countDownTimer.cancel();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.btnQueRenZhiFu:// 确认支付
			CommonUtils.openActivity(this, ProjectPayMoneyConfirmActivity.class);
			break;
		default:
			break;
		}
	}
	
}
