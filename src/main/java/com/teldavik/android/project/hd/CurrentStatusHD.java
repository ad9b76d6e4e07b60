/*
 * Names the views of a status screen: a title bar and a LinearLayout container. The data class
 * declares no fields, so nothing is bound into these views from it.
 */
package com.teldavik.android.project.hd;

import android.widget.LinearLayout;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface CurrentStatusHD {
    public static class CurrentStatusHolder implements IAvHolder
    {
        @Id(R.id.titleBar)
        public TitleBar titleBar;
        @Id(R.id.viewStatus)
        public LinearLayout viewStatus;
    }
    public static class CurrentStatusData implements IAvData
    {

    }
}
