/*
 * Holds the data and views of a project form. ProjectShenqingLingtouData shows the project name,
 * target investment, stock and carry in TextViews that the holder declares under the same ids, and
 * leaves memberId and projectId unbound. The holder also declares an amount input, a checkbox and
 * a button.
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

public interface ProjectShenqingLingtouHD {

	class ProjectShenqingLingtouData implements IAvData {

		@DataBind(id = R.id.tvProjectName)
		private String name;

		/**
		 * targetInvestment is a Long with the suffix 万元, while stock is a String with the suffix
		 * %. stock can therefore hold text such as 12.5, which a Long could not.
		 */
		@DataBind(id = R.id.tvTargetInvestment, suffix = "万元")
		private Long targetInvestment;

		@DataBind(id = R.id.tvStock, suffix = "%")
		private String stock;

		/**
		 * carry is the only one of the four bound fields with no prefix or suffix.
		 */
		@DataBind(id = R.id.tvCarry)
		private String carry;

		private Long memberId;
		private Long projectId;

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

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Long getTargetInvestment() {
			return targetInvestment;
		}

		public void setTargetInvestment(Long targetInvestment) {
			this.targetInvestment = targetInvestment;
		}

		public String getStock() {
			return stock;
		}

		public void setStock(String stock) {
			this.stock = stock;
		}

		public String getCarry() {
			return carry;
		}

		public void setCarry(String carry) {
			this.carry = carry;
		}

	}

	/**
	 * tvLeadCarry and rlCarry have no matching binding in ProjectShenqingLingtouData. rlCarry is a
	 * plain View, so only View methods are reachable without a cast.
	 */
	class ProjectShenqingLingtouHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;

		@Id(R.id.tvProjectName)
		public TextView tvProjectName;

		@Id(R.id.tvTargetInvestment)
		public TextView tvTargetInvestment;

		@Id(R.id.tvStock)
		public TextView tvStock;

		@Id(R.id.tvCarry)
		public TextView tvCarry;

		@Id(R.id.tvLeadCarry)
		public TextView tvLeadCarry;

		@Id(R.id.rlCarry)
		public View rlCarry;

		@Id(R.id.btnInvestor)
		public Button btnInvestor;

		@Id(R.id.tvPTFX)
		public TextView tvPTFX;

		@Id(R.id.etLingtouAmount)
		public EditText etLingtouAmount;

		@Id(R.id.cbInvest)
		public CheckBox cbInvest;

	}
}
