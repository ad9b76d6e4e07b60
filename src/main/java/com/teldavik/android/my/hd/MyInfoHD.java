/*
 * Holds the profile shown on the profile screens and the edit screen. MyInfoData merges two server
 * replies: setMem copies the member fields and setInvestor the investor fields. Each setter
 * touches only its own fields, so the replies can arrive in either order. Fields with @DataBind
 * appear in the view with that id; the ID card, business card and case list fields have no
 * binding.
 */
package com.teldavik.android.my.hd;

import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.entity.member.MemberDO;
import com.teldavik.android.invest.adapter.hd.InvestmentCaseObjectHD;
import com.teldavik.android.invest.adapter.hd.InvestorHD;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

import java.util.List;

/**
 * 个人资料（我的资料页、三种角色的资料片段、资料编辑页共用）
 * 
 */
public interface MyInfoHD {

	public static class MyInfoHolder implements IAvHolder {
		/**
		 * 返回
		 */
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		/**
		 * 合格创业者标签
		 */
		@Id(R.id.tvChuangye)
		public TextView tvChuangye;
		/**
		 * 合格投资人标签
		 */
		@Id(R.id.tvInvestor)
		public TextView tvInvestor;
		/**
		 * 合格领投人标签
		 */
		@Id(R.id.tvLeader)
		public TextView tvLeader;
		/**
		 * 身份证上传状态
		 */
		@Id(R.id.tvIdCardInfo)
		public TextView tvIdCardInfo;
		/**
		 * 名片上传状态
		 */
		@Id(R.id.tvTitleCard)
		public TextView tvTitleCard;
		/**
		 * 投资案例
		 */
		@Id(R.id.tvInvestmentCase)
		public TextView tvInvestmentCase;
	}

	/**
	 * 会员信息（member/info）与投资人信息（member/investor/info）合在一起显示
	 */
	public static class MyInfoData implements IAvData {
		/**
		 * 头像，相对路径
		 */
		@DataBind(id = R.id.myImg, dataType = DataType.IMG, prefix = "http://file.demo-platform.example/", loadingResId = R.drawable.default_avatar, failResId = R.drawable.default_avatar)
		private String headImage;
		/**
		 * 昵称，为空时取真实姓名
		 */
		@DataBind(id = R.id.tvNickName)
		private String nickName;
		/**
		 * 真实姓名
		 */
		@DataBind(id = R.id.tvRealName)
		private String realName;
		/**
		 * 公司，机构
		 */
		@DataBind(id = R.id.tvCompany)
		private String company;
		/**
		 * 所在地区
		 */
		@DataBind(id = R.id.tvArea)
		private String area;
		/**
		 * 职位
		 */
		@DataBind(id = R.id.tvPosition)
		private String position;
		/**
		 * 个人简介
		 */
		@DataBind(id = R.id.tvIntroduction)
		private String introduction;
		/**
		 * 投资方向
		 */
		@DataBind(id = R.id.tvDirection)
		private String direction;
		/**
		 * 投资经验
		 */
		@DataBind(id = R.id.tvExperience)
		private String experience;
		/**
		 * 单项目预计投资金额（万元）
		 */
		@DataBind(id = R.id.tvMoney, suffix = "万元")
		private Long money;
		/**
		 * 准备投资项目数
		 */
		@DataBind(id = R.id.tvNumber)
		private String number;
		/**
		 * 期望收益分配比
		 */
		@DataBind(id = R.id.tvCarry)
		private String carry;
		/**
		 * 投资管理工作经验
		 */
		@DataBind(id = R.id.tvWorkyear)
		private String workyear;
		/**
		 * 成功退出案例数
		 */
		@DataBind(id = R.id.tvSuccesscase)
		private Long successcase;
		/**
		 * 成功退出最高倍数
		 */
		@DataBind(id = R.id.tvMultiple)
		private String multiple;
		/**
		 * 身份证正面、反面，名片（相对路径）
		 */
		private String idcardFront;
		/**
		 * Not bound to a view, like idcardFront.
		 */
		private String idcardBack;
		private String titleCard;
		/**
		 * 投资案例
		 */
		private List<InvestmentCaseObjectHD.InvestmentCaseObjectData> investmentCaseList;

		/**
		 * 取会员信息
		 */
		public void setMem(MemberDO memberDO) {
			this.realName = memberDO.getRealName();
			// A null or empty nickname falls back to the real name: nickname "" with real name "X"
			// gives "X".
			if (memberDO.getNickName() != null && !memberDO.getNickName().equals("")) {
				this.nickName = memberDO.getNickName();
			} else {
				this.nickName = memberDO.getRealName();
			}
			this.headImage = memberDO.getHeadImage();
			this.company = memberDO.getCompany();
			// With no area object, area keeps its previous value. Otherwise the two names join
			// with a space: first "A" and second "B" give "A B", and a null second gives "A".
			if (memberDO.getAreaObject() != null) {
				String second = memberDO.getAreaObject().getCitySecondName();
				this.area = memberDO.getAreaObject().getCityFirstName() + (second == null ? "" : " " + second);
			}
		}

		/**
		 * 取投资人信息
		 */
		public void setInvestor(InvestorHD.InvestorData investor) {
			// Every investor field is replaced, nulls included, so a reload clears any field the
			// server no longer returns.
			this.position = investor.getPosition();
			this.introduction = investor.getIntroduction();
			this.direction = investor.getDirection();
			this.experience = investor.getExperience();
			this.money = investor.getMoney();
			this.number = investor.getNumber();
			this.carry = investor.getCarry();
			this.workyear = investor.getWorkyear();
			this.successcase = investor.getSuccesscase();
			this.multiple = investor.getMultiple();
			this.idcardFront = investor.getIdcardFront();
			this.idcardBack = investor.getIdcardBack();
			this.titleCard = investor.getTitleCard();
			this.investmentCaseList = investor.getInvestmentCaseList();
		}

		public String getNickName() {
			return nickName;
		}

		public String getCompany() {
			return company;
		}

		public String getIntroduction() {
			return introduction;
		}

		public String getIdcardFront() {
			return idcardFront;
		}

		public String getIdcardBack() {
			return idcardBack;
		}

		public String getTitleCard() {
			return titleCard;
		}

		public List<InvestmentCaseObjectHD.InvestmentCaseObjectData> getInvestmentCaseList() {
			return investmentCaseList;
		}
	}
}
