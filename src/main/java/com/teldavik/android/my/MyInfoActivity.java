/*
 * Loads the signed-in member's profile and investor record with two POST requests sent together
 * from onCreate, then shows a fragment chosen by the member's role. Every completed member or
 * investor request, whether it succeeds or fails, passes through httpSuccess or httpFailure,
 * selected by request code, and raises requestNum. handData copies whatever has arrived into data,
 * and once the count is 2 it picks the fragment and binds the views. Click ids not handled here go
 * to the current fragment.
 */
package com.teldavik.android.my;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.entity.member.MemberDO;
import com.teldavik.android.entity.site.ImageDO;
import com.teldavik.android.invest.adapter.hd.InvestorHD;
import com.teldavik.android.my.fragment.MyEntrepreneurFragment;
import com.teldavik.android.my.fragment.MyInvestorFragment;
import com.teldavik.android.my.fragment.MyLeaderFragment;
import com.teldavik.android.my.hd.MyInfoHD.MyInfoData;
import com.teldavik.android.my.hd.MyInfoHD.MyInfoHolder;
import com.teldavik.android.util.AppUtils;
import com.teldavik.android.util.RoleUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.util.MediaUtils;
import com.altevan.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.activity_my_info)
public class MyInfoActivity extends BaseActivity<MyInfoHolder, MyInfoData> implements HttpCallback {

	/**
	 * Request codes given to postJson and returned to the callbacks so the responses can be told
	 * apart.
	 */
	private static final int USER_INFO = 15;
	private static final int PHOTO_QUERY = 19;
	private static final int INVESTOR_INFO = 21;
	
	private MemberDO memberDO = null;
	private InvestorHD.InvestorData investorData = null;
	/**
	 * Counts finished member and investor requests; only the exact value 2 triggers fragment
	 * selection and binding, and PHOTO_QUERY responses never change it.
	 */
	private int requestNum = 0;
	boolean isChange = false;
	
	private MyInvestorFragment myInvestorFragment;
	private MyLeaderFragment myLeaderFragment;
	private MyEntrepreneurFragment myEntrepreneurFragment;
	
	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		initFragment();
		// Registers this activity to receive the results of both requests sent below.
		getHttpReq().setHttpCallback(this);
		loadInvestor();
		loadMember();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadMember() {
		// Without a connection this request is not sent, so it never adds to requestNum and the
		// fragment is not opened.
		if (NetworkUtil.isConnect(this)) {
			long id = AppUtils.getMemberId(this);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", id);
			
			getHttpReq().postJson("http://api.demo-platform.example:80/member/info", USER_INFO, params);
			showDialog("正在加载中");
		} else {
			CommonUtils.showToast(this, "网络链接失败，请检查你的网络设置");
		}
	}


	private void loadInvestor() {
		System.out.println("----------------investor222222222222222");
		if (NetworkUtil.isConnect(this)) {
			long id = AppUtils.getMemberId(this);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("memberId", id);
			getHttpReq().postJson("http://api.demo-platform.example:80/member/investor/info", INVESTOR_INFO, params);
			showDialog("正在加载中");
		} else {
			CommonUtils.showToast(this, "网络链接失败，请检查你的网络设置");
		}
	}
	
	private void initFragment() {
		myInvestorFragment = new MyInvestorFragment();
		myLeaderFragment = new MyLeaderFragment();
		myEntrepreneurFragment = new MyEntrepreneurFragment();
	}

	@Override
	public MyInfoData newData() {
		return new MyInfoData();
	}

	@Override
	public MyInfoHolder newHolder() {
		return new MyInfoHolder();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnLeft:
			break;
		case R.id.btnMyInfoEdit: // 进入编辑
			CommonUtils.openActivity(this, MyInfoEditActivity.class);
			break;
		case R.id.myImg:  //打开大图
			if (memberDO != null) { // 用户信息未加载时没有头像
				String[] imageUrl = new String[]{ "http://file.demo-platform.example/"+memberDO.getHeadImage() };
				MediaUtils.imageBrowser(this,1,imageUrl);
			}
			break;
		default:
			// Any other id is forwarded to the inherited curFragment, which is set once
			// openFragmentByCondition has run.
			curFragment.onClick(v);
			break;
		}
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		closeDialog();
		switch (api_code) {
		case USER_INFO:
			// A failed request still counts, so the screen is built from whichever response did
			// arrive.
			requestNum++;
			System.out.println("------------1111111 :::: error:::"+error);
			CommonUtils.showToast(this, "加载数据失败");
			handData();
			break;
		case INVESTOR_INFO:
			requestNum++;
			System.out.println("------------22222222 :::: error:::"+error);
			CommonUtils.showToast(this, "加载数据失败");
			handData();
			break;
		case PHOTO_QUERY:
			CommonUtils.showToast(this, "加载数据失败");
			break;
		}
	}

	@Override
	public void httpLoading(int api_code, long total, long current, boolean isUploading) {
		switch (api_code) {
		case USER_INFO:
			System.out.println("--------------------USER_INFO ----loading");
			break;
		case INVESTOR_INFO:
			System.out.println("--------------------INVESTOR_INFO ----loading");
			break;
		}
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		closeDialog();
		System.out.println("---------返回的值："+resInfo.result);
		ResultBean rBean = JSON.parseObject(resInfo.result,ResultBean.class);
		// err 404 counts as a completed request but leaves the matching field null, because data
		// is parsed only for 0.
		if (rBean.getErr()==0 ||rBean.getErr()==404){   //0代表成功
			switch (api_code) {
			case USER_INFO: //用户信息
				requestNum++;
				if(rBean.getErr()==0) {
					memberDO = JSON.parseObject(rBean.getData(), MemberDO.class);
				}
				handData();
				break;
			case INVESTOR_INFO:
				requestNum++;
				if(rBean.getErr()==0) {
					investorData = JSON.parseObject(rBean.getData(), InvestorHD.InvestorData.class);
				}
				handData();
				break;
			case PHOTO_QUERY:
				ImageDO imageDO = JSON.parseObject(rBean.getData(), ImageDO.class);
				String path = imageDO.getImageRelativePath();
				System.out.println("---------------------------------文件地址"+path);
				break;
			}
		} else if (api_code == USER_INFO || api_code == INVESTOR_INFO) { // 其他错误码也算一次完成
			requestNum++;
			CommonUtils.showToast(this, rBean.getMsg());
			handData();
		}
	}
	public void handData() {
		System.out.println("-----------------requestNum::::"+requestNum);
		// Only non-null results are copied, so a failed request leaves data's existing value in
		// place.
		if(memberDO!=null)
		 data.setMem(memberDO);
		if(investorData!=null)
		 data.setInvestor(investorData);
		if (requestNum == 2) { // 两个接口都执行完才执行
		   System.out.println("--------------有没有????????");
		   openFragmentByCondition();
		   dataBindAll();
		}
	}
	
	private void openFragmentByCondition(){
		// If the member did not load, both codes stay 0, and 0 falls through to the entrepreneur
		// fragment.
		int ct = 0;
		int et = 0;
		if(memberDO!=null && !memberDO.equals("")){
			ct =  memberDO.getClassType();
			et =  memberDO.getEnterpriserType();
		}
		RoleUtils.myInfoRole(ct, et, holder);
		// classType 2 picks the investor fragment, 4 the leader fragment, and anything else the
		// entrepreneur fragment; each one receives the same data object before it is opened into
		// myInfoFrame.
		if (ct==2) { // 投资者
			myInvestorFragment.setData(data);
			openFragment(R.id.myInfoFrame, myInvestorFragment);
		} else if(ct==4){ // 领投人
			myLeaderFragment.setData(data);
			openFragment(R.id.myInfoFrame, myLeaderFragment);
		}else{
			myEntrepreneurFragment.setData(data);
			openFragment(R.id.myInfoFrame, myEntrepreneurFragment);
		}
	}
}
