package com.teldavik.android.project.adapter.hd;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 项目文件（路演文件），item_file 的行
 */
public interface ProjectFileHD {
	/**
	 * Holds no views; the row only shows the bound file name.
	 */
	static class ProjectFileHolder implements IAvHolder {

	}

	static class ProjectFileData implements IAvData {
		@DataBind(id = R.id.tvFileName)
		private String fileName;// 文件名称

		/**
		 * A path relative to the file host, ending in the file's extension.
		 */
		private String filePath;// 文件路径

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}
	}
}
