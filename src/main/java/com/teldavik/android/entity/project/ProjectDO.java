/*
 * Carries one project record as a mutable bean: owner and identity ids, amount figures,
 * descriptive text sections, time bounds, integer status codes, and nested area, company info,
 * team, image and video objects. Every field is a nullable wrapper or reference with a plain
 * getter and setter. No setter validates, converts or keeps related fields in step, so callers
 * must fill and read each field on its own.
 */
package com.teldavik.android.entity.project;

import com.teldavik.android.entity.BaseDO;

import java.util.Date;
import java.util.List;

/**
 * A new instance has every field null, so readers must null-check a Long or Integer before
 * unboxing it into a primitive, or a NullPointerException follows.
 */
public class ProjectDO extends BaseDO {
    /**
     * Ids are boxed Longs: comparing two of them with == checks object identity rather than value
     * outside the small cached range, so equals is needed.
     */
    private Long id;

    private Long memberId;

    private String name;

    private String shortSentence;

    /**
     * Amount figures are whole-number Longs, and this class attaches no unit, scale or sign rule
     * to them, so any value including a negative one is accepted.
     */
    private Long money;

    private Long support;

    private Long investor;

    private Long targetInvestment;

    private Long leastInvestment;

    private Long amount;

    private String stock;

    private String logo;

    /**
     * The images, video, teaminfo and area strings are kept alongside imagesList, videoList,
     * teaminfoList and areaObject; setting one form never updates the other, so both can disagree.
     */
    private String images;

    private String video;

    private String area;

    private String investDirection;

    private String summary;

    private String customerPoint;

    private String teaminfo;

    private String projectInfo;

    private String productInfo;

    private String market;

    private String financeAndData;

    private String corevalue;

    private String plan;

    private String reason;

    private String surveyReport;


    /**
     * The three Date fields hold mutable java.util.Date objects by reference, so changing a Date
     * returned by a getter changes this record as well.
     */
    private Date startTime;

    private Date endTime;

    private Date createTime;

    /**
     * Nested objects are stored and returned exactly as given, with no copy, and null is allowed
     * to mean nothing has been attached.
     */
    private ProjectAreaDO areaObject;

    private ProjectInfoDO projectInfoObject;

    /**
     * Lists are kept by reference, so adding to a list returned by a getter alters this record; a
     * null list and an empty list are distinct states here.
     */
    private List<ProjectTeamInfoDO> teaminfoList;

    private List<ProjectImageDO> imagesList;

    private List<ProjectVideoDO> videoList;

    /**
     * The city string is separate from area and areaObject, and nothing in this class links their
     * values.
     */
    private String city;

    private Integer overTime;

    private Long investMoney;

    private Integer investCarry;

    private String investReason;


    /**
     * The integer codes from here on carry no defined range or meaning in this class; any value,
     * including null, is accepted unchanged.
     */
    private Integer status;

    private Integer recommend;

    private Integer investType;

    //投资人ID
    private Integer investId;

    private Integer payStatus;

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

    public void setName(String name) {
        this.name = name;
    }

    public String getShortSentence() {
        return shortSentence;
    }

    public void setShortSentence(String shortSentence) {
        this.shortSentence = shortSentence;
    }

    public Long getMoney() {
        return money;
    }

    public void setMoney(Long money) {
        this.money = money;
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

    public void setTargetInvestment(Long targetInvestment) {
        this.targetInvestment = targetInvestment;
    }

    public Long getLeastInvestment() {
        return leastInvestment;
    }

    public void setLeastInvestment(Long leastInvestment) {
        this.leastInvestment = leastInvestment;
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

    /**
     * Returns the raw code without mapping; assigning a null result to an int throws a
     * NullPointerException.
     */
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

    /**
     * No check keeps startTime before endTime, so a record may hold them in either order or with
     * one or both missing.
     */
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

    public ProjectAreaDO getAreaObject() {
        return areaObject;
    }

    public void setAreaObject(ProjectAreaDO areaObject) {
        this.areaObject = areaObject;
    }

    public ProjectInfoDO getProjectInfoObject() {
        return projectInfoObject;
    }

    public void setProjectInfoObject(ProjectInfoDO projectInfoObject) {
        this.projectInfoObject = projectInfoObject;
    }

    public List<ProjectTeamInfoDO> getTeaminfoList() {
        return teaminfoList;
    }

    public void setTeaminfoList(List<ProjectTeamInfoDO> teaminfoList) {
        this.teaminfoList = teaminfoList;
    }

    public List<ProjectImageDO> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<ProjectImageDO> imagesList) {
        this.imagesList = imagesList;
    }

    public List<ProjectVideoDO> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<ProjectVideoDO> videoList) {
        this.videoList = videoList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    /**
     * investId is an Integer while id and memberId are Longs, so comparing it with those needs a
     * conversion first; Integer.equals on a Long is always false.
     */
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

}
