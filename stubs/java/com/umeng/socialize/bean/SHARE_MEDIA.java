// A stand-in for the Umeng share SDK (com.umeng.socialize), which is not rebuilt: it shares nothing.
package com.umeng.socialize.bean;

/**
 * Share targets.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA
}
