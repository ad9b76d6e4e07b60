/*
 * Lists the team members of the project held in StaticData.projectData through this fragment's
 * adapter. The list is filled from onCreate via reload.
 */
package com.teldavik.android.project.fragment;

import com.teldavik.android.R;
import com.teldavik.android.project.ProjectDetailActivity;
import com.teldavik.android.project.StaticData;
import com.teldavik.android.project.fragment.hd.ProjectTeamHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseFragment;

/**
 * 项目团队
 */
@Layout(R.layout.fragment_project_team)
public class ProjectTeamFragment extends BaseFragment<ProjectTeamHD.ProjectTeamHolder,ProjectTeamHD.ProjectTeamData,ProjectDetailActivity> {
    @Override
    public void load() {
        // With no staged project, nothing is added. Unlike the investor list, the shared project
        // is left in place after it is read.
        if(StaticData.projectData !=null){
            data.projectTeamAdapter.addAll(StaticData.projectData.getTeaminfoList());
        }
    }

    @Override
    public ProjectTeamHD.ProjectTeamData newData() {
        return new ProjectTeamHD.ProjectTeamData();
    }

    @Override
    public ProjectTeamHD.ProjectTeamHolder newHolder() {
        return new ProjectTeamHD.ProjectTeamHolder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Calls reload during creation, so the team list is requested as soon as the fragment is
        // created.
        reload();
    }
}
