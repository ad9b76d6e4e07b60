/*
 * Shows faith account detail rows in item_faithaccount and, after the base binding, writes the
 * amount text for each row.
 */
package com.teldavik.android.my.adapter;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.FaithaccountDetailHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_faithaccount)
public class FaithAccountAdapter extends AvAdapter<FaithaccountDetailHD.FaithaccountDetailHolder, FaithaccountDetailHD.FaithaccountDetailData> {

	@Override
	public FaithaccountDetailHD.FaithaccountDetailHolder newHolder() {
		return new FaithaccountDetailHD.FaithaccountDetailHolder();
	}

	@Override
	public void bindAfter(FaithaccountDetailHD.FaithaccountDetailHolder holder, FaithaccountDetailHD.FaithaccountDetailData data, int position) {
		super.bindAfter(holder, data, position);
		// A positive amount is shown followed by 元. Zero or a negative amount sets empty text, so
		// each bind writes the field and no earlier value stays.
		if(data.getMoney()>0){
		   holder.tvFaithMoney.setText(data.getMoney()+"元");
		}else{
			holder.tvFaithMoney.setText("");
		}
		
	}

}
