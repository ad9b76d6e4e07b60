/*
 * Shows a project's investors in a list, taken from the shared StaticData.investorDatas; nothing
 * here fetches data, so that list has to be filled before onCreate runs. onCreate sets up the list
 * with pull-to-refresh and pull-to-load turned off. It then copies the shared records into the
 * adapter and clears the shared list. The refresh callbacks only stop the list's indicators after
 * a delay.
 */
package com.teldavik.android.invest;

import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.invest.adapter.hd.InvestorHD;
import com.teldavik.android.invest.hd.AllinvestorHD;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.hd.ProjectInvestorHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Layout(R.layout.activity_all_investor)
public class AllinvestorActivity extends BaseActivity<AllinvestorHD.AllinvestorHolder, AllinvestorHD.AllinvestorData> implements XListView.IXListViewListener
{

	@Override
	public void onCreate()
	{
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		holder.lvInvestor.setPullLoadEnable(false);
		holder.lvInvestor.setPullRefreshEnable(false);
		holder.lvInvestor.setXListViewListener(this);
		holder.lvInvestor.setRefreshTime(getTime());
		holder.lvInvestor.setAutoLoadEnable(false);
		getAllInvestors();
	}

	@Override
	public void onRefresh()
	{
		// Waits 3000 ms on mHandler and then only resets the indicators; no data is reloaded.
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				onLoad();
			}
		}, 3000);
	}

	@Override
	public void onLoadMore()
	{
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				onLoad();
			}
		}, 3000);
	}

	/**
	 * Stops both indicators and records the current time as the last refresh.
	 */
	private void onLoad()
	{
		holder.lvInvestor.stopRefresh();
		holder.lvInvestor.stopLoadMore();
		holder.lvInvestor.setRefreshTime(getTime());
	}

	/**
	 * Month-day plus 24-hour time, formatted with Locale.CHINA.
	 */
	private String getTime()
	{
		// 设置更新时间
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
	public AllinvestorHD.AllinvestorData newData()
	{
		return new AllinvestorHD.AllinvestorData();
	}

	public AllinvestorHD.AllinvestorHolder newHolder()
	{
		return new AllinvestorHD.AllinvestorHolder();
	}
	/**
	 * Turns each shared record into an adapter item and skips records whose type is 2. The type is
	 * stored as classType, which InvestorAdapter uses to colour the avatar border.
	 */
	private void getAllInvestors()
	{
		if(StaticData.investorDatas != null){
		for (ProjectInvestorHD.ProjectInvestorData proInvestorData : StaticData.investorDatas) {
			if(proInvestorData.getType()!=2){
			InvestorHD.InvestorData investor = new InvestorHD.InvestorData();
			investor.setId(proInvestorData.getId());
			investor.setHeadImage(proInvestorData.getHeadImage());
			investor.setRealName(proInvestorData.getRealName());
			investor.setCompany(proInvestorData.getCompany());
			investor.setClassType(proInvestorData.getType());
			investor.setNickName(proInvestorData.getNickName());
			data.allInvestorAdapter.add(investor);
			}
		}
		}
		// Cleared even when it was already null, so the records are used only once: if the
		// activity is created again, no rows are added.
		StaticData.investorDatas=null;
	}
}
