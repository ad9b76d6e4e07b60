/*
 * Lists project files with the item_file layout. bindAfter only defers to AvAdapter's own
 * bindAfter, so rows show whatever the base class fills in from each ProjectFileData.
 */
package com.teldavik.android.project.adapter;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.hd.ProjectFileHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_file)
public class ProjectFileAdapter extends AvAdapter<ProjectFileHD.ProjectFileHolder, ProjectFileHD.ProjectFileData> {

    @Override
    public ProjectFileHD.ProjectFileHolder newHolder() {
        return new ProjectFileHD.ProjectFileHolder();
    }

    @Override
    public void bindAfter(ProjectFileHD.ProjectFileHolder h, ProjectFileHD.ProjectFileData item, int position) {
        super.bindAfter(h, item, position);
    }
}
