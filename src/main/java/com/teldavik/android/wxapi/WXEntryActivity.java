/*
 * Empty subclass placing the SDK's WeChat callback activity in this package.
 */
package com.teldavik.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	
}
