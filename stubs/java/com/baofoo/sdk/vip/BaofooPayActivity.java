// Plain stand-in for the Baofoo pay SDK's screen (com.baofoo, a billing service, not rebuilt): it takes no money and always answers unpaid.
package com.baofoo.sdk.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Answers PAY_RESULT "-1" with a PAY_MESSAGE saying payment is not available, and shows only
 * PAY_TOKEN (the order's trade number). Nothing in a run or a setting can make it answer paid; only
 * test code replaces the result it delivers.
 */
public class BaofooPayActivity extends Activity {

	public static final String MESSAGE = "支付服务不可用，未完成付款";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("PAY_RESULT", "-1");
		result.putExtra("PAY_MESSAGE", MESSAGE);
		setResult(RESULT_OK, result);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText(MESSAGE + "\n订单号：" + getIntent().getStringExtra("PAY_TOKEN"));
		root.addView(text);
		Button close = new Button(this);
		close.setText("返回");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(close);
		setContentView(root);
	}
}
