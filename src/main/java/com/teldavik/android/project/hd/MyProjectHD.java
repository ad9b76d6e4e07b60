/*
 * Describes a project list screen with a title bar, an indicator and a radio group of two buttons
 * over one pull-to-refresh list. The data class binds a single MyProjectAdapter to that list, so
 * both radio choices show rows through the same adapter.
 */
package com.teldavik.android.project.hd;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.project.adapter.MyProjectAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.Indicator;
import com.altevan.widget.TitleBar;

public interface MyProjectHD {
    public static class MyProjectHolder implements IAvHolder {
        @Id(R.id.titleBar)
        public TitleBar titleBar;
        @Id(R.id.indicator)
        public Indicator indicator;
        @Id(R.id.rgType)
        public RadioGroup rgType;
        @Id(R.id.rbMyTouzi)
        public RadioButton rbMyTouzi;
        @Id(R.id.rbMyCreate)
        public RadioButton rbMyCreate;
        /**
         * The field is named xListView, but the id lvData is what links it to the adapter below.
         */
        @Id(R.id.lvData)
        public XListView xListView;
    }

    public static class MyProjectData implements IAvData {
        @DataBind(dataType = DataType.ADAPTER, id = R.id.lvData)
        public MyProjectAdapter myProjectAdapter = new MyProjectAdapter();
    }
}
