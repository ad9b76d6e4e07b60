/*
 * Shows a notice whose confirm button stays unclickable for a 10-second countdown, then sends the
 * sign and realName extras it received on to AuthInvestorActivity and waits for a result. When
 * that screen returns an intent whose result extra equals "result", this screen closes too.
 */
package com.teldavik.android.my;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorData;
import com.teldavik.android.my.hd.AuthInvestorHD.AuthInvestorHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

@Layout(R.layout.activity_notic)
public class NoticActivity extends BaseActivity<AuthInvestorHolder, AuthInvestorData> {
	private TimeCount time;
	String sign; //签名
	String realName; //真实姓名
	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		this.sign = getIntent().getStringExtra("sign");
		this.realName = getIntent().getStringExtra("realName");
		// 10,000 ms in total with a tick each 1,000 ms; a tick with 6,500 ms left shows "(6)",
		// since the integer division drops the fraction.
		time = new TimeCount(10*1000, 1000);//构造CountDownTimer对象
		time.start();
	}

	@Override
	public AuthInvestorData newData() {
		return new AuthInvestorData();
	}

	@Override
	public AuthInvestorHolder newHolder() {
		return new AuthInvestorHolder();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this,AuthInvestorActivity.class);
		super.onClick(v);
		switch(v.getId()){
		case R.id.btnNotic:
			intent.putExtra("sign", this.sign);
			intent.putExtra("realName", this.realName);
			startActivityForResult(intent,1);
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Cancelling stops later ticks from changing the button after the activity is destroyed.
		time.cancel();
		super.onDestroy();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the returned intent is checked; requestCode and resultCode are ignored.
		if (data!=null&&data.getStringExtra("result").equals("result")){
		   finish();
		}
	}
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔		
		}
		@Override
		public void onFinish() {//计时完毕时触发
			holder.btnNotic.setText("我已详细阅读并确认");
			holder.btnNotic.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {//计时过程显示
			holder.btnNotic.setClickable(false);
			holder.btnNotic.setText("我已详细阅读并确认("+millisUntilFinished / 1000+")");
		}

	}
}
