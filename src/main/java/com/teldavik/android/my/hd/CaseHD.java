/*
 * Holder and data for the investment case screens. CaseHolder maps the title bar, two list views,
 * the save and add controls and a name label. CaseData serves both as the screen's data and as a
 * single case entry with a name and a type. Its two adapters are bound to lvCase and lvHasCase,
 * and caseName is bound to tvCaseName through @DataBind.
 */
package com.teldavik.android.my.hd;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.my.adapter.CaseAdapter;
import com.teldavik.android.my.adapter.HasCaseAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/**
 * 投资案例
 * 
 */
public interface CaseHD {
	public static class CaseHolder implements IAvHolder{
		/**
		 * 返回
		 */
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		/**
		 * 投资列表
		 */
		@Id(R.id.lvCase)
		public ListView lvCase;
		/**
		 * 保存
		 */
		@Id(R.id.btnCancel)
		public Button btnCancel;
		/**
		 * 加号
		 */
		@Id(R.id.tvAddCase)
		public TextView tvAddCase;
		/**
		 * 案例姓名
		 */
		@Id(R.id.tvCaseName)
		public TextView tvCaseName;
		
		/**
		 * 已投资列表
		 */
		@Id(R.id.lvHasCase)
		public ListView lvHasCase;
		
		/**
		 * Text投资案例
		 */
		@Id(R.id.yitouzicase)
		public TextView yitouzicase;
	}
	
	public static class CaseData implements IAvData{
		/**
		 * Leaves caseName null and caseType 0.
		 */
		public CaseData(){
			
		}
		
		/**
		 * Builds a case entry, for example new CaseData(name, 1) stores both values. It still
		 * creates the two adapters like any CaseData.
		 */
		public CaseData(String caseName, int caseType){
			this.caseName = caseName;
			this.caseType = caseType;
		}
		@DataBind(id = R.id.tvCaseName)
		private String caseName;
		/**
		 * A plain int with no binding, so it defaults to 0 when the no-argument constructor is
		 * used.
		 */
		private int caseType;
		
		/**
		 * 案例列表
		 */
		@DataBind(id = R.id.lvCase, dataType = DataType.ADAPTER)
		public CaseAdapter caseAdapter = new CaseAdapter();
		
		
		/**
		 * 已投资列表
		 */
		@DataBind(id = R.id.lvHasCase, dataType = DataType.ADAPTER)
		public HasCaseAdapter hasCaseAdapter = new HasCaseAdapter();
		
		public String getCaseName() {
			return caseName;
		}
		public void setCaseName(String caseName) {
			this.caseName = caseName;
		}
		public int getCaseType() {
			return caseType;
		}
		public void setCaseType(int caseType) {
			this.caseType = caseType;
		}
		
	}
}
