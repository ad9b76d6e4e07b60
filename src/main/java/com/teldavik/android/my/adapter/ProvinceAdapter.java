/*
 * Supplies a new ProvinceHolder for each province row, with the layout named in @Layout set to
 * activity_province.
 */
package com.teldavik.android.my.adapter;

import com.teldavik.android.R;
import com.teldavik.android.my.adapter.hd.ProvinceHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.activity_province)
public class ProvinceAdapter extends AvAdapter<ProvinceHD.ProvinceHolder, ProvinceHD.ProvinceData> {
	@Override
	public ProvinceHD.ProvinceHolder newHolder() {
		return new ProvinceHD.ProvinceHolder();
	}

}
