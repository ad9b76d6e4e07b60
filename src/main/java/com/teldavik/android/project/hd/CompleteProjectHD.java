/*
 * Describes a completed-projects screen with a title bar, a pull-to-refresh list and a view for
 * the case with no data. Only the list is bound from data, through a ProjectAdapter that each data
 * instance creates.
 */
package com.teldavik.android.project.hd;

import android.view.View;

import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.project.adapter.ProjectAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface CompleteProjectHD {
    public static class CompleteProjectHolder implements IAvHolder {
        @Id(R.id.titleBar)
        public TitleBar titleBar;
        @Id(R.id.lvCompleteProject)
        public XListView lvCompleteProject;
        /**
         * This view is not bound by any data field, so showing or hiding it happens outside these
         * types.
         */
        @Id(R.id.noInfoView)
        public View noinfoView;
    }

    public static class CompleteProjectData implements IAvData {
        /**
         * The adapter is attached to lvCompleteProject by id when the data object is bound.
         */
        @DataBind(dataType = DataType.ADAPTER, id = R.id.lvCompleteProject)
        public ProjectAdapter completeProjectAdapter = new ProjectAdapter();
    }
}
