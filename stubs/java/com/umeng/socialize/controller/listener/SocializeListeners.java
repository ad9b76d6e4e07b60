// A stand-in for the Umeng share SDK (com.umeng.socialize), which is not rebuilt: it shares nothing.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	/**
	 * Told when a share starts and how it ended (200 = shared).
	 */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}
}
