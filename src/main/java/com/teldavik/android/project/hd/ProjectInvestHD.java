/*
 * Holds the state and views of the project investment screen. ProjectInvestData carries an
 * investment record through getters and setters. Only projectName, money and firstPayTime are
 * tagged with display ids, and those ids match TextView fields in ProjectInvestHolder. The other
 * fields, such as ids, pay status and platform amounts, travel with the record without being tied
 * to a view by annotation. The holder also lists inputs, a checkbox and buttons for entering and
 * adding amounts.
 */
package com.teldavik.android.project.hd;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

import java.util.Date;

public interface ProjectInvestHD {
	/**
	 * Every numeric field is a boxed Long and both dates are java.util.Date, so every field starts
	 * as null. A getter returns null until its setter runs, and unboxing that null to long throws
	 * NullPointerException.
	 */
	class ProjectInvestData implements IAvData
	{
	    private Long id;
	    private Long memberId;
	    private Long projectId;

	    @DataBind(id=R.id.tvProjectName)
	    private String projectName; // 项目名称

	    /**
	     * The suffix 万 is carried on the binding, not stored in the field, so money holds only the
	     * bare number.
	     */
	    @DataBind(id=R.id.tvInvestMoney, suffix="万")
	    private Long money; // 投资金额

	    /**
	     * The prefix label is carried on the binding, so firstPayTime stays a plain Date with none
	     * of that text stored in it.
	     */
	    @DataBind(id=R.id.tvFirstPayTime, prefix="打款截至日期为：")
	    private Date firstPayTime; // 预首次约付款时间

	    private Long payMoney; // 已支付金额
	    private Long payStatus;

	    private Long carry;
	    private Date coolTime;
	    private Long type;

	    private Long platformMoney;
	    private Long platformPaystatus;
	    private Long partnerAgreement;
	    private Long investId;
	    
	    public Long getId() {
			return id;
		}
		public void setId(Long id) {
			this.id = id;
		}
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
		public String getProjectName() {
			return projectName;
		}
		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}
		public Long getMoney() {
			return money;
		}
		public void setMoney(Long money) {
			this.money = money;
		}
		public Date getFirstPayTime() {
			return firstPayTime;
		}
		public void setFirstPayTime(Date firstPayTime) {
			this.firstPayTime = firstPayTime;
		}
		public Long getPayMoney() {
			return payMoney;
		}
		public void setPayMoney(Long payMoney) {
			this.payMoney = payMoney;
		}
		public Long getPayStatus() {
			return payStatus;
		}
		public void setPayStatus(Long payStatus) {
			this.payStatus = payStatus;
		}
		public Long getCarry() {
			return carry;
		}
		public void setCarry(Long carry) {
			this.carry = carry;
		}
		public Date getCoolTime() {
			return coolTime;
		}
		public void setCoolTime(Date coolTime) {
			this.coolTime = coolTime;
		}
		public Long getType() {
			return type;
		}
		public void setType(Long type) {
			this.type = type;
		}
		public Long getPlatformMoney() {
			return platformMoney;
		}
		public void setPlatformMoney(Long platformMoney) {
			this.platformMoney = platformMoney;
		}
		public Long getPlatformPaystatus() {
			return platformPaystatus;
		}
		public void setPlatformPaystatus(Long platformPaystatus) {
			this.platformPaystatus = platformPaystatus;
		}
		public Long getPartnerAgreement() {
			return partnerAgreement;
		}
		public void setPartnerAgreement(Long partnerAgreement) {
			this.partnerAgreement = partnerAgreement;
		}
		public Long getInvestId() {
			return investId;
		}
		public void setInvestId(Long investId) {
			this.investId = investId;
		}
	}

	/**
	 * Holds every view of the investment screen. llInvestNoTime and llInvestHaveTime are two
	 * separate containers. tvInvestCoolTime has no matching binding in ProjectInvestData.
	 */
	class ProjectInvestHolder implements IAvHolder
	{
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		
		@Id(R.id.llInvestNoTime)
		public View llInvestNoTime;
		
		@Id(R.id.llInvestHaveTime)
		public View llInvestHaveTime;
		
		@Id(R.id.btnBack)
		public Button btnBack;
		
		@Id(R.id.btnInvestor)
		public Button btnInvestor;
		
		@Id(R.id.tvProjectName)
		public TextView tvProjectName;
		
		@Id(R.id.tvInvestMoney)
		public TextView tvInvestMoney;
		
		@Id(R.id.tvFirstPayTime)
		public TextView tvFirstPayTime;
		
		@Id(R.id.tvInvestCoolTime)
		public TextView tvInvestCoolTime;
		
		/**
		 * There are three separate amount inputs: etInvestAmount, etAddAmount and
		 * etAddInvestAmount. Each has its own id, so reading one never reads the others.
		 */
		@Id(R.id.etInvestAmount)
		public EditText etInvestAmount;
		
		@Id(R.id.tvPTFX)
		public TextView tvPTFX;
		
		@Id(R.id.cbInvest)
		public CheckBox cbInvest;
		
		@Id(R.id.btnPayMoney)
		public Button btnPayMoney;
		
		@Id(R.id.etAddAmount)
		public EditText etAddAmount;
		
		@Id(R.id.btnAddInvestor)
		public Button btnAddInvestor;
		
		@Id(R.id.tvInvestSuccessInfo)
		public TextView tvInvestSuccessInfo;
		
		@Id(R.id.etAddInvestAmount)
		public EditText etAddInvestAmount;
		
		@Id(R.id.btnComfirmAdd)
		public Button btnComfirmAdd;
		
		
	}
}
