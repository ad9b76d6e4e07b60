/*
 * Lists SelectData items with the item_select layout. bindAfter is overridden with an empty body
 * and does not call super, so any work in AvAdapter's own bindAfter is skipped for these rows.
 */
package com.teldavik.android.project.adapter;

import com.teldavik.android.R;
import com.teldavik.android.project.hd.SelectHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.avlib.widget.AvAdapter;

@Layout(R.layout.item_select)
public class SelectAdapter extends AvAdapter<SelectHD.SelectHolder, SelectHD.SelectData> {

    @Override
    public void bindAfter(SelectHD.SelectHolder h, SelectHD.SelectData item, int position) {

    }

    @Override
    public SelectHD.SelectHolder newHolder() {
        return new SelectHD.SelectHolder();
    }
}
