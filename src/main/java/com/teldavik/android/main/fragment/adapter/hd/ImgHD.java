/*
 * Holder and data for one image row. The holder exposes the ImageView with id img. The data
 * carries an image path and two longs, pId and type, and binds the path to that view with a URL
 * prefix.
 */
package com.teldavik.android.main.fragment.adapter.hd;

import android.widget.ImageView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

public interface ImgHD {

	class ImgHolder implements IAvHolder {
		@Id(value = R.id.img)
		public ImageView img;
	}

	class ImgData implements IAvData {
		public ImgData() {
		}

		public ImgData(String imgUrl, long pid, long type) {
			super();
			this.imgUrl = imgUrl;
			this.pId = pid;
			this.type = type;
		}

		public void setpId(long pId) {
			this.pId = pId;
		}

		public long getpId() {
			return pId;
		}

		private long pId;

		public long getType() {
			return type;
		}

		public void setType(long type) {
			this.type = type;
		}

		private long type;

		@DataBind(id = R.id.img, dataType = DataType.IMG, prefix = "http://file.demo-app.example/", loadingResId = R.drawable.avator_default1, failResId = R.drawable.avator_default1)
		private String imgUrl;

		public String getImgUrl() {
			// A null or empty path gives null. Any other path gets the same prefix the DataBind
			// annotation declares, so "a.png" returns that prefix followed by "a.png".
			if (imgUrl == null || "".equals(imgUrl)) {
				return null;
			} else {
				return "http://file.demo-app.example/" + imgUrl;
			}
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
	}
}
