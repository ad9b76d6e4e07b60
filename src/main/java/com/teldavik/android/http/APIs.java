/*
 * Holds the app's server addresses and request tags as constants grouped in nested interfaces.
 * Base supplies the hosts, the timeout and the list of agreement pages. API builds each endpoint
 * by appending a path to Base.BASE_URL; only UPDATE_APP uses another base. API_CODE gives an
 * integer for each API name except the nested Chat endpoint. Every field is implicitly public
 * static final and built only from other constants, so changing a host in Base changes each URL
 * that uses it when the code is recompiled.
 */
package com.teldavik.android.http;

public interface APIs
{
	/**
	 * Hosts and shared settings; since each value is a constant, the other groups can build their
	 * URLs from these by concatenation.
	 */
	interface Base
	{
		String url = "http://www.invest-platform.example/";
		 String staticUrl="http://static.invest-platform.example/";
		String imageUrl = "http://file.invest-platform.example/";
		/**
		 * Nine page addresses under staticUrl. The first six file names are written out literally
		 * and the last three are already percent-encoded, so a new entry has to be written in
		 * whichever form the server expects. Entries are reached by position, so inserting one
		 * shifts the index of every later page.
		 */
		String[] services =
		{staticUrl + "app/用户服务协议.html", staticUrl + "app/创业项目众筹投资合作协议.html",
				staticUrl + "app/风险提示.html", staticUrl + "app/合格投资人平台投资合作协议.html",staticUrl + "app/领投人平台投资合作协议.html",staticUrl + "app/隐私政策.html",
				staticUrl + "app/%E5%85%B3%E4%BA%8E%E6%88%91%E4%BB%AC.html", staticUrl + "app/%E5%B9%B3%E5%8F%B0%E6%9C%BA%E5%88%B6.html",staticUrl + "app/%E8%81%94%E7%B3%BB%E6%88%91%E4%BB%AC.html",};
		String IP = "api.invest-platform.example";
		String PORT = "80";
		/**
		 * Joins the scheme, IP and PORT and ends with a slash, so the endpoint paths in API are
		 * written without a leading slash.
		 */
		String BASE_URL = "http://" + IP + ":" + PORT + "/";
		/**
		 * Evaluates to 60000.
		 */
		int TIME_OUT = 60 * 1000;
		/**
		 * 宝付
		 *
		 */
		String URL_BAOFOO_GATEWAY = "http://tgw.baofoo.com/paysdk/index";
	}

	/**
	 * Integer tags that match the API paths by name. The values run from 1 to 39 and each is used
	 * exactly once, but they are not in declaration order, so check the whole list before adding a
	 * tag; the next free value is 40.
	 */
	interface API_CODE
	{
		// 用户模块
		int TEL_MESSAGE_URL = 1;			// 获取验证码
		int USER_LOGIN = 2;					// 用户登录
		int USER_REG = 3;					// 用户注册
		int USER_NEWPASSWORD=4;				//获取新密码

		// 项目模块
		int PROJECT_LIST = 5; 				// 项目列表
		int PROJECT_INFO = 6;				// 项目概要信息
		int MYPROJECT_LIST = 7;				// 我的项目列表
		int PROJECT_INVESTORS = 8;			// 项目下投资人
		int INVEST_PROJECT = 9;				// 投资项目
		int INVEST_UPDATE = 10;				// 修改投资
		int INVEST_DEL = 11;				// 删除投资
		int PROJECT_FILES = 12;				// 路演文件列表
		int PROJECT_DYNAMICS = 13;			// 项目动态列表

		// 系统模块
		int ADIMAGES = 14; 					// 获取广告列表

		// 用户模块
		int USER_INFO = 15;					// 获取底层用户信息
		int FAITHACCOUNT_FIND=16;				// 获取用户信用金账户
		int FAITHACCOUNTRECORD_FIND=39;		// 获取用户信用金余额明细
		// 资金模块
		int TOPAY = 17; 					// 获取充值数据
		int PAYRESULT = 18; 				// 获取充值结果
		// 图片模块
		int IMAGE_HEAD = 19; 				// 上传头像
		int IMAGE_MEMBER = 20; 				// 上传资质图片
		// 会员模块
		int INVESTOR_INFO=21;				// 获取投资人详情
		int INVESTOR_ADD=30;					// 新增投资人
		int LEADINVESTOR_ADD=31;				// 申请成为领头人
		int MEMBER_INFO_UPDATE = 27;		// 完善或更新用户信息 
		int INVESTOR_INFO_UPDATE=22;			// 编辑投资人
		int MEMBER_UPDATE_TYPE=36;			// 修改投资人 领投人状态
		// 协议模块
		int AGREEMENT_FIND=23;				// 协议内容查询
		int AGREEMENT_VIEWCONTRACTURL=24;	// 合同预览
		int AGREEMENT_MOBILESIGNURL=25;		// 手机签名接口
		int AGREEMENT_SIGN=26;				// 签署投资协议
		// 区域模块
		int CITY_FIRST=28;					// 获取一级市
		int CITY_SECOND=29;					// 获取二级市
		// 群模块
		int CHATGROUP_ADDMEMBER=33;			// 群加入成员
		int CHATGROUP_DELMEMBER=38;			// 退群
		int CHATGROUP_FIND=32;				// 获取群组信息
		int CITY_FIND=34;					// 根据市或者省获取下级城市
		// 公共模块
		int UPDATE_APP=35;					// 版本检测
		int ADVISE=37;						// 意见反馈
	}

	/**
	 * Endpoint addresses, each made of a base constant plus a path.
	 */
	interface API
	{
		String TEL_MESSAGE_URL = Base.BASE_URL + "sms/sendcode";// 获取验证码
		String USER_LOGIN = Base.BASE_URL +"member/login";// 用户登录接口
		String USER_REG = Base.BASE_URL + "member/register";// 用户注册接口
    	String USER_NEWPASSWORD=Base.BASE_URL + "member/forgetpassword";// 忘记密码
		
		String PROJECT_LIST = Base.BASE_URL + "project/list";// 项目列表
		String PROJECT_INFO = Base.BASE_URL + "project/info";//项目详情
		String MYPROJECT_LIST = Base.BASE_URL + "project/myproject/list";// 我的项目列表
		String PROJECT_INVESTORS = Base.BASE_URL + "member/project/investor";// 项目下的投资人->跟投
		String INVEST_PROJECT = Base.BASE_URL + "project/invest";// 项目投资
		String INVEST_UPDATE = Base.BASE_URL + "project/invest/update";// 项目投资编辑
		String INVEST_DEL = Base.BASE_URL + "project/invest/del";// 项目投资删除
        String PROJECT_FILES=Base.BASE_URL + "project/projectdocument/find";// 项目投资文件
        String PROJECT_DYNAMICS=Base.BASE_URL + "project/projectnews/find";// 项目投资动态
        
        String ADIMAGES=Base.BASE_URL + "site/adimage/list";//获取广告列表
        
		String USER_INFO = Base.BASE_URL + "member/info";//获取底层用户信息
		String FAITHACCOUNT_FIND=Base.BASE_URL + "member/faithaccount/find";//获取用户信用金账户
		String FAITHACCOUNTRECORD_FIND=Base.BASE_URL + "member/faithaccountrecord/find";//获取用户信用金余额明细
		String TOPAY=Base.BASE_URL + "pay/topay/sdk";//获取充值数据
		String PAYRESULT=Base.BASE_URL + "pay/payresult";//获取充值结果
		String IMAGE_HEAD=Base.BASE_URL + "/image/head/fileupload";//上传头像
		String IMAGE_MEMBER=Base.BASE_URL + "image/member/fileupload";//上传资质图片
		String CITY_FIRST=Base.BASE_URL + "site/city/first";//获取一级市 初始化
		String CITY_SECOND=Base.BASE_URL + "site/city/second";//获取二级市 初始化
		String INVESTOR_INFO=Base.BASE_URL + "member/investor/info";//获取投资人详情
		String INVESTOR_ADD=Base.BASE_URL + "member/investor/add";//新增投资人
		String LEADINVESTOR_ADD=Base.BASE_URL + "member/leadinvestor/add";//申请成为领头人
        String MEMBER_INFO_UPDATE =Base.BASE_URL + "member/info/update";//完善或更新用户信息 
        String INVESTOR_INFO_UPDATE=Base.BASE_URL + "member/investor/info/update";//编辑投资人
        String MEMBER_UPDATE_TYPE=Base.BASE_URL + "member/type/update";//修改投资人 领投人状态
        
        String AGREEMENT_FIND=Base.BASE_URL + "agreement/find";//协议内容查询
        String AGREEMENT_VIEWCONTRACTURL=Base.BASE_URL + "agreement/viewcontracturl";//合同预览
        
        String AGREEMENT_MOBILESIGNURL=Base.BASE_URL + "agreement/mobilesignurl";//手机签名接口
        String AGREEMENT_SIGN= Base.BASE_URL + "agreement/sign";//签署投资协议
        
        String CHATGROUP_FIND=Base.BASE_URL + "chat/chatgroup/find";//获取群信息
        String CHATGROUP_ADDMEMBER=Base.BASE_URL + "chat/chatgroup/addmember";//加入群
        String CHATGROUP_DELMEMBER=Base.BASE_URL + "chat/chatgroup/delmember";//退群
        
        String CITY_FIND=Base.BASE_URL + "site/city/find";//根据市或者省获取下级城市
        /**
         * Built on Base.url, the site host, rather than on the API host, and points at a static
         * JSON file.
         */
        String UPDATE_APP =Base.url+"app/android/update.json";//版本检测
        String ADVISE=Base.BASE_URL + "site/advise";//意见反馈
    	/**
    	 * The group-member lookup has no matching tag in API_CODE.
    	 */
    	interface Chat
		{
			String FIND_GROUP_MEMBER = Base.BASE_URL + "chat/chatgroup/findgroupmember";// 获取群成员信息
		}
	}
}
