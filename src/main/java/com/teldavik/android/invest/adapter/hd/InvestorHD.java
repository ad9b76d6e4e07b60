/*
 * Describes an investor profile screen for the avlib binding library as two nested types.
 * InvestorHolder names each view by its layout id through @Id. InvestorData carries the profile
 * values, and @DataBind on some of its fields pairs a value with a view id that also appears in
 * the holder. The two sides are matched by those shared ids rather than by field names, so
 * changing a layout id means changing both. InvestorData also converts values in two accessors:
 * the nickname falls back to the real name, and money is divided by 10000 on the way in.
 */
package com.teldavik.android.invest.adapter.hd;

import android.view.View;
import android.widget.Button;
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

public interface  InvestorHD {
    public class InvestorHolder implements IAvHolder{
    	@Id(R.id.tvInvestor)//创业者
    	public TextView tvInvestor;
    	@Id(R.id.tvInvestorName)//文本
    	public TextView tvInvestorName;
    	@Id(R.id.llInvestor)
    	public View llInvestor;
    	@Id(R.id.llAuthentication)
    	public View llAuthentication;
    	@Id(R.id.tvAuthenticationInvester)//投资人认证
    	public View tvAuthenticationInvester;
    	@Id(R.id.tvAuthenticationChuangye)//创业者认证
    	public View tvAuthenticationChuangye;
    	@Id(R.id.llMemberInfo)
        public View llMemberInfo;
    	@Id(R.id.tvLeader)//领投
        public TextView tvLeader;
        @Id(R.id.tvChuangye)//创业者文本
        public TextView tvChuangye;
        @Id(R.id.tvCompany)
        public TextView tvCompany;
        @Id(R.id.tvPosition)
        public TextView tvPosition;
        @Id(R.id.tvInfoCompany)
        public TextView tvInfoCompany;
        @Id(R.id.tvInfoCity)
        public TextView tvInfoCity;
        @Id(R.id.tvCarry)
        public TextView tvCarry;
        @Id(R.id.tvExperience)
        public TextView tvExperience;
        @Id(R.id.tvDirection)
        public TextView tvDirection;
        @Id(R.id.tvCity)
        public TextView tvCity;
        @Id(R.id.tvIntroduction)
        public TextView tvIntroduction;
        @Id(R.id.btnStartChat)//发起约谈
        public Button btnStartChat;
        @Id(R.id.imgIconInvestor)
        public ImageView imgIconInvestor;
        @Id(R.id.titleBar)
        public TitleBar titleBar;
        @Id(R.id.llInvestView)//约谈头
        public View llInvestView;
        @Id(R.id.tvInvesterMoney)
        public TextView tvInvesterMoney;
        @Id(R.id.tvNumber)
        public TextView tvNumber;
        @Id(R.id.tvInvestmentCases)
        public TextView tvInvestmentCases;
        @Id(R.id.tvSuccesscase)
        public TextView tvSuccesscase;
    }
    public class InvestorData implements IAvData{
    	//个人信息
    	private Long            id;
    	private Long		 memberId;//用户 id
    	/**
    	 * Paired with the avatar ImageView as an image rather than as text; the annotation also
    	 * carries a fixed prefix alongside the stored value.
    	 */
    	@DataBind(id=R.id.imgIconInvestor,dataType=DataType.IMG,prefix="http://file.service.example/")
    	private String           headImage;   //头像
    	private String         		 realName;//真实姓名
    	@DataBind(id=R.id.tvIntroduction)
    	private String           introduction; //个人简介
    	@DataBind(id=R.id.tvCompany)
    	private String           company;   //创业者公司，投资者机构
    	private Integer          investedNum;
    	@DataBind(id=R.id.tvPosition)
    	private String           position;    //创业者职位
    	/**
    	 * Shown in tvInvestorName. The accessors below replace a null or empty value with
    	 * realName, so this field can end up holding the real name.
    	 */
    	@DataBind(id=R.id.tvInvestorName)
    	private String           nickName;   //为空时取realName
    	@DataBind(id=R.id.tvCity)
    	private String           city;     // 城市
    	private Date           updateTime; //上次信息更新时间
    	private Long             classType; //用户类型
    	//投资者数据信息
    	private String           workyear;   //工作年限
    	@DataBind(id=R.id.tvDirection)
    	private String           direction;     //意向领域
    	private String           target;       //投资诉求
    	@DataBind(id=R.id.tvExperience)
    	private String           experience;      //项目经验
    	private String           views;     
    	private String           ratio;         //股权占有比例 
    	private String           assets;        //是否接受顾问费
    	private String           options;       //是否有期权诉求
    	/**
    	 * The only bound field of type Long; every other field paired with a TextView is a String.
    	 */
    	@DataBind(id=R.id.tvSuccesscase)
    	private Long       successcase;    //成功案例
    	private String           investmentCase;    //历史投资案例
    	private Long             money;  //意向投资金额
    	private String           number;    //投资频率
    	private String           idcardNum;//身份证
    	private String           idcardFront;//身份证正面
    	private String           idcardBack;//身份证背面
    	private String           income;//年收入
    	private String          titleCard;//名片
    	private String   		  multiple;//投资过几轮
    	@DataBind(id=R.id.tvCarry)
    	private String carry;//拎包服务
    	private Long casenum;//投资案例数量
    	private Long casemoney;//案例金额
    	/**
    	 * Cases typed by the nested data class of InvestmentCaseObjectHD; the list is stored and
    	 * returned as given, with no copy and no null check.
    	 */
    	private List<InvestmentCaseObjectHD.InvestmentCaseObjectData> investmentCaseList;//投资案例
    	private Long enterpriserType;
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
    		this.memberId= memberId;
    	}
    	public String getHeadImage() {
    		return headImage;
    	}
    	public void setHeadImage(String headImage) {
    		this.headImage= headImage;
    	}
    	public String getRealName() {
    		return realName;
    	}
    	public void setRealName(String realName) {
    		this.realName= realName;
    	}
    	public String getCompany() {
    		return company;
    	}
    	public void setCompany(String company) {
    		this.company= company;
    	}
    	public Integer getInvestedNum() {
    		return investedNum;
    	}
    	public void setInvestedNum(Integer investedNum) {
    		this.investedNum= investedNum;
    	}
    	public String getIdcardNum() {
    		return idcardNum;
    	}
    	public void setIdcardNum(String idcardNum) {
    		this.idcardNum= idcardNum;
    	}
    	public String getIdcardFront() {
    		return idcardFront;
    	}
    	public void setIdcardFront(String idcardFront) {
    		this.idcardFront= idcardFront;
    	}
    	public String getIdcardBack() {
    		return idcardBack;
    	}
    	public void setIdcardBack(String idcardBack) {
    		this.idcardBack= idcardBack;
    	}
    	public String getIncome() {
    		return income;
    	}
    	public void setIncome(String income) {
    		this.income= income;
    	}
    	public String getAssets() {
    		return assets;
    	}
    	public void setAssets(String assets) {
    		this.assets= assets;
    	}

    	public String getRatio() {
    		return ratio;
    	}
    	public void setRatio(String ratio) {
    		this.ratio= ratio;
    	}
    	public String getOptions() {
    		return options;
    	}
    	public void setOptions(String options) {
    		this.options= options;
    	}
    	public String getTarget() {
    		return target;
    	}
    	public void setTarget(String target) {
    		this.target= target;
    	}
    	public String getExperience() {
    		return experience;
    	}
    	public void setExperience(String experience) {
    		this.experience= experience;
    	}
    	public String getViews() {
    		return views;
    	}
    	public void setViews(String views) {
    		this.views= views;
    	}
    	public String getDirection() {
    		return direction;
    	}
    	public void setDirection(String direction) {
    		this.direction= direction;
    	}
    	public String getNumber() {
    		return number;
    	}
    	public void setNumber(String number) {
    		this.number= number;
    	}
    	public Long getMoney() {
    		return money;
    	}
    	/**
    	 * Stores the amount divided by 10000 using integer division, so 125000 becomes 12 and 9999
    	 * becomes 0. getMoney returns that divided value, so passing it back through this setter
    	 * divides again (12 becomes 0). A null argument throws NullPointerException when it is
    	 * unboxed for the division.
    	 */
    	public void setMoney(Long money) {
    		this.money= money/10000;
    	}
    	public Date getUpdateTime() {
    		return updateTime;
    	}
    	public void setUpdateTime(Date updateTime) {
    		this.updateTime= updateTime;
    	}
    	public String getInvestmentCase() {
    		return investmentCase;
    	}
    	public void setInvestmentCase(String investmentCase) {
    		this.investmentCase= investmentCase;
    	}
    	public Long getCasenum() {
    		return casenum;
    	}
    	public void setCasenum(Long casenum) {
    		this.casenum= casenum;
    	}
    	public Long getCasemoney() {
    		return casemoney;
    	}
    	public void setCasemoney(Long casemoney) {
    		this.casemoney= casemoney;
    	}
    	public Long getSuccesscase() {
    		return successcase;
    	}
    	public void setSuccesscase(Long successcase) {
    		this.successcase= successcase;
    	}
    	public String getMultiple() {
    		return multiple;
    	}
    	public void setMultiple(String multiple) {
    		this.multiple = multiple;
    	}
    	public String getCarry() {
    		return carry;
    	}
    	public void setCarry(String carry) {
    		this.carry= carry;
    	}
    	public String getWorkyear() {
    		return workyear;
    	}
    	public void setWorkyear(String workyear) {
    		this.workyear= workyear;
    	}
		public String getIntroduction() {
			return introduction;
		}
		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}
		public String getPosition() {
			return position;
		}
		public void setPosition(String position) {
			this.position = position;
		}
		/**
		 * Falls back to realName when the stored nickname is null or empty, and writes the
		 * fallback into the field. Example: nickName "" with realName "A" returns "A" and stores
		 * "A", so later calls keep returning "A" even if realName changes. If realName is also
		 * null or empty, the fallback is tried again on the next call.
		 */
		public String getNickName() {
			if(nickName==null||nickName.equals("")){
				nickName = getRealName();
			}
			return nickName;
		}   
		/**
		 * Applies the same fallback at set time, using realName as it stands at that moment, so
		 * the order of setter calls matters. If this runs before setRealName with a null or empty
		 * argument, it stores the still-unset realName, and only the later fallback in getNickName
		 * picks up the real name.
		 */
		public void setNickName(String nickName) {
			if(nickName==null||nickName.equals("")){
				this.nickName = getRealName();
			}else{
				this.nickName = nickName;
			}
		}
		public List<InvestmentCaseObjectHD.InvestmentCaseObjectData> getInvestmentCaseList() {
			return investmentCaseList;
		}
		public void setInvestmentCaseList(List<InvestmentCaseObjectHD.InvestmentCaseObjectData> investmentCaseList) {
			this.investmentCaseList = investmentCaseList;
		}
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public Long getClassType() {
			return classType;
		}
		public void setClassType(Long classType) {
			this.classType = classType;
		}
		public Long getEnterpriserType() {
			return enterpriserType;
		}
		public void setEnterpriserType(Long enterpriserType) {
			this.enterpriserType = enterpriserType;
		}
		public String getTitleCard() {
			return titleCard;
		}
		public void setTitleCard(String titleCard) {
			this.titleCard = titleCard;
		}
		
    }
}
