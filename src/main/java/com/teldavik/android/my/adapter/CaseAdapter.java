/*
 * Supplies the CaseHolder that AvAdapter uses for each case row, with the row layout set by
 * item_case.
 */
package com.teldavik.android.my.adapter;

import com.teldavik.android.R;
import com.teldavik.android.my.hd.CaseHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_case)
public class CaseAdapter extends AvAdapter<CaseHD.CaseHolder, CaseHD.CaseData> {
	@Override
	public CaseHD.CaseHolder newHolder() {
		return new CaseHD.CaseHolder();
	}
}
