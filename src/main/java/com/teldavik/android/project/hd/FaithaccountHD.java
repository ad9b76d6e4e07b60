/*
 * Pairs a holder that finds only the title bar by its @Id resource with a data object holding one
 * nullable Long amount; unlike GroupData's fields, that amount carries no @DataBind annotation.
 */
package com.teldavik.android.project.hd;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/**
 * 诚意金账户：缴纳诚意金提示页面与诚意金查询结果
 */
public interface FaithaccountHD {

	public static class FaithaccountHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;
	}

	public static class FaithaccountData implements IAvData {
		// 诚意金
		private Long faithValue;

		public Long getFaithValue() {
			return faithValue;
		}

		public void setFaithValue(Long faithValue) {
			this.faithValue = faithValue;
		}
	}
}
