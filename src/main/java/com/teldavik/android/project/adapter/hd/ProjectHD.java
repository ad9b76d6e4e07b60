/*
 * Defines the view holder and the data object for a project view, built on the avlib IAvHolder and
 * IAvData interfaces. Holder fields are matched to layout views through Id, and ProjectData fields
 * marked DataBind name the view that shows them, optionally with an image mode, placeholders, a
 * prefix or a suffix. Several setters reshape the value before storing it: the name and short
 * sentence are cut to fixed lengths and three money amounts are divided by 10000, so callers must
 * pass raw values exactly once. ProjectData also nests area, info, team, image, video and investor
 * objects from the sibling HD types.
 */
package com.teldavik.android.project.adapter.hd;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.widget.PGridView;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

import java.util.Date;
import java.util.List;

/**
 * Project adapter的IAvData，IAvHolder类
 * 
 * 
 */
public interface ProjectHD {

	/**
	 * @ID 项目详情ViewHolder
	 * 
	 * 
	 */
	static class ProjectHolder implements IAvHolder {
		/**
		 * Root view of the layout; ProjectData has no DataBind field for it.
		 */
		@Id(R.id.parent)
		public View parent;

		@Id(R.id.imgIconProject)
		public ImageView imgIconProject;

		@Id(R.id.tvProjectName)
		public TextView tvProjectName;

		@Id(R.id.shortSentence)
		public TextView shortSentence;

		@Id(R.id.tvCity)
		public TextView tvCity;

		/**
		 * tvCompany, tvSale, tvInverse, tvMoney, projectProgressBar and status have no DataBind
		 * counterpart in ProjectData, so nothing in this file fills them.
		 */
		@Id(R.id.tvCompany)
		public TextView tvCompany;

		@Id(R.id.tvSale)
		public TextView tvSale;

		@Id(R.id.tvInverse)
		public TextView tvInverse;

		@Id(R.id.tvMoney)
		public TextView tvMoney;

		@Id(R.id.tvSummary)
		public TextView tvSummary;

		@Id(R.id.projectProgressBar)
		public ProgressBar projectProgressBar;

		@Id(R.id.tvAmount)
		public TextView tvAmount;

		@Id(R.id.tvLeastInvestment)
		public TextView tvLeastInvestment;

		@Id(R.id.tvStock)
		public TextView tvStock;

		@Id(R.id.tvFllowInvestor)
		public TextView tvFllowInvestor;

		@Id(R.id.status)
		public TextView status;
		
		/**
		 * llInvestors, gvInvestor and btnMore are also unbound here; gvInvestor is a PGridView
		 * from the app's widget package.
		 */
		@Id(R.id.llInvestors)
		public View llInvestors;
		
		@Id(R.id.gvInvestor)
		public PGridView gvInvestor;
		
		@Id(R.id.btnMore)
		public ImageView btnMore;
		

	}

	/**
	 * @ID 项目详情当前项目对象
	 * 
	 * 
	 */
	@SuppressWarnings("unused")
	static class ProjectData implements IAvData {

		/**
		 * Bound to tvProjectName; setName stores at most 10 characters plus an ellipsis.
		 */
		@DataBind(id = R.id.tvProjectName)
		private String name;

		@DataBind(id = R.id.shortSentence)
		private String shortSentence;

		/**
		 * city is bound to tvCity, while area and areaObject are kept only as state.
		 */
		@DataBind(id = R.id.tvCity)
		private String city;

		private String area;

		/**
		 * Holds the amount already divided by 10000 by setMoney, and has no bound view.
		 */
		private Long money;

		/**
		 * Bound to tvSummary and stored as given, with no truncation, unlike name.
		 */
		@DataBind(id = R.id.tvSummary)
		private String summary;

		private String corevalue;

		/**
		 * Integer, so it is null until set; the holder's status view is not bound to it.
		 */
		private Integer status;

		/**
		 * startTime, endTime, createTime and firstPayTime hold Date objects by reference and have
		 * no bound view.
		 */
		private Date startTime;

		private Date endTime

		;
		/**
		 * Shown in tvFllowInvestor wrapped by the prefix and suffix, e.g. 12 becomes 投资人(12人).
		 */
		@DataBind(id = R.id.tvFllowInvestor, prefix = "投资人(", suffix = "人)")
		private Long investor;

		/**
		 * Not bound; tvAmount shows targetInvestment instead.
		 */
		private Long amount;

		/**
		 * Kept as a String, so whatever formatting the source gives is shown as-is before the %
		 * suffix.
		 */
		@DataBind(id = R.id.tvStock, suffix = "%")
		private String stock;

		/**
		 * The stored value is the path without the fixed URL prefix, which the binding prepends;
		 * the project icon drawable is shown while loading and on failure.
		 */
		@DataBind(id = R.id.imgIconProject, dataType = DataType.IMG, loadingResId = R.drawable.icon_project, failResId = R.drawable.icon_project, prefix = "http://file.example/")
		private String logo;

		private String investDirection;

		/**
		 * Bound to tvAmount with the 万 suffix, which matches setTargetInvestment dividing by
		 * 10000.
		 */
		@DataBind(id = R.id.tvAmount, suffix = "万")
		private Long targetInvestment;

		@DataBind(id = R.id.tvLeastInvestment, suffix = "万")
		private Long leastInvestment;

		private String images;

		private String video;

		private String customerPoint;

		private String teaminfo;

		private String projectInfo;

		private String productInfo;

		private String market;

		private String financeAndData;

		private String plan;

		private Date createTime;

		private Long memberId;

		private Long id;

		private String reason;

		private String surveyReport;

		private Integer recommend;

		private Long support;

		private String investReason;

		private Long investMoney;

		private Integer investCarry;

		private Integer investType;

		private Integer investId;

		private Integer overTime;

		private Integer payStatus;

		private Long payMoney;

		/**
		 * Stored as given, with no division by 10000, unlike leastInvestment and targetInvestment.
		 */
		private Long mostInvestment;

		private Date firstPayTime;

		/**
		 * Long, unlike the other status fields, which are Integer or int.
		 */
		private Long leaderStatus;
		
		/**
		 * Primitive int, so it reads 0 rather than null when never set; totalPageNum behaves the
		 * same.
		 */
		private int afterInvestStatus;
		
		private int totalPageNum;

		/**
		 * area, projectInfo, teaminfo, images and video each have an object or list counterpart
		 * here; each setter stores only its own side, so changing one leaves the other as it was.
		 */
		private ProjectAreaHD.ProjectAreaData areaObject;

		private ProjectInfoHD.ProjectInfoData projectInfoObject;

		private List<ProjectTeamInfoHD.ProjectTeamInfoData> teaminfoList;

		private List<ProjectImageHD.ProjectImageData> imagesList;

		private List<ProjectVideoHD.ProjectVideoData> videoList;

		private List<ProjectInvestorHD.ProjectInvestorData> investorList;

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

		public String getName() {
			return name;
		}

		/**
		 * A null name throws NullPointerException at length(). A name over 10 characters keeps its
		 * first 10 and gains "...", e.g. a 12-character name is stored as 13 characters; a name of
		 * exactly 10 is stored unchanged. Length counts UTF-16 units.
		 */
		public void setName(String name) {
			if (name.length() > 10) {
				name = name.substring(0, 10) + "...";
			}
			this.name = name;
		}

		public String getShortSentence() {
			return shortSentence;
		}

		/**
		 * Same rule as setName with a limit of 13, so the stored sentence is at most 16
		 * characters; null throws NullPointerException.
		 */
		public void setShortSentence(String shortSentence) {
			if (shortSentence.length() > 13) {
				shortSentence = shortSentence.substring(0, 13) + "...";
			}
			this.shortSentence = shortSentence;
		}

		public Long getMoney() {
			return money;
		}

		/**
		 * Integer division by 10000 drops the remainder: 1,234,567 becomes 123 and anything below
		 * 10000 becomes 0. A null argument throws NullPointerException on unboxing. Because
		 * getMoney returns the divided value, passing it back through setMoney divides again.
		 */
		public void setMoney(Long money) {
			this.money = money / 10000;
		}

		public Long getSupport() {
			return support;
		}

		public void setSupport(Long support) {
			this.support = support;
		}

		public Long getInvestor() {
			return investor;
		}

		public void setInvestor(Long investor) {
			this.investor = investor;
		}

		public Long getTargetInvestment() {
			return targetInvestment;
		}

		/**
		 * Same division as setMoney, e.g. 5,000,000 becomes 500, which tvAmount shows as 500万.
		 */
		public void setTargetInvestment(Long targetInvestment) {
			this.targetInvestment = targetInvestment / 10000;
		}

		public Long getLeastInvestment() {
			return leastInvestment;
		}

		/**
		 * Same division, e.g. 200,000 becomes 20 for tvLeastInvestment.
		 */
		public void setLeastInvestment(Long leastInvestment) {
			this.leastInvestment = leastInvestment / 10000;
		}

		public Long getAmount() {
			return amount;
		}

		public void setAmount(Long amount) {
			this.amount = amount;
		}

		public String getStock() {
			return stock;
		}

		public void setStock(String stock) {
			this.stock = stock;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public String getImages() {
			return images;
		}

		public void setImages(String images) {
			this.images = images;
		}

		public String getVideo() {
			return video;
		}

		public void setVideo(String video) {
			this.video = video;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getInvestDirection() {
			return investDirection;
		}

		public void setInvestDirection(String investDirection) {
			this.investDirection = investDirection;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public String getCustomerPoint() {
			return customerPoint;
		}

		public void setCustomerPoint(String customerPoint) {
			this.customerPoint = customerPoint;
		}

		public String getTeaminfo() {
			return teaminfo;
		}

		public void setTeaminfo(String teaminfo) {
			this.teaminfo = teaminfo;
		}

		public String getProjectInfo() {
			return projectInfo;
		}

		public void setProjectInfo(String projectInfo) {
			this.projectInfo = projectInfo;
		}

		public String getProductInfo() {
			return productInfo;
		}

		public void setProductInfo(String productInfo) {
			this.productInfo = productInfo;
		}

		public String getMarket() {
			return market;
		}

		public void setMarket(String market) {
			this.market = market;
		}

		public String getFinanceAndData() {
			return financeAndData;
		}

		public void setFinanceAndData(String financeAndData) {
			this.financeAndData = financeAndData;
		}

		public String getCorevalue() {
			return corevalue;
		}

		public void setCorevalue(String corevalue) {
			this.corevalue = corevalue;
		}

		public String getPlan() {
			return plan;
		}

		public void setPlan(String plan) {
			this.plan = plan;
		}

		public Integer getStatus() {
			return status;
		}

		public void setStatus(Integer status) {
			this.status = status;
		}

		public Integer getRecommend() {
			return recommend;
		}

		public void setRecommend(Integer recommend) {
			this.recommend = recommend;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public String getSurveyReport() {
			return surveyReport;
		}

		public void setSurveyReport(String surveyReport) {
			this.surveyReport = surveyReport;
		}

		public Date getStartTime() {
			return startTime;
		}

		public void setStartTime(Date startTime) {
			this.startTime = startTime;
		}

		public Date getEndTime() {
			return endTime;
		}

		public void setEndTime(Date endTime) {
			this.endTime = endTime;
		}

		public Date getCreateTime() {
			return createTime;
		}

		public void setCreateTime(Date createTime) {
			this.createTime = createTime;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public ProjectAreaHD.ProjectAreaData getAreaObject() {
			return areaObject;
		}

		public void setAreaObject(ProjectAreaHD.ProjectAreaData areaObject) {
			this.areaObject = areaObject;
		}

		public ProjectInfoHD.ProjectInfoData getProjectInfoObject() {
			return projectInfoObject;
		}

		public void setProjectInfoObject(
				ProjectInfoHD.ProjectInfoData projectInfoObject) {
			this.projectInfoObject = projectInfoObject;
		}

		public List<ProjectTeamInfoHD.ProjectTeamInfoData> getTeaminfoList() {
			return teaminfoList;
		}

		public void setTeaminfoList(
				List<ProjectTeamInfoHD.ProjectTeamInfoData> teaminfoList) {
			this.teaminfoList = teaminfoList;
		}

		public List<ProjectImageHD.ProjectImageData> getImagesList() {
			return imagesList;
		}

		public void setImagesList(
				List<ProjectImageHD.ProjectImageData> imagesList) {
			this.imagesList = imagesList;
		}

		public List<ProjectVideoHD.ProjectVideoData> getVideoList() {
			return videoList;
		}

		public void setVideoList(
				List<ProjectVideoHD.ProjectVideoData> videoList) {
			this.videoList = videoList;
		}

		public Integer getOverTime() {
			return overTime;
		}

		public void setOverTime(Integer overTime) {
			this.overTime = overTime;
		}

		public Long getInvestMoney() {
			return investMoney;
		}

		public void setInvestMoney(Long investMoney) {
			this.investMoney = investMoney;
		}

		public Integer getInvestCarry() {
			return investCarry;
		}

		public void setInvestCarry(Integer investCarry) {
			this.investCarry = investCarry;
		}

		public String getInvestReason() {
			return investReason;
		}

		public void setInvestReason(String investReason) {
			this.investReason = investReason;
		}

		public Integer getInvestType() {
			return investType;
		}

		public void setInvestType(Integer investType) {
			this.investType = investType;
		}

		public Integer getInvestId() {
			return investId;
		}

		public void setInvestId(Integer investId) {
			this.investId = investId;
		}

		public Integer getPayStatus() {
			return payStatus;
		}

		public void setPayStatus(Integer payStatus) {
			this.payStatus = payStatus;
		}

		public List<ProjectInvestorHD.ProjectInvestorData> getInvestorList() {
			return investorList;
		}

		public void setInvestorList(
				List<ProjectInvestorHD.ProjectInvestorData> investorList) {
			this.investorList = investorList;
		}

		public Long getPayMoney() {
			return payMoney;
		}

		/**
		 * payMoney, like investMoney, is stored as given, with no division by 10000.
		 */
		public void setPayMoney(Long payMoney) {
			this.payMoney = payMoney;
		}

		public Long getMostInvestment() {
			return mostInvestment;
		}

		public void setMostInvestment(Long mostInvestment) {
			this.mostInvestment = mostInvestment;
		}

		public Long getLeaderStatus() {
			return leaderStatus;
		}

		public void setLeaderStatus(Long leaderStatus) {
			this.leaderStatus = leaderStatus;
		}

		public int getAfterInvestStatus() {
			return afterInvestStatus;
		}

		public void setAfterInvestStatus(int afterInvestStatus) {
			this.afterInvestStatus = afterInvestStatus;
		}

		public Date getFirstPayTime() {
			return firstPayTime;
		}

		public void setFirstPayTime(Date firstPayTime) {
			this.firstPayTime = firstPayTime;
		}

		public int getTotalPageNum() {
			return totalPageNum;
		}

		public void setTotalPageNum(int totalPageNum) {
			this.totalPageNum = totalPageNum;
		}
		
		
	}

}
