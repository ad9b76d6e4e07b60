/*
 * Binds one row per investor and opens the profile screen when a row is tapped. Each bind attaches
 * a new listener that holds the row's position, so a reused row always points to its current item.
 */
package com.teldavik.android.invest.adapter;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.invest.adapter.hd.InvestorHD;
import com.teldavik.android.my.ViewMineInfoActivity;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;
import com.altevan.util.CommonUtils;
import com.altevan.widget.CircleImageView;

@Layout(R.layout.item_allinvestor)
public class InvestorAdapter extends AvAdapter<InvestorHD.InvestorHolder, InvestorHD.InvestorData>
{

	@Override
	public InvestorHD.InvestorHolder newHolder()
	{
		return new InvestorHD.InvestorHolder();
	}

	@Override
	public void bindAfter(InvestorHD.InvestorHolder holder, InvestorHD.InvestorData data, int position)
	{
		super.bindAfter(holder, data, position);
		holder.llInvestor.setOnClickListener(new InvestorOnClickListener(position));
		CircleImageView imgIconInvestor=(CircleImageView)holder.llInvestor.findViewById(R.id.imgIconInvestor);
		// The border is orange only for classType 3 and transparent for every other value.
		imgIconInvestor.setBorderColor(holder.llInvestor.getResources().getColor(3==data.getClassType() ? R.color.orange : R.color.transparent));
	}
	/**
	 * Stores the position at bind time and looks up the item only when the row is clicked.
	 */
	class InvestorOnClickListener implements View.OnClickListener
	{
		int curposition;
		public InvestorOnClickListener(int position) {
			curposition=position;
		}
		@Override
		public void onClick(View view)
		{
			// The id reaches the next screen through the static StaticData.investID, so it must be
			// set before openActivity is called.
			StaticData.investID = getData(curposition).getId();
			CommonUtils.openActivity(view.getContext(), ViewMineInfoActivity.class);
		}
		
	}
}
