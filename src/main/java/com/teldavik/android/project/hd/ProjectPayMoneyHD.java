/*
 * Holds the state and views of the payment step for an investment. ProjectPayMoneyData carries the
 * payment record. Its money, stockCarry, carry and platformMoney fields are tagged with the ids of
 * tvInvestMoney, tvGuFenBiLi, tvCarry and tvPingTaiFeiYong, which the holder declares as
 * TextViews. The bank and identity fields carry no binding, while the holder declares the inputs
 * etBankCardNo, etCardNo, etName and etPhoneNo. Nothing in this file copies values between them.
 * The holder also lists rows, buttons and text views used elsewhere.
 */
package com.teldavik.android.project.hd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface ProjectPayMoneyHD {
	/**
	 * Every field is a boxed Long or a String, so all of them start null and each getter returns
	 * null until its setter runs.
	 */
	class ProjectPayMoneyData implements IAvData {
		private Long memberId;
		private Long projectId;
		
		/**
		 * money is bound with the suffix 万, while stockCarry and carry use %, so each field holds
		 * only the bare number.
		 */
		@DataBind(id=R.id.tvInvestMoney, suffix="万")
		private Long money;
		
		/**
		 * stockCarry and carry are Long, so a fractional percentage such as 12.5 cannot be stored
		 * and must be turned into a whole number before setting.
		 */
		@DataBind(id=R.id.tvGuFenBiLi, suffix="%")
		private Long stockCarry;
		
		@DataBind(id=R.id.tvCarry, suffix="%")
		private Long carry;
		
		private Long investProjectId;
		private Long payType;
		private String payId;
		private String payResultUrl;
		private Long backType;
		private Long id;
		private String tradeNo;
		
		/**
		 * platformMoney is bound with no prefix or suffix, unlike the three bound fields above.
		 */
		@DataBind(id=R.id.tvPingTaiFeiYong)
		private Long platformMoney;
		
		private String bankCode;
		private String bankCardNo;
		private String idCard;
		private String trueName;
		private String mobile;
		
		public Long getMemberId() {
			return memberId;
		}
		public void setMemberId(Long memberId) {
			this.memberId = memberId;
		}
		public Long getProjectId() {
			return projectId;
		}
		public void setProjectId(Long projectId) {
			this.projectId = projectId;
		}
		public Long getMoney() {
			return money;
		}
		public void setMoney(Long money) {
			this.money = money;
		}
		public Long getStockCarry() {
			return stockCarry;
		}
		public void setStockCarry(Long stockCarry) {
			this.stockCarry = stockCarry;
		}
		public Long getCarry() {
			return carry;
		}
		public void setCarry(Long carry) {
			this.carry = carry;
		}
		public Long getInvestProjectId() {
			return investProjectId;
		}
		public void setInvestProjectId(Long investProjectId) {
			this.investProjectId = investProjectId;
		}
		public Long getPayType() {
			return payType;
		}
		public void setPayType(Long payType) {
			this.payType = payType;
		}
		public String getPayId() {
			return payId;
		}
		public void setPayId(String payId) {
			this.payId = payId;
		}
		public String getPayResultUrl() {
			return payResultUrl;
		}
		public void setPayResultUrl(String payResultUrl) {
			this.payResultUrl = payResultUrl;
		}
		public Long getBackType() {
			return backType;
		}
		public void setBackType(Long backType) {
			this.backType = backType;
		}
		public Long getId() {
			return id;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public String getTradeNo() {
			return tradeNo;
		}
		public void setTradeNo(String tradeNo) {
			this.tradeNo = tradeNo;
		}
		public Long getPlatformMoney() {
			return platformMoney;
		}
		public void setPlatformMoney(Long platformMoney) {
			this.platformMoney = platformMoney;
		}
		public String getBankCode() {
			return bankCode;
		}
		public void setBankCode(String bankCode) {
			this.bankCode = bankCode;
		}
		public String getBankCardNo() {
			return bankCardNo;
		}
		public void setBankCardNo(String bankCardNo) {
			this.bankCardNo = bankCardNo;
		}
		public String getIdCard() {
			return idCard;
		}
		public void setIdCard(String idCard) {
			this.idCard = idCard;
		}
		public String getTrueName() {
			return trueName;
		}
		public void setTrueName(String trueName) {
			this.trueName = trueName;
		}
		public String getMobile() {
			return mobile;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}
	
	/**
	 * Declares the payment screen's views. Only tvInvestMoney, tvGuFenBiLi, tvCarry and
	 * tvPingTaiFeiYong have ids that match bindings in ProjectPayMoneyData.
	 */
	class ProjectPayMoneyHolder implements IAvHolder {
		@Id(R.id.titleBar)
        public TitleBar titleBar;
		
		@Id(R.id.tvInvestMoney)
		public TextView tvInvestMoney;
		
		@Id(R.id.tvGuFenBiLi)
		public TextView tvGuFenBiLi;
		
		/**
		 * rlGuFenBiLi and rlCarry are typed as plain View, so only View methods such as
		 * setVisibility are reachable without a cast.
		 */
		@Id(R.id.rlGuFenBiLi)
		public View rlGuFenBiLi;
		
		@Id(R.id.tvCarry)
		public TextView tvCarry;
		
		@Id(R.id.rlCarry)
		public View rlCarry;
		
		@Id(R.id.tvPingTaiFeiYong)
		public TextView tvPingTaiFeiYong;
		
		/**
		 * The four EditTexts from here to etPhoneNo are not bound to any field of
		 * ProjectPayMoneyData, so whatever is typed must be read from them directly.
		 */
		@Id(R.id.etBankCardNo)
		public EditText etBankCardNo;
		
		@Id(R.id.etCardNo)
		public EditText etCardNo;
		
		@Id(R.id.etName)
		public EditText etName;
		
		@Id(R.id.etPhoneNo)
		public EditText etPhoneNo;
		
		@Id(R.id.btnNowPayMoney)
		public Button btnNowPayMoney;
		
		@Id(R.id.llTouchMaYi)
		public View llTouchMaYi;
		
		@Id(R.id.rlSelectBank)
		public View rlSelectBank;
		
		@Id(R.id.btnPayMoneyBack)
		public Button btnPayMoneyBack;
		
		@Id(R.id.btnQueRenZhiFu)
		public Button btnQueRenZhiFu;
		
		@Id(R.id.tvSendEmailInfo)
		public TextView tvSendEmailInfo;
		
		@Id(R.id.btnZhiFuTouZi)
		public Button btnZhiFuTouZi;
		
		@Id(R.id.tvInvestAllmoney)
		public TextView tvInvestAllmoney;
		
		@Id(R.id.tvIdCardInfo)
		public TextView tvIdCardInfo;
		
		@Id(R.id.btnShangChuan)
		public Button btnShangChuan;
		
		@Id(R.id.btnFinishPayMoney)
		public Button btnFinishPayMoney;
		
		@Id(R.id.tvBankName)
		public TextView tvBankName;
		
		@Id(R.id.rlCardFront)
		public View rlCardFront;
		
		@Id(R.id.rlCardBack)
		public View rlCardBack;
		
		@Id(R.id.tvPayInfo)
		public TextView tvPayInfo;
		
		/**
		 * rlSuccessCarry and rlSuccessGuFenBiLi are views separate from rlCarry and rlGuFenBiLi,
		 * each with its own id.
		 */
		@Id(R.id.rlSuccessCarry)
		public View rlSuccessCarry;
		
		@Id(R.id.rlSuccessGuFenBiLi)
		public View rlSuccessGuFenBiLi;
	}
}
