/*
 * Declares the holder and the data model for one investor of a project, which
 * ProjectDetailActivity parses with fastjson from the investors reply. The data binds the head
 * image, the nickname and the company to a row's views. The image is loaded from the file host
 * with a default avatar while loading or on failure. id, type, real name, pay status and amount
 * are plain fields read by code. ProjectDetailActivity splits a list of these by type into lead
 * and follow investors, and uses id to open a member's profile.
 */
package com.teldavik.android.project.adapter.hd;

import android.view.View;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 项目投资人
 */
public interface ProjectInvestorHD {

	static class ProjectInvestorHolder implements IAvHolder {
		@Id(R.id.llInvestor)
		public View llInvestor;
	}

	static class ProjectInvestorData implements IAvData {
		/**
		 * 投资人的会员ID
		 */
		private Long id;

		/**
		 * 1 跟投人, 2 申请领投中, 3 领投人
		 */
		private Long type;

		/**
		 * Holds a path relative to the file host.
		 */
		@DataBind(id = R.id.imgIconInvestor, dataType = DataType.IMG, prefix = "http://file.example/", loadingResId = R.drawable.avator_default1, failResId = R.drawable.avator_default1)
		private String headImage;

		@DataBind(id = R.id.tvInvestorName)
		private String nickName;

		private String realName;

		@DataBind(id = R.id.tvCompany)
		private String company;

		/**
		 * 1 已认购未打款
		 */
		private Integer payStatus;

		/**
		 * Held in units of 10,000 once set through setInvestMoney, as shown before "万".
		 */
		private Long investMoney;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public Long getType() {
			return type;
		}

		public void setType(Long type) {
			this.type = type;
		}

		public String getHeadImage() {
			return headImage;
		}

		public void setHeadImage(String headImage) {
			this.headImage = headImage;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public String getCompany() {
			return company;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public Integer getPayStatus() {
			return payStatus;
		}

		public void setPayStatus(Integer payStatus) {
			this.payStatus = payStatus;
		}

		public Long getInvestMoney() {
			return investMoney;
		}

		/**
		 * Integer division drops the remainder: 250000 stores 25, 125000 stores 12, and anything
		 * below 10000 stores 0. The getter returns the stored value, already divided.
		 */
		public void setInvestMoney(Long investMoney) {
			// 元 → 万, as ProjectData.setMoney does.
			this.investMoney = investMoney / 10000;
		}
	}
}
