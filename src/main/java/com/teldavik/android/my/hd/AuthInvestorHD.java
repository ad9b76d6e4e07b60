/*
 * Holder and data for the investor authentication screens. AuthInvestorHolder maps the views of
 * every step by @Id. Some fields are typed more loosely or differently than their names suggest:
 * et* fields are TextView and tvNoCard is a Button. AuthInvestorData holds the answers as plain
 * Strings with getters and setters and no @DataBind, so nothing fills it on its own. Fragments
 * write into it, as InvestorInvestmentFragment does for myinfo and experience, and null means a
 * value has not been given yet.
 */
package com.teldavik.android.my.hd;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

import java.util.List;

/**
 * 认证投资人handler
 * 
 */
public interface AuthInvestorHD {
	/**
	 * Each field's declared type must fit the view found under its id. A field typed Button whose
	 * view is some other widget would fail when the view is assigned.
	 */
	public static class AuthInvestorHolder implements IAvHolder{
		/**
		 * 返回
		 */
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		/**
		 * 步骤1-4字样
		 */
		@Id(R.id.tvFirst)
		public TextView tvFirst;
		/**
		 * 步骤1-4字样
		 */
		@Id(R.id.tvSecond)
		public TextView tvSecond;
		/**
		 * 步骤1-4字样
		 */
		@Id(R.id.tvThird)
		public TextView tvThird;
		
		/**
		 * 步骤1-4字样
		 */
		@Id(R.id.tvfour)
		public TextView tvfour;
		
		/**
		 * 步骤1-4字样
		 */
		@Id(R.id.tvfive)
		public TextView tvfive;
		/**
		 * 银行卡图片
		 */
		@Id(R.id.ivCard)
		public ImageView ivCard;
		/**
		 * 银行卡说明
		 */
		@Id(R.id.tvCard)
		public TextView tvCard;
		/**
		 * 真实姓名
		 */
		@Id(R.id.etRealName)
		public TextView etRealName;
		/**
		 * 投资目的
		 */
		@Id(R.id.rlCarry)
		public RelativeLayout rlCarry;
		
		/**
		 * 投资目的加对勾的图像
		 */
		@Id(R.id.ivCarry)
		public ImageView ivCarry;
		
		
		/**
		 * 单笔投资金额
		 */
		@Id(R.id.etMoney)
		public TextView etMoney;
		/**
		 * 投资方向
		 */
		@Id(R.id.rlDirection)
		public RelativeLayout rlDirection;
		
		
		/**
		 * 投资方向加对勾图像
		 */
		@Id(R.id.ivDirection)
		public ImageView ivDirection;
		/**
		 * iDno
		 */
		@Id(R.id.etNumber)
		public TextView etNumber;
		
		/**
		 * 投资经验
		 */
		@Id(R.id.rlExperience)
		public RelativeLayout rlExperience;
		
		
		/**
		 * 投资经验加对勾图像
		 */
		@Id(R.id.ivExperience)
		public ImageView ivExperience;
		/**
		 * 自我简介
		 */
		@Id(R.id.etIntroduction)
		public TextView etIntroduction;
		
		/**
		 * 已投资项目
		 */
		@Id(R.id.etSuccesscase)
		public TextView etSuccesscase;
		
		/**
		 * 投资倍数
		 */
		@Id(R.id.etMultiple)
		public TextView etMultiple;
		/**
		 * 提交
		 */
		@Id(R.id.btnFirst)
		public Button btnFirst;
		
		/**
		 * 第一步下一步
		 */
		@Id(R.id.btnSecond)
		public Button btnSecond;
		

		/**
		 * 上传银行卡后同意
		 */
		@Id(R.id.btnxieyi)
		public Button btnxieyi;
		

		/**
		 * 复选框
		 */
		@Id(R.id.cbIsCheck)
		public CheckBox cbIsCheck;

		
		/**
		 * 同意并提交
		 */
		@Id(R.id.btnThirdNext)
		public Button btnThirdNext;
		
		/**
		 * 真实姓名提示
		 */
		@Id(R.id.lff)
		public LinearLayout lff;
		
		/**
		 * 添加银行卡线性布局
		 */
		@Id(R.id.llCard)
		public LinearLayout llCard;
		/**
		 * 第三步线性布局
		 */
		@Id(R.id.llThrid)
		public LinearLayout llThrid;
		
		/**
		 * 添加身份证线性布局
		 */
		@Id(R.id.llID)
		public LinearLayout llID;
		
		
		/**
		 * 添加身份证正面相关联的排列
		 */
		@Id(R.id.rlFontID)
		public RelativeLayout rlFontID;
		
		/**
		 * 添加身份证正面的文字标题
		 */
		@Id(R.id.tvFontID)
		public TextView tvFontID;
		
		/**
		 * 添加身份证正面的文字图片
		 */
		@Id(R.id.ivFontID)
		public ImageView ivFontID;
		
		/**
		 * 添加身份证反面相关联的排列
		 */
		@Id(R.id.rlBackID)
		public RelativeLayout rlBackID;
		
		/**
		 * 添加身份证反面的文字标题
		 */
		@Id(R.id.tvBackID)
		public TextView tvBackID;
		
		
		/**
		 * 添加身份证反面的文字图片
		 */
		@Id(R.id.ivBackID)
		public ImageView ivBackID;
		
		/**
		 * 投资年限关联的排列
		 */
		@Id(R.id.rlWorkyear)
		public RelativeLayout rlWorkyear;
		/**
		 * 投资年限图片
		 */
		@Id(R.id.ivWorkyear)
		public ImageView ivWorkyear;
		/**
		 * 这个字段是为出现不是银行卡的情况出现的
		 */
		@Id(R.id.tvNoCard)
		public Button tvNoCard;

		/**
		 * 个人资料单选组
		 */
		@Id(R.id.rgMyinfo)
		public RadioGroup rgMyinfo;

		/**
		 * 我已详细阅读并确认
		 */
		@Id(R.id.btnNotic)
		public Button btnNotic;
		
	}
	
	/**
	 * All fields start null, and there is no constructor that fills them. Checks such as the
	 * experience null test rely on that.
	 */
	public static class AuthInvestorData implements IAvData{

		/**
		 * Real name; it is set and read only through the accessors below.
		 */
		private String realName;
		/**
		 * 个人资料
		 */
		private String myinfo;
		/**
		 * 年收入
		 */
		private String income;

		/**
		 * 社会资产
		 */
		private String assets;
		/**
		 * 年投资占比
		 */
		private String ratio;

		/**
		 * 投资对象
		 */
		private String options;
		
		/**
		 * 投资目的
		 */
		private String target;
		/**
		 * 投资经验
		 */
		private String experience;
		/**
		 * 投资观点
		 */
		private String views;
		
		/**
		 * 从业年限
		 */
		private String workyear;
		
		/**
		 * 投资的案例
		 */
		private String successcase;
		/**
		 * 投资倍数
		 */
		private String multiple;
		
		/**
		 * IDNO
		 */
		private String number;
		
		/**
		 * 单笔投资金额
		 */
		private String money;
		
		/**
		 * 投资方向
		 */
		private String direction;
		
		/**
		 * 自我简介
		 */
		private String introduction;
		
		/**
		 * 上传身份证的路径
		 */
		private String  idcardFront;
		/**
		 * 上传身份证的反面路径
		 */
		private String idcardBack;
		
		/**
		 * 上传银行卡路径
		 */
		private String titleCard;
		
		 
		/**
		 * A list of CaseData items; it stays null until setInvestmentCaseList is called.
		 */
		private List<CaseHD.CaseData> investmentCaseList;

		/**
		 * Returns the stored list itself, so adding to or removing from the result changes this
		 * data object's list.
		 */
		public List<CaseHD.CaseData> getInvestmentCaseList() {
			return investmentCaseList;
		}
		/**
		 * Keeps the caller's list by reference rather than copying it.
		 */
		public void setInvestmentCaseList(List<CaseHD.CaseData> investmentCaseList) {
			this.investmentCaseList = investmentCaseList;
		}
		public String getRealName() {
			return realName;
		}
		public void setRealName(String realName) {
			this.realName = realName;
		}
		public String getMyinfo() {
			return myinfo;
		}
		/**
		 * Receives the label text of the checked radio button from InvestorInvestmentFragment.
		 */
		public void setMyinfo(String myinfo) {
			this.myinfo = myinfo;
		}
		public String getIncome() {
			return income;
		}
		public void setIncome(String income) {
			this.income = income;
		}
		public String getAssets() {
			return assets;
		}
		public void setAssets(String assets) {
			this.assets = assets;
		}
		public String getRatio() {
			return ratio;
		}
		public void setRatio(String ratio) {
			this.ratio = ratio;
		}
		public String getOptions() {
			return options;
		}
		public void setOptions(String options) {
			this.options = options;
		}
		public String getTarget() {
			return target;
		}
		public void setTarget(String target) {
			this.target = target;
		}
		/**
		 * Null until a selection is returned; InvestorInvestmentFragment uses this null to keep
		 * the user on its step.
		 */
		public String getExperience() {
			return experience;
		}
		/**
		 * Set from the "selectName" extra returned by SelectActivity, which may itself be null.
		 */
		public void setExperience(String experience) {
			this.experience = experience;
		}
		public String getViews() {
			return views;
		}
		public void setViews(String views) {
			this.views = views;
		}
		public String getNumber() {
			return number;
		}
		public void setNumber(String number) {
			this.number = number;
		}
		public String getMoney() {
			return money;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public String getDirection() {
			return direction;
		}
		public void setDirection(String direction) {
			this.direction = direction;
		}
		/**
		 * carry is declared after its accessors; Java field order does not affect this. It is
		 * separate from target and has no holder binding here.
		 */
		public String getCarry() {
			return carry;
		}
		public void setCarry(String carry) {
			this.carry = carry;
		}
		private String carry;
		public String getWorkyear() {
			return workyear;
		}
		public void setWorkyear(String workyear) {
			this.workyear = workyear;
		}
		public String getSuccesscase() {
			return successcase;
		}
		public void setSuccesscase(String successcase) {
			this.successcase = successcase;
		}
		public String getMultiple() {
			return multiple;
		}
		public void setMultiple(String multiple) {
			this.multiple = multiple;
		}
		public String getIntroduction() {
			return introduction;
		}
		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}
		/**
		 * The documented path of the uploaded front of the ID card; null means nothing has been
		 * set.
		 */
		public String getIdcardFront() {
			return idcardFront;
		}
		public void setIdcardFront(String idcardFront) {
			this.idcardFront = idcardFront;
		}
		/**
		 * The back side is stored separately, so front and back can be set independently of each
		 * other.
		 */
		public String getIdcardBack() {
			return idcardBack;
		}
		public void setIdcardBack(String idcardBack) {
			this.idcardBack = idcardBack;
		}
		/**
		 * Path of the uploaded bank card image; null until set.
		 */
		public String getTitleCard() {
			return titleCard;
		}
		public void setTitleCard(String titleCard) {
			this.titleCard = titleCard;
		}
	}
}
