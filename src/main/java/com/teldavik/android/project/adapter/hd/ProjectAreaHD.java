/*
 * Pairs an empty view holder with a data class holding two levels of city, each as an id and a
 * name; ProjectHD's ProjectData keeps one of these as its area object.
 */
package com.teldavik.android.project.adapter.hd;

import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

public interface ProjectAreaHD {
	/**
	 * Declares no Id fields, so it binds no views.
	 */
	static class ProjectAreaHolder implements IAvHolder {
		
	}
	
	static class ProjectAreaData implements IAvData {
		/**
		 * The id and name of each level are set separately, and no setter keeps them consistent.
		 */
		private String cityFirstId;

		private String cityFirstName;
		
		private String citySecondId;

		private String citySecondName;

		public String getCityFirstId() {
			return cityFirstId;
		}

		public void setCityFirstId(String cityFirstId) {
			this.cityFirstId = cityFirstId;
		}

		public String getCityFirstName() {
			return cityFirstName;
		}

		public void setCityFirstName(String cityFirstName) {
			this.cityFirstName = cityFirstName;
		}

		public String getCitySecondId() {
			return citySecondId;
		}

		public void setCitySecondId(String citySecondId) {
			this.citySecondId = citySecondId;
		}

		public String getCitySecondName() {
			return citySecondName;
		}

		public void setCitySecondName(String citySecondName) {
			this.citySecondName = citySecondName;
		}
		
	}
}
