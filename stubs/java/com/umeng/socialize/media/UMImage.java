// A stand-in for the Umeng share SDK (com.umeng.socialize), which is not rebuilt: it shares nothing.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, from a drawable resource.
 */
public class UMImage {

	public UMImage(Context context, int resId) {
	}
}
