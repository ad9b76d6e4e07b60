/*
 * Holder for the single-field profile editing screen. It has a title bar, a label and an edit box,
 * plus three container views for the ID front, the ID back and generic info, typed as plain View.
 * EditInfoData declares no fields.
 */
package com.teldavik.android.my.hd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.TitleBar;

/**
 * 个人资料edit
 * 
 */
public interface EditInfoHD {
	public static class EditInfoHolder implements IAvHolder{
		@Id(R.id.titleBar)
		public TitleBar titleBar;
		
		@Id(R.id.tvEditInfo)
		public TextView tvEditInfo;

		@Id(R.id.edtContent)
		public EditText edtContent;
		
		//身份证正面
		@Id(R.id.llIdcardFront)
		public View llIdcardFront;
		
		//身份证反面
		@Id(R.id.llIdcardBack)
		public View llIdcardBack;
		
		//其他通用
		@Id(R.id.rlCommonInfo)
		public View rlCommonInfo;
	}
	
	/**
	 * Has no fields, so the screen binds nothing from data.
	 */
	public static class EditInfoData implements IAvData{
		
	}
}
