/*
 * Holder and data pair for the region settings screen. ArealHolder fields are filled from the
 * layout by their @Id view ids. ArealData's provinceAdapter is attached to lvProvince as its
 * adapter through @DataBind, so filling that adapter fills the province list.
 */
package com.teldavik.android.my.hd;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.my.adapter.ProvinceAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/**
 * 地区设置
 * 
 */
public interface ArealHD {

	public static class ArealHolder implements IAvHolder{
		/**
		 * 返回
		 */
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		/**
		 * 目录表布局
		 */
		@Id(R.id.llCity)
		public LinearLayout llCity;
		/**
		 *当前所在城市的目录表
		 */
		@Id(R.id.tvCurrentCity)
		public TextView tvCurrentCity;
		/**
		 *城市目录列表
		 */
		@Id(R.id.lvProvince)
		public ListView lvProvince;
	
	}
	
	/**
	 * The adapter is created at field initialisation, so each ArealData owns its own adapter and
	 * is never null.
	 */
	public static class ArealData implements IAvData{
		/**
		 * 主要数据adapter
		 */
		@DataBind(id = R.id.lvProvince, dataType = DataType.ADAPTER)
		public ProvinceAdapter provinceAdapter  = new ProvinceAdapter();
	}
	
}
