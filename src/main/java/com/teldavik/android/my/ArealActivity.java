/*
 * Lets the user choose a region in two steps and returns it to the caller with result code 1.
 * First-level provinces are fetched over HTTP into a list, and tapping one opens CityActivity with
 * the province id. The city that comes back is joined with the stored province id and name.
 * Alongside this, a Baidu LocationClient writes the current city into tvCurrentCity once. Tapping
 * llCity after that looks the city up by name and returns its parent and its own ids and names
 * directly. httpSuccess tells the two replies apart by API code.
 */
package com.teldavik.android.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.my.adapter.hd.ProvinceHD;
import com.teldavik.android.my.hd.ArealHD;
import com.teldavik.android.my.hd.CityHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加项目时 区域选择
 */
@Layout(R.layout.activity_areal)
public class ArealActivity extends BaseActivity<ArealHD.ArealHolder, ArealHD.ArealData>
		implements HttpCallback {
	/**
	 * Set on each province tap and read in onActivityResult, where they are paired with the city
	 * returned by CityActivity.
	 */
	String cityFirstId;
	String cityFirstName;
	LocationClient mLocClient;
	@Override
	public void onCreate() {
		super.onCreate();
		// Created and started here; onDestroy unregisters the listener and stops it, so a location
		// callback cannot reach a finished screen.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		holder.tvCurrentCity.setText("正在定位......");
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for repeated fixes 3000 ms apart, but only the first one changes the text, because
		// isFirstLoc guards the listener.
		option.setScanSpan(3000);
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		// Registered before loadProvince posts its request, so the reply reaches httpSuccess here.
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
		loadProvince();

		// One Intent is reused for every tap; putExtra overwrites "id" each time, so only the
		// latest province is sent.
		final Intent intent = new Intent(this, CityActivity.class);
		holder.lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("---------------点击");
				System.out.println("------------++++===="
						+ data.provinceAdapter.getData(position).getId());
				cityFirstId = data.provinceAdapter.getData(position).getId();
				cityFirstName = data.provinceAdapter.getData(position).getName();
				intent.putExtra("id", cityFirstId);
				// onActivityResult checks only resultCode, not this request code 1.
				startActivityForResult(intent, 1);

			}

		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.llCity:
			// Acts only after a fix has arrived; before that isFirstLoc is still true and the tap
			// is ignored.
			if (!isFirstLoc) {
				String city = holder.tvCurrentCity.getText().toString();
				// If the fix carried no city name, setText leaves the field empty, so the toast is
				// shown instead of a lookup.
				if (city != null && !city.equals("")) {
					loadCity(city);	
				}else {
					CommonUtils.showToast(this, "未开通服务");
				}
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 根据城市名查找所在城市
	 * @param city	城市名
	 */
	private void loadCity(String city){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("name", city);
		// The CITY_FIND code routes the reply to the city-lookup branch of httpSuccess.
		getHttpReq().postJson("http://api.service.example:80/site/city/find", APIs.API_CODE.CITY_FIND, params);
	}

	/**
	 * 一级城市列表
	 */
	private void loadProvince() {
		// The CITY_FIRST code routes the reply to the province branch. The dialog is closed in
		// httpSuccess or httpFailure.
		getHttpReq().postJson("http://api.service.example:80/site/city/first", APIs.API_CODE.CITY_FIRST, null);
		showDialog("正在加载信息");
	}

	@Override
	public ArealHD.ArealData newData() {
		return new ArealHD.ArealData();
	}

	@Override
	public ArealHD.ArealHolder newHolder() {
		return new ArealHD.ArealHolder();
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		closeDialog();
		CommonUtils.showToast(this, msg);
	}

	@Override
	public void httpLoading(int api_code, long total, long current,
			boolean isUploading) {

	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		closeDialog();
		System.out.println("===============result:::::" + resInfo.result);
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		// An err other than 0 is dropped without a message, leaving the list empty or the screen
		// open.
		if (rBean.getErr().intValue() == 0) {
			switch (api_code) {
			case APIs.API_CODE.CITY_FIRST:

				List<ProvinceHD.ProvinceData> provinceDatas = JSON.parseArray(
						rBean.getData(), ProvinceHD.ProvinceData.class);
				// addAll appends, and loadProvince runs only once from onCreate, so provinces are
				// not duplicated.
				data.provinceAdapter.addAll(provinceDatas);

				break;
			case APIs.API_CODE.CITY_FIND:
				System.out.println("=============city::::" + rBean.getData());
				List<CityHD.CityData> cityDatas = JSON.parseArray(rBean.getData(),
						CityHD.CityData.class);
				// Only the first match is used, and its parent fields supply the province. A null
				// or empty list leaves this screen open with no message.
				if (cityDatas != null && !cityDatas.isEmpty()) {
					Intent intent = new Intent();
					intent.putExtra("cityFirstId", cityDatas.get(0).getParentId());
					intent.putExtra("cityFirstName", cityDatas.get(0).getParentName());
					intent.putExtra("citySecondId", cityDatas.get(0).getId());
					intent.putExtra("citySecondName", cityDatas.get(0).getName());
					// Sends the same four extras and result code 1 as the manual path in
					// onActivityResult, so the caller gets one shape of result.
					setResult(1, intent);
					finish();
				}
				break;
			default:
				break;
			}

		}
	}

	@Override
	protected void onDestroy() {
		// 停止定位
		mLocClient.unRegisterLocationListener(myListener);
		mLocClient.stop();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pressing back in CityActivity returns no intent, so nothing is passed on and this screen
		// stays open.
		if (data != null) {
			System.out.println("---------------resultCode===="+resultCode);
			 // CityActivity returns code 1 with citySecondId and citySecondName when a city is
			 // tapped.
			 if (resultCode == 1) {
			String citySecondId = data.getStringExtra("citySecondId");
			String citySecondName = data.getStringExtra("citySecondName");
			Intent i = new Intent();
			i.putExtra("cityFirstId", cityFirstId);
			i.putExtra("cityFirstName", cityFirstName);
			i.putExtra("citySecondId", citySecondId);
			i.putExtra("citySecondName", citySecondName);
			setResult(1, i);
			finish();
			 }
		}
	}

	/**
	 * 定位请求回调函数
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (isFirstLoc) {
				// Cleared on the first fix, so later fixes every 3000 ms do not overwrite the
				// text. This also enables the llCity lookup.
				isFirstLoc = false;
				holder.tvCurrentCity.setText(location.getCity());
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

	}

	
	/**
	 * Created together with the activity instance, before onCreate runs, so it is non-null when
	 * registerLocationListener is called.
	 */
	public MyLocationListener myListener = new MyLocationListener();
	private  boolean isFirstLoc = true;// 是否首次定位
}
