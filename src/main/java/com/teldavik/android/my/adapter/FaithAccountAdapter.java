package com.teldavik.android.my.adapter;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.FaithaccountDetailHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_faithaccount)
public class FaithAccountAdapter extends AvAdapter<FaithaccountDetailHD.FaithaccountDetaiHolder, FaithaccountDetailHD.FaithaccountDetaiData> {

	@Override
	public FaithaccountDetailHD.FaithaccountDetaiHolder newHolder() {
		return new FaithaccountDetailHD.FaithaccountDetaiHolder();
	}

	/**
	 * A positive amount shows with the 元 suffix. Zero or negative clears the text, so a reused row
	 * never keeps an earlier amount.
	 */
	@Override
	public void bindAfter(FaithaccountDetailHD.FaithaccountDetaiHolder holder, FaithaccountDetailHD.FaithaccountDetaiData data, int position) {
		super.bindAfter(holder, data, position);
		if(data.getMoney()>0){
		   holder.tvFaithMoney.setText(data.getMoney()+"元");
		}else{
			holder.tvFaithMoney.setText("");
		}
		
	}

}
