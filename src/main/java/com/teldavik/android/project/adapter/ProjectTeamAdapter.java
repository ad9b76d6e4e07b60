/*
 * Lists team info rows with the item_teaminfo layout; AvAdapter does all the binding, and this
 * class only supplies a fresh holder for each row.
 */
package com.teldavik.android.project.adapter;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.hd.ProjectTeamInfoHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_teaminfo)
public class ProjectTeamAdapter extends AvAdapter<ProjectTeamInfoHD.ProjectTeamInfoHolder, ProjectTeamInfoHD.ProjectTeamInfoData> {

    @Override
    public ProjectTeamInfoHD.ProjectTeamInfoHolder newHolder() {
        return new ProjectTeamInfoHD.ProjectTeamInfoHolder();
    }
}
