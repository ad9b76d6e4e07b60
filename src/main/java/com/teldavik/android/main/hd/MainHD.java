/*
 * Pairs an empty IAvData class with an IAvHolder whose public view fields each carry an @Id naming
 * a layout view id, among them the home menu radio group, a title bar and a badge view.
 */
package com.teldavik.android.main.hd;

import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.BadgeView;
import com.altevan.widget.TitleBar;

public interface MainHD {

	class MainData implements IAvData {

	}

	class MainHolder implements IAvHolder {

		@Id(R.id.rgHomeMenu)
		public RadioGroup radioGroup;

		@Id(R.id.txtPwd)
		public TextView txtPwd;

		@Id(R.id.btnCancel)
		public Button btnCancel;

		@Id(R.id.titleBar)
		public TitleBar titleBar;

		@Id(R.id.badgeView)
		public BadgeView badgeView;

	}
}
