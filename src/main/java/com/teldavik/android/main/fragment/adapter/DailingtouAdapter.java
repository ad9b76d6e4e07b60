/*
 * Binds project rows for the lead-investor list: each row gets a status label picked from the
 * project's leader status code, and a tap stores the project id in the shared StaticData.projectID
 * field before opening ProjectDetailActivity. The id travels through that static field, not
 * through the intent, so it must be set before the activity starts.
 */
package com.teldavik.android.main.fragment.adapter;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.hd.ProjectHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;
import com.altevan.util.CommonUtils;

@Layout(R.layout.item_dailingtou)
public class DailingtouAdapter extends AvAdapter<ProjectHD.ProjectHolder, ProjectHD.ProjectData> {

	@Override
	public void bindAfter(ProjectHD.ProjectHolder hd, final ProjectHD.ProjectData data,
			final int position) {
		// Each bind attaches a new listener holding this row's position, so a recycled view opens
		// the project that sits at its current position.
		hd.parent.setOnClickListener(new ParentOnClickListener(position));
		// Codes 1, 2 and 3 each set one label; any other code leaves the status text as it was.
		if (1 == data.getLeaderStatus())
			hd.status.setText("待领投人申请");
		else if (2 == data.getLeaderStatus())
			hd.status.setText("已有领投人申请");
		else if (3 == data.getLeaderStatus())
			hd.status.setText("已确认领投");
	}

	@Override
	public ProjectHD.ProjectHolder newHolder() {
		return new ProjectHD.ProjectHolder();
	}

	class ParentOnClickListener implements View.OnClickListener {
		int curposition;

		public ParentOnClickListener(int position) {
			this.curposition = position;
		}
		
		@Override
		public void onClick(View v) {
			// The item is looked up by the stored position when the tap happens, not when the row
			// was bound.
			StaticData.projectID = getData(curposition).getId();
			CommonUtils.openActivity(v.getContext(), ProjectDetailActivity.class);
		}
	}
}
