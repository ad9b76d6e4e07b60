/*
 * Describes a bank list screen with a title bar and a pull-to-refresh XListView. The data class
 * creates a BankAdapter and binds it to that list by id.
 */
package com.teldavik.android.project.hd;

import com.markmao.pulltorefresh.widget.XListView;
import com.teldavik.android.R;
import com.teldavik.android.project.adapter.BankAdapter;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface BankListHD
{

    public static class BankListHolder implements IAvHolder
    {
        @Id(R.id.lvBankList)
        public XListView lvBankList;
        @Id(R.id.titleBar)
        public TitleBar titleBar;
    }

    public static class BankListData implements IAvData
    {
        /**
         * Each BankListData instance has its own adapter, and the adapter is tied to the list only
         * through the shared id lvBankList.
         */
        @DataBind(dataType = DataType.ADAPTER, id = R.id.lvBankList)
        public BankAdapter bankAdapter = new BankAdapter();
    }
}
