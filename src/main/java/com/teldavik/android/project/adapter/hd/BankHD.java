/*
 * Holds the holder and the data for one row of a bank list. The holder finds the name view by id,
 * and the data binds the name to it, while the bank code stays unbound for callers to read through
 * getId.
 */
package com.teldavik.android.project.adapter.hd;

import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 银行列表项
 */
public interface BankHD {

	public static class BankHolder implements IAvHolder {
		// 银行名称
		@Id(R.id.tvBankItemName)
		public TextView tvBankItemName;
	}

	public static class BankData implements IAvData {
		// 银行代码
		private String id;

		// 银行名称
		@DataBind(id = R.id.tvBankItemName)
		private String name;

		public BankData(String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
