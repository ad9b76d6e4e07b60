/*
 * Hosts password recovery. onCreate opens a ForgetPasswordPhoneFragment in the forgetpasswordFrame
 * container and keeps it in a public field. setTitle and the phone-number getter and setter let
 * code holding this activity change the title bar and share the entered number.
 */
package com.teldavik.android.login;

import android.view.View;

import com.teldavik.android.R;
import com.teldavik.android.login.fragment.ForgetPasswordPhoneFragment;
import com.teldavik.android.login.hd.ForgetPasswordHD;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;

/**
 * 忘记密码
 */
@Layout(R.layout.activity_forgetpassword)
public class ForgetPasswordActivity 
	extends BaseActivity<ForgetPasswordHD.ForgetPasswordHolder,ForgetPasswordHD.ForgetPasswordData>
	implements View.OnClickListener	{

	/**
	 * Null until setPhoneNoString is called; nothing in this class sets it.
	 */
	private String phoneNoString;
	public void setPhoneNoString(String phoneNoString) {
		this.phoneNoString = phoneNoString;
	}
	public String getPhoneNoString() {
		return phoneNoString;
	}
	
	public ForgetPasswordPhoneFragment fPasswordPhoneFragment;
	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		fPasswordPhoneFragment = new ForgetPasswordPhoneFragment();
		openFragment(R.id.forgetpasswordFrame, fPasswordPhoneFragment);
	}
	
	public void setTitle(String string){
		holder.titleBar.setTitle(string);
	}
	
	@Override
	public ForgetPasswordHD.ForgetPasswordHolder newHolder() {
		return new ForgetPasswordHD.ForgetPasswordHolder();
	}
	
	@Override
	public ForgetPasswordHD.ForgetPasswordData newData() {
		return new ForgetPasswordHD.ForgetPasswordData();
	}
	
}
