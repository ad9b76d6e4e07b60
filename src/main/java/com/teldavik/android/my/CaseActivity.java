/*
 * Edits the industry cases of a project and returns them to the caller.
 * StaticData.investmentCaseList is split into entries of caseType 1, which go into the editable
 * hasLists, and all other entries, which go into caseLists. Each list is shown through its own
 * adapter. The user can add or delete editable rows. On confirm, both lists' names are returned as
 * string arrays with result code 1. reset copies the text typed in the visible rows back into
 * hasLists before any change to that list.
 */
package com.teldavik.android.my;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.teldavik.android.R;
import com.teldavik.android.my.hd.CaseHD;
import com.teldavik.android.project.StaticData;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加项目 行业案例
 */
@Layout(R.layout.activity_case)
public class CaseActivity extends BaseActivity<CaseHD.CaseHolder, CaseHD.CaseData> {
	/**
	 * hasLists holds the editable caseType 1 entries; caseLists holds every other type.
	 */
	List<CaseHD.CaseData> hasLists = new ArrayList<CaseHD.CaseData>();
	List<CaseHD.CaseData> caseLists = new ArrayList<CaseHD.CaseData>();

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);

		List<CaseHD.CaseData> lists = StaticData.investmentCaseList;
		if (lists != null && lists.size() > 0) {
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).getCaseType() == 1) {
					hasLists.add(lists.get(i));
				} else {
					caseLists.add(lists.get(i));
				}
			}
		}
		LogUtils.d("==data.size="+hasLists.size());
		// Ensures at least one blank editable row, so the list is never shown empty at start.
		if (hasLists.size() < 1) {
			hasLists.add(new CaseHD.CaseData("", 1));
		}
		data.hasCaseAdapter.setDataList(hasLists);
		// Hides the yitouzicase view when there are no other-type cases; the adapter still
		// receives the empty list.
		if (caseLists.size() < 1) {
			holder.yitouzicase.setVisibility(View.GONE);
		}
		data.caseAdapter.setDataList(caseLists);

	}

	@Override
	public CaseHD.CaseData newData() {
		return new CaseHD.CaseData();
	}

	@Override
	public CaseHD.CaseHolder newHolder() {
		return new CaseHD.CaseHolder();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		// 底部按钮 确定
		case R.id.btnRight:
			
			// The rows shown are copied into hasLists first; names are then read from the lists,
			// so rows scrolled out of view are kept too.
			reset();
			String hasCase[] = new String[hasLists.size()];
			for (int i = 0; i < hasLists.size(); i++) {
				hasCase[i] = hasLists.get(i).getCaseName();
			}
			String ca[] = new String[caseLists.size()];
			for (int i = 0; i < caseLists.size(); i++) {
				ca[i] = caseLists.get(i).getCaseName();
			}

			Intent intent = new Intent();
			// "ca" holds the other-type names and "case" the editable ones. Blank rows are sent as
			// empty strings.
			intent.putExtra("ca", ca);
			intent.putExtra("case", hasCase);

			setResult(1, intent);
			finish();

			break;
		// 新增按钮
		case R.id.tvAddCase:

			reset();
			hasLists.add(new CaseHD.CaseData("", 1));
			data.hasCaseAdapter.setDataList(hasLists);
			break;
		// 删除按钮
		case R.id.btnCancel:
			reset();
			// Deletes the last editable row; with an empty list nothing happens.
			if (hasLists.size() > 0) {
				hasLists.remove(hasLists.size() -1);
				data.hasCaseAdapter.remove(data.hasCaseAdapter.getCount()-1);
				data.hasCaseAdapter.setDataList(hasLists);
			}
			break;
		}
	}

	/**
	 * Row view i shows hasLists entry getFirstVisiblePosition() + i.
	 */
	private void reset() {
		// Example: with first visible position 3, child 0's typed text is saved into hasLists
		// entry 3 and child 1's into entry 4.
		for (int i = 0; i < holder.lvHasCase.getChildCount(); i++) {
			CaseHD.CaseHolder rowHolder = (CaseHD.CaseHolder) holder.lvHasCase.getChildAt(i)
					.getTag();
			hasLists.get(holder.lvHasCase.getFirstVisiblePosition() + i).setCaseName(
					rowHolder.tvCaseName.getText().toString());
		}

	}

}
