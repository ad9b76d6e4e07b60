/*
 * Supplies the CityHolder that AvAdapter uses for each city row, with the row layout set by
 * item_city.
 */
package com.teldavik.android.my.adapter;

import com.teldavik.android.R;
import com.teldavik.android.my.hd.CityHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_city)
public class CityAdapter extends AvAdapter<CityHD.CityHolder, CityHD.CityData> {

	@Override
	public CityHD.CityHolder newHolder() {
		return new CityHD.CityHolder();
	}

}
