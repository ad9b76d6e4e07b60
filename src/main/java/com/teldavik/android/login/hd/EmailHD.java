/*
 * Binds the email field of the complete-email screen. The data class carries nothing.
 */
package com.teldavik.android.login.hd;

import android.widget.EditText;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 完善邮箱
 */
public interface EmailHD {

	class EmailHolder implements IAvHolder {
		@Id(R.id.edtEmail)
		public EditText edtEmail;
	}

	class EmailData implements IAvData {

	}

}
