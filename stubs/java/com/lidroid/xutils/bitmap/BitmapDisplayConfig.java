// The project's working replacement for xUtils 2 (written from the app's calls).
package com.lidroid.xutils.bitmap;

import android.graphics.drawable.Drawable;

/**
 * Images one display call shows while loading and on failure, in place of BitmapUtils' defaults.
 */
public class BitmapDisplayConfig {
	private Drawable loadingDrawable;
	private Drawable loadFailedDrawable;

	public Drawable getLoadingDrawable() {
		return loadingDrawable;
	}

	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.loadingDrawable = loadingDrawable;
	}

	public Drawable getLoadFailedDrawable() {
		return loadFailedDrawable;
	}

	public void setLoadFailedDrawable(Drawable loadFailedDrawable) {
		this.loadFailedDrawable = loadFailedDrawable;
	}
}
