/*
 * Lists a project's investors with the item_investor layout. On top of the base binding, each row
 * gets a click listener that stores the investor id in StaticData.investID and opens the member
 * info screen. The avatar border marks the leader.
 */
package com.teldavik.android.project.adapter;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.my.ViewMineInfoActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.adapter.hd.ProjectInvestorHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;
import com.altevan.util.CommonUtils;
import com.altevan.widget.CircleImageView;

@Layout( R.layout.item_investor)
public class ProjectInvestorAdapter extends AvAdapter<ProjectInvestorHD.ProjectInvestorHolder, ProjectInvestorHD.ProjectInvestorData> {
    @Override
    public ProjectInvestorHD.ProjectInvestorHolder newHolder() {
        return new ProjectInvestorHD.ProjectInvestorHolder();
    }

    @Override
    public void bindAfter(ProjectInvestorHD.ProjectInvestorHolder h, ProjectInvestorHD.ProjectInvestorData item, int position) {
        super.bindAfter(h, item, position);
        // The listener keeps only the position and looks the item up again on click, so it reads
        // whatever data sits at that position at that moment.
        h.llInvestor.setOnClickListener(new InvestorOnClickListener(position));
        // A type 3 investor is the leader, and gets an orange avatar border; the others none.
        CircleImageView imgIconInvestor = (CircleImageView) h.llInvestor.findViewById(R.id.imgIconInvestor);
        imgIconInvestor.setBorderColor(h.llInvestor.getResources().getColor(3==item.getType() ? R.color.orange : R.color.transparent));
    }

    class InvestorOnClickListener implements View.OnClickListener{
        int curposition;

        public InvestorOnClickListener(int position) {
            curposition=position;
        }

        @Override
        public void onClick(View view) {
            // The member screen reads the id from this static field, so it is set before the
            // screen opens.
            StaticData.investID=getData(curposition).getId();
            CommonUtils.openActivity(view.getContext(), ViewMineInfoActivity.class);
        }
    }
}
