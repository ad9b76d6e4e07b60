/*
 * Holder and data for the message list screen. The holder maps a title bar, a swipe-menu list and
 * a pull-to-refresh list. The data binds a MsgAdapter, created with the data object, to the
 * swipe-menu list lvMsg.
 */
package com.teldavik.android.main.fragment.hd;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.main.fragment.adapter.MsgAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface MsgHD {
	class MsgHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		@Id(R.id.lvMsg)
		public SwipeMenuListView lvMsg;
		@Id(R.id.lvMsgList)
		public XListView lvMsgList;
	}

	class MsgData implements IAvData {
		/**
		 * Only lvMsg receives this adapter; lvMsgList gets none from this binding.
		 */
		@DataBind(id = R.id.lvMsg, dataType = DataType.ADAPTER)
		public MsgAdapter msgAdapter = new MsgAdapter();
	}
}
