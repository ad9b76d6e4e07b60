// A stand-in for the Umeng share SDK (com.umeng.socialize), which is not rebuilt: it shares nothing.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Takes the content to share; postShare shares nothing and reports it as not authorised.
 */
public class UMSocialService {

	/**
	 * The status the app reads as "没有授权": no share platform is authorised here.
	 */
	public static final int NOT_AUTHORISED = -101;

	public void setShareMedia(ShareContent shareMedia) {
	}

	public void setShareContent(String shareContent) {
	}

	public void setShareImage(UMImage shareImage) {
	}

	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, NOT_AUTHORISED, new SocializeEntity());
	}
}
