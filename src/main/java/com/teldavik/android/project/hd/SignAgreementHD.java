/*
 * Declares the two binding types for the agreement-signing screen: SignAgreementData carries one
 * agreement's fields and SignAgreementHolder holds that screen's views. Each holder field names
 * its view by resource id with @Id. The logo field of the data names the same imgIconProject view
 * with @DataBind, so the data class and the holder share that id. Both types are nested in an
 * interface, so they are implicitly static and can be created without an outer instance.
 */
package com.teldavik.android.project.hd;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

import java.util.Date;
import java.util.List;

/**
 * 签署协议页面交互
 */
public interface SignAgreementHD {
	/**
	 * Suppresses the serialization warning about a missing serialVersionUID, which this class does
	 * not declare.
	 */
	@SuppressWarnings("serial")
	class SignAgreementData implements IAvData {

		private Long id;// 签署协议的ID
		private Long projectId;// 项目ID
		private String fileName;// 文件名称
		private String filePath;// 文件路径
		private String signId;// 签署方案ID（签约的唯一标识，一个签约有一个标识）
		private String docId;// 文档ID（签約協議文檔的唯一標識）
		private Long signCount;// 需要签署的人数
		private Long hasSignCount;// 已签的人数
		private Long signStatus;// 签署的状态
		/**
		 * Loaded as an image into imgIconProject, with the prefix string placed before the stored
		 * value to form the address. icon_project is shown both while loading and if loading
		 * fails. If the static host changes, this prefix must change too.
		 */
		@DataBind(id = R.id.imgIconProject, dataType = DataType.IMG, failResId = R.drawable.icon_project, loadingResId = R.drawable.icon_project, prefix = "http://static.example/")
		private String logo;	
		private Date invalidTime;// 签署失效时间
		private Date createTime;// 签署协议生成时间
		private List<SignAgreementMemberHD.SignAgreementMemberData> agreementMembers;// 需要进行签署方的信息列表

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public Long getProjectId() {
			return projectId;
		}

		public void setProjectId(Long projectId) {
			this.projectId = projectId;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		public String getSignId() {
			return signId;
		}

		public void setSignId(String signId) {
			this.signId = signId;
		}

		public String getDocId() {
			return docId;
		}

		public void setDocId(String docId) {
			this.docId = docId;
		}

		public Long getSignCount() {
			return signCount;
		}

		public void setSignCount(Long signCount) {
			this.signCount = signCount;
		}

		public Long getHasSignCount() {
			return hasSignCount;
		}

		public void setHasSignCount(Long hasSignCount) {
			this.hasSignCount = hasSignCount;
		}

		public Long getSignStatus() {
			return signStatus;
		}

		public void setSignStatus(Long signStatus) {
			this.signStatus = signStatus;
		}

		public Date getInvalidTime() {
			return invalidTime;
		}

		public void setInvalidTime(Date invalidTime) {
			this.invalidTime = invalidTime;
		}

		public Date getCreateTime() {
			return createTime;
		}

		public void setCreateTime(Date createTime) {
			this.createTime = createTime;
		}

		public List<SignAgreementMemberHD.SignAgreementMemberData> getAgreementMembers() {
			return agreementMembers;
		}

		/**
		 * Stores the caller's list reference as given, so later changes to that list show through
		 * this object.
		 */
		public void setAgreementMembers(List<SignAgreementMemberHD.SignAgreementMemberData> agreementMembers) {
			this.agreementMembers = agreementMembers;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

	}

	/**
	 * Every id here must exist in the layout the screen inflates. imgIconProject is also the
	 * target of SignAgreementData's logo binding.
	 */
	class SignAgreementHolder implements IAvHolder {

		@Id(R.id.titleBar)
		public TitleBar titleBar;
		@Id(R.id.llSignAgreement)
		public View llSignAgreement;
		@Id(R.id.tvSignName)
		public TextView tvSignName;
		@Id(R.id.imgIconProject)
		public ImageView imgIconProject;
		@Id(R.id.tvSignNumInfo)
		public TextView tvSignNumInfo;
		@Id(R.id.btnOnlineAgreement)
		public Button btnOnlineAgreement;
		@Id(R.id.btnAgreement)
		public Button btnAgreement;
		@Id(R.id.llAgreementInfo)
		public View llAgreementInfo;
		/**
		 * Web view declared alongside the view-agreement button and the consent check box. No
		 * binding in this file fills it.
		 */
		@Id(R.id.wvUrl)
		public WebView wvUrl;
		@Id(R.id.btnViewAgreement)
		public Button btnViewAgreement;
		@Id(R.id.cbSignagreement)
		public CheckBox cbSignagreement;
		@Id(R.id.tvSignStatus)
		public TextView tvSignStatus;
	}
}
