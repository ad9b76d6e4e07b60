/*
 * Pairs a holder, whose TextView is found through its @Id resource, with a data object carrying
 * one amount as a nullable Long, so a missing amount stays null rather than zero.
 */
package com.teldavik.android.project.hd;

import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 诚意金明细列表项
 */
public interface FaithaccountDetailHD {

	public static class FaithaccountDetailHolder implements IAvHolder {
		// 金额
		@Id(R.id.tvFaithMoney)
		public TextView tvFaithMoney;
	}

	public static class FaithaccountDetailData implements IAvData {
		// 金额(元)
		private Long money;

		public Long getMoney() {
			return money;
		}

		public void setMoney(Long money) {
			this.money = money;
		}
	}
}
