/*
 * One row of the first-level city list: the name is shown in tvProvinceName through DataBind,
 * while the id travels with the row unshown.
 */
package com.teldavik.android.my.adapter.hd;

import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 一级城市（省）列表的一行
 * 
 */
public interface ProvinceHD {

	public static class ProvinceHolder implements IAvHolder {
		/**
		 * 一级城市名
		 */
		@Id(R.id.tvProvinceName)
		public TextView tvProvinceName;
	}

	/**
	 * site/city/first 返回的条目
	 */
	public static class ProvinceData implements IAvData {
		/**
		 * Not bound to any view.
		 */
		private String id;
		@DataBind(id = R.id.tvProvinceName)
		private String name;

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
	}
}
