/*
 * Shows a fixed list of banks and hands the tapped bank back to the screen that opened this one.
 * onCreate wires the title bar and item clicks, turns off both pull gestures and fills the adapter
 * from an in-memory list. A tap packs the bank's name and id into the result intent and closes the
 * activity.
 */
package com.teldavik.android.project;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.hd.BankHD;
import com.teldavik.android.project.hd.BankListHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :选择银行
 */
@Layout(R.layout.activity_banklist)
public class BankListActivity extends BaseActivity<BankListHD.BankListHolder, BankListHD.BankListData> {

	@Override
	public BankListHD.BankListData newData() {
		return new BankListHD.BankListData();
	}

	@Override
	public BankListHD.BankListHolder newHolder() {
		return new BankListHD.BankListHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		holder.lvBankList.setOnItemClickListener(new bankOnItemClickListener());
		// The list is built locally and never changes, so pull-to-load and pull-to-refresh are
		// both switched off.
		holder.lvBankList.setPullLoadEnable(false);
		holder.lvBankList.setPullRefreshEnable(false);
		loadBank();
	}

	/**
	 * 加载银行列表.
	 */
	private void loadBank() {
		// Each entry pairs a short code, read back as the id, with a display name. The order of
		// the adds is the order shown on screen, twelve rows in all.
		List<BankHD.BankData> bankDatas = new ArrayList<BankHD.BankData>();
		bankDatas.add(new BankHD.BankData("ICBC", "中国工商银行"));
		bankDatas.add(new BankHD.BankData("ABC", "中国农业银行"));
		bankDatas.add(new BankHD.BankData("CCB", "中国建设银行"));
		bankDatas.add(new BankHD.BankData("BOC", "中国银行"));
		bankDatas.add(new BankHD.BankData("BCOM", "中国交通银行"));
		bankDatas.add(new BankHD.BankData("CIB", "兴业银行"));
		bankDatas.add(new BankHD.BankData("CITIC", "中信银行"));
		bankDatas.add(new BankHD.BankData("CEB", "中国光大银行"));
		bankDatas.add(new BankHD.BankData("PAB", "平安银行"));
		bankDatas.add(new BankHD.BankData("PSBC", "中国邮政储蓄银行"));
		bankDatas.add(new BankHD.BankData("SHB", "上海银行"));
		bankDatas.add(new BankHD.BankData("SPDB", "浦东发展银行"));
		data.bankAdapter.setDataList(bankDatas);
	}

	/**
	 * 描述 : 银行的监听
	 */
	class bankOnItemClickListener implements AdapterView.OnItemClickListener {

		/*
		 * 获取当前点击列表的银行卡对象
		 * 获取银行卡的名字和id
		 * 将获得的银行卡的信息存入intent
		 * 将获得的intent设置为返回的意图，结果码为0
		 * 返回上一个界面，将意图的参数传递过去
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The tap position is lowered by one before it indexes the adapter, so position 1
			// picks index 0, the first bank.
			BankHD.BankData bData = data.bankAdapter.getData(position - 1);
			System.out.println("==" + bData.getId() + "==" + bData.getName());
			Intent intent = new Intent();
			// The opening screen reads the choice from the "bankName" and "bankId" extras of this
			// intent.
			intent.putExtra("bankName", bData.getName());
			intent.putExtra("bankId", bData.getId());
			BankListActivity.this.setResult(0, intent);
			BankListActivity.this.finish();
		}

	}

}
