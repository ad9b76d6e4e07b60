/*
 * Binds bank rows from the item_bank layout, with a new holder for each row; bindAfter adds
 * nothing beyond the base binding, so the base adapter alone fills each row.
 */
package com.teldavik.android.project.adapter;

import com.teldavik.android.R;
import com.teldavik.android.project.adapter.hd.BankHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_bank)
public class BankAdapter extends AvAdapter<BankHD.BankHolder, BankHD.BankData> {

    @Override
    public BankHD.BankHolder newHolder() {
        return new BankHD.BankHolder();
    }

    @Override
    public void bindAfter(BankHD.BankHolder holder, BankHD.BankData data, int position) {
        super.bindAfter(holder, data, position);
    }

}
