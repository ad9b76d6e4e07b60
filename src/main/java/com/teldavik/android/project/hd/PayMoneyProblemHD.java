/*
 * Names the views of a payment-problem screen: a title bar, back and next buttons, and a tappable
 * layout. The data class is empty, so nothing is bound into them from data.
 */
package com.teldavik.android.project.hd;

import android.view.View;
import android.widget.Button;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface PayMoneyProblemHD {
    public static class PayMoneyProblemHolder implements IAvHolder {
        @Id(R.id.titleBar)
        public TitleBar titleBar;
        @Id(R.id.btnProblemBack)
        public Button btnProblemBack;
        @Id(R.id.btnProblemNext)
        public Button btnProblemNext;
        @Id(R.id.llTouchMaYi)
        public View llTouchMaYi;
    }

    public static class PayMoneyProblemData implements IAvData {
    }
}
