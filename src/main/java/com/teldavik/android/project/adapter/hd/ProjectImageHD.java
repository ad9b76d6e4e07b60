package com.teldavik.android.project.adapter.hd;

import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * One image of a project, as listed in ProjectData.imagesList.
 */
public interface ProjectImageHD {
	/**
	 * Holds no views.
	 */
	static class ProjectImageHolder implements IAvHolder {

	}

	static class ProjectImageData implements IAvData {
		/**
		 * A path relative to the file host.
		 */
		private String imageUrl;

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
