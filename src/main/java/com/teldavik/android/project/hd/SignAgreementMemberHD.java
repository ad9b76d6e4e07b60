/*
 * Describes one party to an agreement as a holder with no views and a data object of plain fields:
 * who signs, whether they have signed, their email, and where on which page their signature goes.
 * The data is filled and read through its getters and setters only; nothing is bound to a view
 * here.
 */
package com.teldavik.android.project.hd;

import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 协议签署方信息
 */
public interface SignAgreementMemberHD {
	/**
	 * Holds no views.
	 */
	class SignAgreementMemberHolder implements IAvHolder {

	}

	/**
	 * One party of SignAgreementData.agreementMembers.
	 */
	class SignAgreementMemberData implements IAvData {

		private Long memberId;// 签署人的用户ID
		private Long status;// 签署状态：1 待签署，2 已签署
		private String email;// 签署人邮箱
		/**
		 * Both coordinates are Strings and the page number an Integer, so any of the three is null
		 * while unset.
		 */
		private String signx;// 签名位置横坐标
		private String signy;// 签名位置纵坐标
		private Integer signPageNum;// 签名所在页码

		public Long getMemberId() {
			return memberId;
		}

		public void setMemberId(Long memberId) {
			this.memberId = memberId;
		}

		public Long getStatus() {
			return status;
		}

		public void setStatus(Long status) {
			this.status = status;
		}

		public String getEmail() {
			return email;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public String getSignx() {
			return signx;
		}

		public void setSignx(String signx) {
			this.signx = signx;
		}

		public String getSigny() {
			return signy;
		}

		public void setSigny(String signy) {
			this.signy = signy;
		}

		public Integer getSignPageNum() {
			return signPageNum;
		}

		public void setSignPageNum(Integer signPageNum) {
			this.signPageNum = signPageNum;
		}
	}
}
