/*
 * Lists image items but caps the number of rows: getCount never returns more than four, so any
 * items beyond the fourth are never shown.
 */
package com.teldavik.android.main.fragment.adapter;

import com.teldavik.android.R;
import com.teldavik.android.main.fragment.adapter.hd.ImgHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_img)
public class ImgAdapter extends AvAdapter<ImgHD.ImgHolder, ImgHD.ImgData> {
	private final int SIZE = 4;

	@Override
	public int getCount() {
		// Counts of four or more give SIZE: six items show four rows, three items show three.
		return super.getCount() > SIZE - 1 ? SIZE : super.getCount();
	}

	@Override
	public ImgHD.ImgHolder newHolder() {
		return new ImgHD.ImgHolder();
	}


}
