/*
 * Collects one step of the investor authentication form and writes the answers into the
 * AuthInvestorData that the host AuthInvestorActivity shares through fa().getData(). A radio
 * choice is stored as soon as it changes. Investment experience is picked in SelectActivity and
 * comes back through onActivityResult under request code 6. The "next" button moves on only when
 * experience has been set.
 */
package com.teldavik.android.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.my.AuthInvestorActivity;
import com.teldavik.android.my.hd.AuthInvestorHD;
import com.teldavik.android.project.SelectActivity;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;

@Layout(R.layout.fragment_investor_investment)
public class InvestorInvestmentFragment extends BaseFragment<AuthInvestorHD.AuthInvestorHolder, AuthInvestorHD.AuthInvestorData, AuthInvestorActivity> implements HttpCallback{

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The group is found through the host activity's view tree rather than through the holder,
		// so this needs the activity layout to be inflated before onActivityCreated runs.
		RadioGroup g = (RadioGroup)fa().findViewById(R.id.rgMyinfo);
		g.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId is the button that was just checked, and its visible label text is
				// what gets stored as myinfo, not its id. So the stored value changes if the label
				// is translated or edited.
				RadioButton rb = (RadioButton)fa().findViewById(checkedId);
				fa().getData().setMyinfo(rb.getText().toString());
			}
		});
	}

	@Override
	public void load() {
		
	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		
	}

	@Override
	public void httpLoading(int api_code, long total, long current,
			boolean isUploading) {
	}

	@Override
	public AuthInvestorHD.AuthInvestorData newData() {
		return new AuthInvestorHD.AuthInvestorData();
	}

	@Override
	public AuthInvestorHD.AuthInvestorHolder newHolder() {
		return new AuthInvestorHD.AuthInvestorHolder();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The intent is built for every click but is only launched by the rlExperience branch;
		// other ids fall through the switch unused.
		Intent intent = new Intent(fa(), SelectActivity.class);
		switch (v.getId()) {
		case R.id.rlExperience:
			intent.putExtra("select", "experience");
			// Request code 6 must match the case in onActivityResult, or the picked value would
			// never be written back.
			startActivityForResult(intent, 6);
			break;
		case R.id.btnSecond:
			// Experience stays null until a SelectActivity result has set it, so null here means
			// nothing has been chosen yet and the user is held on this step.
			if(fa().getData().getExperience() == null) {
				CommonUtils.showToast(fa(), "请选择投资经验");
			} else {
				fa().openThirdFragment();
			}
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent is what comes back when SelectActivity closes without a result. resultCode
		// is not checked, so any returned intent is accepted, even one without "selectName", which
		// would then store null.
		if(data!= null){
			String selectName = data.getStringExtra("selectName");
			switch (requestCode) {
			
			case 6:
				// The tick image is shown before the value is stored; both happen together, so the
				// tick and the data stay in step.
				holder.ivExperience.setImageResource(R.drawable.duigou);
				fa().getData().setExperience(selectName);
				break;
			}
		}
	}

}
