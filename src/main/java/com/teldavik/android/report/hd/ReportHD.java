/*
 * Declares the report screen's holder, which maps the title bar, content field and submit button
 * by id. Its data class is empty, since the screen binds no data.
 */
package com.teldavik.android.report.hd;

import android.widget.Button;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

public interface ReportHD {

	class ReportHolder implements IAvHolder {
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		@Id(R.id.etContent)
		public TextView etContent;
		@Id(R.id.btnSub)
		public Button btnSub;

	}

	class ReportData implements IAvData {

	}

}
