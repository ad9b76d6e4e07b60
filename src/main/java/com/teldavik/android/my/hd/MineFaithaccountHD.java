/*
 * Declares the view holder and data model for a screen with a list of account records, a
 * credit-score label, and buttons and fields for recharge, withdrawal and bank-card entry. Each
 * holder field carries an @Id naming the layout view it stands for. The data class holds four Long
 * values behind plain accessors, plus an adapter whose @DataBind id matches the holder's list
 * view, so that list's rows come from this adapter.
 */
package com.teldavik.android.my.hd;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.my.adapter.FaithAccountAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/** 描述：交易记录界面表示层 */
public interface MineFaithaccountHD {

	/**
	 * Every field is public and typed to the widget its layout id names; the only handling here is
	 * the labels in the comments.
	 */
	public static class MineFaithaccountHolder implements IAvHolder {

		@Id(R.id.nslvFaithaccount)
		public XListView nslvFaithaccount;

		// 充值
		@Id(R.id.btnNowPayMoney)
		public Button btnNowPayMoney;
		// 提现
		@Id(R.id.btnTiXian)
		public Button btnTiXian;

		// 银行卡开户行
		@Id(R.id.edtBankName)
		public EditText edtBankName;

		// 银行卡号
		@Id(R.id.edtBankCardNo)
		public EditText edtBankCardNo;

		// 银行卡用户名
		@Id(R.id.tvBankCardUser)
		public TextView tvBankCardUser;

		// 提交
		@Id(R.id.btnSubmitaplay)
		public Button btnSubmitaplay;

		// 信用分
		@Id(R.id.tvFaith)
		public TextView tvFaith;

		@Id(R.id.btnFaith)
		public Button btnFaith;

		// 下一步
		@Id(R.id.btnNext)
		public Button btnNext;

		// 提现申请时间
		@Id(R.id.tvTiXianTime)
		public TextView tvTiXianTime;

		// titlebar
		@Id(R.id.titleBar)
		public TitleBar titleBar;
	}

	/**
	 * The four Long fields are boxed and not initialised, so each getter returns null until its
	 * setter has run.
	 */
	public static class MineFaithaccountData implements IAvData {
		private Long id;

		private Long memberId;

		private Long faithMoney;

		private Long faithValue;

		/**
		 * The adapter is created with the data object, so it exists before any binding reads it.
		 * DataType.ADAPTER pairs it with the same id as the holder's nslvFaithaccount.
		 */
		@DataBind(id = R.id.nslvFaithaccount, dataType = DataType.ADAPTER)
		public FaithAccountAdapter faithAccountAdapter = new FaithAccountAdapter();

		/**
		 * @return the id
		 */
		public Long getId() {
			return id;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public void setId(Long id) {
			this.id = id;
		}

		/**
		 * @return the memberId
		 */
		public Long getMemberId() {
			return memberId;
		}

		/**
		 * @param memberId
		 *            the memberId to set
		 */
		public void setMemberId(Long memberId) {
			this.memberId = memberId;
		}

		/**
		 * @return the faithMoney
		 */
		public Long getFaithMoney() {
			return faithMoney;
		}

		/**
		 * @param faithMoney
		 *            the faithMoney to set
		 */
		public void setFaithMoney(Long faithMoney) {
			this.faithMoney = faithMoney;
		}

		/**
		 * @return the faithValue
		 */
		public Long getFaithValue() {
			return faithValue;
		}

		/**
		 * @param faithValue
		 *            the faithValue to set
		 */
		public void setFaithValue(Long faithValue) {
			this.faithValue = faithValue;
		}

	}
}
