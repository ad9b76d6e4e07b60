/*
 * Shows one option list chosen by the "select" extra and titles the screen to match. When an item
 * is tapped, it returns that item's selectName to the caller and closes.
 */
package com.teldavik.android.project;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.SelectHD;
import com.teldavik.android.util.SelectUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

import java.util.List;

@Layout(R.layout.activity_select)
public class SelectActivity extends
		BaseActivity<SelectHD.SelectHolder, SelectHD.SelectData> {

	@Override
	public SelectHD.SelectData newData() {
		return new SelectHD.SelectData();
	}

	@Override
	public SelectHD.SelectHolder newHolder() {
		return new SelectHD.SelectHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		holder.titleBar.setOnClickListener(this);
		addData();
		holder.lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.putExtra("selectName", data.selectAdapter.getData(position).getSelectName());
				// The result code is the literal 1, not RESULT_OK, so callers must compare against
				// 1 to read selectName.
				setResult(1, intent);
				finish();
			}
		});
	}
	
	public void addData(){
		// lists stays null when select matches none of the keys below, and that null is what
		// reaches addAll.
		List<SelectHD.SelectData> lists = null;
		Intent intent = getIntent();
		// The caller must supply the "select" extra. Without it, select is null and the first
		// equals call throws a NullPointerException.
		String select = intent.getStringExtra("select");
		if (select.equals("yearTotal")) {
			holder.titleBar.setTitle("家庭年收入");
			lists = SelectUtils.getFamilyYearTotals();
		} else if (select.equals("totalAssets")) {
			holder.titleBar.setTitle("家庭总资产");
			lists = SelectUtils.getFamilyTotalAssets();
		} else if (select.equals("totalTatio")) {
			holder.titleBar.setTitle("占家庭年收入的比例");
			lists = SelectUtils.getFamilyTotalRatio();
		} else if (select.equals("deadline")) {
			holder.titleBar.setTitle("股权投资期限");
			lists = SelectUtils.getDeadline();
		} else if (select.equals("mineTarget")) {
			holder.titleBar.setTitle("您投资时的目标");
			lists = SelectUtils.getMineTarget();
		} else if (select.equals("experience")) {
			holder.titleBar.setTitle("您的投资经验");
			lists = SelectUtils.getExperience();
		} else if (select.equals("maybe")) {
			holder.titleBar.setTitle("初创公司成功的可能性");
			lists = SelectUtils.getMaybe();
		} else if (select.equals("leadCarry")) {
			holder.titleBar.setTitle("carry");
			// The "leadCarry" int extra defaults to 0 when absent and is passed to getCarryLists.
			lists = SelectUtils.getCarryLists(intent.getIntExtra("leadCarry", 0));
		} else if (select.equals("carry")) {
			holder.titleBar.setTitle("收益分配比");
			lists = SelectUtils.getEarningsRatio();
		} else if (select.equals("workyear")) {
			holder.titleBar.setTitle("投资管理工作经验");
			lists = SelectUtils.getManage();
		}
		data.selectAdapter.addAll(lists);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent intent = new Intent();
		switch (view.getId()) {
		default:
			break;
		}
	}
}
