/*
 * Binding types for the all-investors list screen. The holder names a title bar and a
 * pull-to-refresh list by layout id, and the data pairs that same list id with an InvestorAdapter
 * through an ADAPTER binding.
 */
package com.teldavik.android.invest.hd;

import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.invest.adapter.InvestorAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface AllinvestorHD {

	public class AllinvestorHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		@Id(R.id.lvInvestor)
        public XListView lvInvestor;
	}
	
	public class AllinvestorData implements IAvData {
		/**
		 * Created with each data object, so every screen instance gets its own adapter.
		 */
		@DataBind(id=R.id.lvInvestor,dataType = DataType.ADAPTER)
		public InvestorAdapter allInvestorAdapter = new InvestorAdapter();
	}
}
