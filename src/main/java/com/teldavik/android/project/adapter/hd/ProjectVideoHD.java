package com.teldavik.android.project.adapter.hd;

import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * One video of a project, as listed in ProjectData.videoList.
 */
public interface ProjectVideoHD {
	/**
	 * Holds no views.
	 */
	static class ProjectVideoHolder implements IAvHolder {

	}

	static class ProjectVideoData implements IAvData {
		/**
		 * The full address of the video page.
		 */
		private String httpUrl;

		public String getHttpUrl() {
			return httpUrl;
		}

		public void setHttpUrl(String httpUrl) {
			this.httpUrl = httpUrl;
		}
	}
}
