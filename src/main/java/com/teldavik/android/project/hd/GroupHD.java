/*
 * Describes one row of a group's member list: the holder finds head image, nickname and remove
 * views by @Id, and the data binds nickname and head image to those same ids through @DataBind.
 * The id has no binding and is read through getId, which is how a removal knows which member to
 * send. ChatTest drives this row through GroupAdapter.
 */
package com.teldavik.android.project.hd;

import android.widget.ImageView;
import android.widget.TextView;

import com.teldavik.android.R;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;

/**
 * 群成员列表的一行：头像、昵称、移除。
 */
public interface GroupHD {
	class GroupHolder implements IAvHolder {
		@Id(R.id.imgHead)
		public ImageView imgHead;
		@Id(R.id.tvNickName)
		public TextView tvNickName;
		@Id(R.id.tvRemove)
		public TextView tvRemove;
	}

	/**
	 * Only nickName and headImage name a view id; id stays off screen, and the removal test reads
	 * it back with getData(0).getId() to prove the right member was kept.
	 */
	class GroupData implements IAvData {
		/**
		 * 成员id，移除时作为memberId发送
		 */
		private Long id;
		@DataBind(id = R.id.tvNickName)
		private String nickName;
		/**
		 * The annotation gives a prefix for the image address and the same drawable for loading
		 * and for failure, so a head image that is missing or fails to load shows the default
		 * avatar.
		 */
		@DataBind(id = R.id.imgHead, dataType = DataType.IMG, prefix = "http://file.example/", loadingResId = R.drawable.avator_default1, failResId = R.drawable.avator_default1)
		private String headImage;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getHeadImage() {
			return headImage;
		}

		public void setHeadImage(String headImage) {
			this.headImage = headImage;
		}
	}
}
