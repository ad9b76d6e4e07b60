/*
 * Holder and data pair for the member info screen; neither declares any fields.
 */
package com.teldavik.android.my.hd;

import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 会员资料
 * 
 */
public interface MemberInfoHD {
	public static class MemberInfoHolder implements IAvHolder{
		
	}
	
	public static class MemberInfoData implements IAvData{
		
	}
}
