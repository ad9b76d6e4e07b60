/*
 * View holder and data for the second-level city screen. CityData serves both as the screen's
 * data, whose cityAdapter fills the list, and as each city entry. An entry carries the city's id
 * and name and its parent first-level city.
 */
package com.teldavik.android.my.hd;

import android.widget.ListView;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.my.adapter.CityAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/**
 * 二级城市
 * 
 */
public interface CityHD {

	public static class CityHolder implements IAvHolder {
		/**
		 * 返回
		 */
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		/**
		 * 城市列表
		 */
		@Id(R.id.lvCity)
		public ListView lvCity;
		/**
		 * 城市名
		 */
		@Id(R.id.tvCityName)
		public TextView tvCityName;
	}

	/**
	 * 城市（site/city/second、site/city/find 返回的条目），也是选择城市页面的数据
	 */
	public static class CityData implements IAvData {
		/**
		 * 城市列表adapter
		 */
		@DataBind(id = R.id.lvCity, dataType = DataType.ADAPTER)
		public CityAdapter cityAdapter = new CityAdapter();

		/**
		 * Not bound to a view; together with parentId and parentName it identifies a city under
		 * its first-level city.
		 */
		private String id;
		/**
		 * 城市名
		 */
		@DataBind(id = R.id.tvCityName)
		private String name;
		/**
		 * 所属一级城市
		 */
		private String parentId;
		/**
		 * Not bound to a view, like parentId.
		 */
		private String parentName;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getParentId() {
			return parentId;
		}

		public void setParentId(String parentId) {
			this.parentId = parentId;
		}

		public String getParentName() {
			return parentName;
		}

		public void setParentName(String parentName) {
			this.parentName = parentName;
		}
	}
}
