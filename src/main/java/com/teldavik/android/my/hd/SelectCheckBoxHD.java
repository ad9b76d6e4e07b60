/*
 * Declares the holder and data model for a selection screen with a title bar, a list and a
 * checkbox. The data class binds an adapter to the list and a text value to the checkbox.
 */
package com.teldavik.android.my.hd;

import android.widget.CheckBox;
import android.widget.ListView;

import com.teldavik.android.R;
import com.teldavik.android.my.adapter.SelectCheckBoxAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/** 描述：下拉框界面表示层 */
public interface SelectCheckBoxHD {

	public static class SelectCheckBoxHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;

		@Id(R.id.lvSelect)
		public ListView lvSelect;

		@Id(R.id.cbDirection)
		public CheckBox cbDirection;

		/**
		 * This field has the same id as lvSelect, so both fields stand for the one list view.
		 */
		@Id(R.id.lvSelect)
		public ListView lvSelectCheckBox;
	}

	public static class SelectCheckBoxData implements IAvData {
		@DataBind(id = R.id.lvSelect, dataType = DataType.ADAPTER)
		public SelectCheckBoxAdapter SelectCheckBoxAdapter = new SelectCheckBoxAdapter();

		/**
		 * The field uses the default data type and is private. It is filled only through the
		 * one-argument constructor or the setter, and it stays null after the no-argument
		 * constructor.
		 */
		@DataBind(id = R.id.cbDirection)
		private String SelectCheckBoxName;

		public SelectCheckBoxData() {
		}

		public SelectCheckBoxData(String SelectCheckBoxName) {
			this.SelectCheckBoxName = SelectCheckBoxName;
		}

		/**
		 * @return the SelectCheckBoxName
		 */
		public String getSelectCheckBoxName() {
			return SelectCheckBoxName;
		}

		/**
		 * @param SelectCheckBoxName
		 *            the SelectCheckBoxName to set
		 */
		public void setSelectCheckBoxName(String SelectCheckBoxName) {
			this.SelectCheckBoxName = SelectCheckBoxName;
		}

	}
}
