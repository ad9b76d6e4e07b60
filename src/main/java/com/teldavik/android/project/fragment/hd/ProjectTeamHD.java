/*
 * Binds a team list. The data class creates a ProjectTeamAdapter and attaches it to the ListView
 * with id lvTeams.
 */
package com.teldavik.android.project.fragment.hd;

import android.widget.ListView;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.ProjectTeamAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

public interface ProjectTeamHD {
    public static class ProjectTeamHolder implements IAvHolder
    {
        @Id(R.id.lvTeams)
        public ListView lvTeams;
    }
    public static class ProjectTeamData implements IAvData
    {
        /**
         * The adapter is created with the data object, so it exists before any binding happens.
         */
        @DataBind(dataType = DataType.ADAPTER, id = R.id.lvTeams)
        public ProjectTeamAdapter projectTeamAdapter = new ProjectTeamAdapter();
    }
}
