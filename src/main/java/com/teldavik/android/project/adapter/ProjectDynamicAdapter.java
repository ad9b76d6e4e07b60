/*
 * Lists project updates with the item_dynamic row layout; AvAdapter does all the binding, and this
 * class only supplies a new holder for each row.
 */
package com.teldavik.android.project.adapter;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.hd.ProjectDynamicHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_dynamic)
public class ProjectDynamicAdapter extends AvAdapter<ProjectDynamicHD.ProjectDynamicHolder, ProjectDynamicHD.ProjectDynamicData> {

    @Override
    public ProjectDynamicHD.ProjectDynamicHolder newHolder() {
        return new ProjectDynamicHD.ProjectDynamicHolder();
    }
}
