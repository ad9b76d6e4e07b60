/*
 * Pairs a holder that binds no views with a data class that carries only a case name, so
 * investment cases can use the avlib holder/data list types.
 */
package com.teldavik.android.invest.adapter.hd;

import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 投资案例，InvestorData.investmentCaseList 的元素
 */
public interface InvestmentCaseObjectHD {
	/**
	 * Holds no views.
	 */
	public class InvestmentCaseObjectHolder implements IAvHolder {

	}

	public class InvestmentCaseObjectData implements IAvData {
		private String caseName;// 案例名称

		public String getCaseName() {
			return caseName;
		}

		public void setCaseName(String caseName) {
			this.caseName = caseName;
		}
	}
}
