/*
 * Describes a message list screen with a title bar and a ListView. The data class creates a
 * MsgListAdapter and binds it to the list by the id lvMsgList.
 */
package com.teldavik.android.project.hd;

import android.widget.ListView;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.MsgListAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface MsgListHD {
    public static class MsgListHolder implements IAvHolder {
        @Id(R.id.titleBar)
        public TitleBar titleBar;
        @Id(R.id.lvMsgList)
        public ListView lvMsgList;
    }

    public static class MsgListData implements IAvData {
        /**
         * The binding goes by the view id, so the adapter reaches lvMsgList even though neither
         * field name matches the other.
         */
        @DataBind(dataType = DataType.ADAPTER, id = R.id.lvMsgList)
        public MsgListAdapter msgListAdapter = new MsgListAdapter();
    }
}
