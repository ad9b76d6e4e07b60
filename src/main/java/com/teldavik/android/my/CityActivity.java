/*
 * Shows the second-level cities of the province whose id arrives in the "id" extra. onCreate posts
 * the request, and httpSuccess appends the reply to the city adapter. A tap returns that city's id
 * and name as citySecondId and citySecondName with result code 1, which ArealActivity reads in
 * onActivityResult. A failure closes the dialog and shows a toast with the message.
 */
package com.teldavik.android.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.my.hd.CityHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市
 */
@Layout(R.layout.activity_city)
public class CityActivity extends BaseActivity<CityHD.CityHolder, CityHD.CityData>
		implements HttpCallback {

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before loadCity posts, so the reply is delivered to httpSuccess here.
		getHttpReq().setHttpCallback(this);

		holder.titleBar.setOnClickListener(this);
		// A missing extra gives null, which is still put under parentId.
		String id = getIntent().getStringExtra("id");
		loadCity(id);
		holder.lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("citySecondId", data.cityAdapter
						.getData(position).getId());
				intent.putExtra("citySecondName", data.cityAdapter
						.getData(position).getName());
				// Result code 1 is the only value ArealActivity's onActivityResult acts on.
				setResult(1,intent);
				finish();
			}

		});

	}

	/**
	 * 二级城市列表 
	 */
	private void loadCity(String id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("parentId", id);
		getHttpReq().postJson("http://api.service.example:80/site/city/second", APIs.API_CODE.CITY_SECOND, params);
		showDialog("正在加载信息");
	}

	@Override
	public CityHD.CityData newData() {
		return new CityHD.CityData();
	}

	@Override
	public CityHD.CityHolder newHolder() {
		return new CityHD.CityHolder();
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
		System.out.println(resInfo.result);
		// The dialog shown in loadCity is closed on this path and in httpFailure.
		closeDialog();
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		// An err other than 0 shows nothing and leaves the list empty.
		if (rBean.getErr().intValue() == 0) {
			switch (api_code) {
			case APIs.API_CODE.CITY_SECOND:

				List<CityHD.CityData> cityDatas = JSON.parseArray(rBean.getData(),
						CityHD.CityData.class);
				// addAll appends, and loadCity runs only once from onCreate, so entries are not
				// duplicated.
				data.cityAdapter.addAll(cityDatas);

				break;

			default:
				break;
			}

		}
	}

}
