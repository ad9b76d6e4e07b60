package com.teldavik.android.main.fragment.adapter.hd;

import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 首页广告图片
 */
public interface ADImgHD {
	/**
	 * Holds no views; the pictures are shown by the banner's pager adapter.
	 */
	class ADImgHolder implements IAvHolder {

	}

	class ADImgData implements IAvData {
		/**
		 * Path relative to the file host.
		 */
		private String imagePath;

		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}
	}
}
