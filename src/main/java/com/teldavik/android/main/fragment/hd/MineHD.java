/*
 * Holder and data for the personal profile screen. The holder maps the profile header, the
 * identity buttons, the share targets, the project entries and the settings rows. The data object
 * binds avatar, nickname, area and introduction to the header views. setMem copies these values
 * from a MemberDO, preferring the nickname over the real name, using the company as the
 * introduction and the city name as the area.
 */
package com.teldavik.android.main.fragment.hd;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavik.android.R;
import com.teldavik.android.entity.member.MemberDO;
import com.altevan.avlib.annotation.DataBind;
import com.altevan.avlib.annotation.DataType;
import com.altevan.avlib.annotation.Id;
import com.altevan.avlib.widget.IAvData;
import com.altevan.avlib.widget.IAvHolder;
import com.altevan.widget.CircleImageView;

public interface MineHD {
	class MineHolder implements IAvHolder {
		@Id(R.id.lMyInfo)
		public LinearLayout lMyInfo;
		@Id(R.id.btnChuangye)
		public Button btnChuangye;
		@Id(R.id.tvChuangye)
		public TextView tvChuangye;

		@Id(R.id.btnInvestor)
		public Button btnInvestor;
		@Id(R.id.tvInvestor)
		public TextView tvInvestor;

		@Id(R.id.btnLeader)
		public Button btnLeader;
		@Id(R.id.tvLeader)
		public TextView tvLeader;

		@Id(R.id.sinaweibo)
		public LinearLayout sinaweibo;
		@Id(R.id.weixinhaoyou)
		public LinearLayout weixinhaoyou;
		@Id(R.id.weixinpengyouquan)
		public LinearLayout weixinpengyouquan;

		@Id(R.id.rlMyTouziProject)
		public RelativeLayout rlMyTouziProject;
		@Id(R.id.tvMyTouziProject)
		public TextView tvMyTouziProject;

		@Id(R.id.rlMyLingtouProject)
		public RelativeLayout rlMyLingtouProject;
		@Id(R.id.tvMyLingtouProject)
		public TextView tvMyLingtouProject;

		@Id(R.id.rlMyCreateProject)
		public RelativeLayout rlMyCreateProject;
		@Id(R.id.tvMyCreateProject)
		public TextView tvMyCreateProject;

		@Id(R.id.rlShare)
		public RelativeLayout rlShare;
		@Id(R.id.rlRisk)
		public RelativeLayout rlRisk;
		@Id(R.id.rlUpdate)
		public RelativeLayout rlUpdate;
		@Id(R.id.rlContact)
		public RelativeLayout rlContact;
		@Id(R.id.rlAbout)
		public RelativeLayout rlAbout;
		@Id(R.id.rlPlatform)
		public RelativeLayout rlPlatform;

		@Id(R.id.tvFaithaccount)
		public TextView tvFaithaccount;

		@Id(R.id.btnCancelShare)
		public Button btnCancelShare;
		@Id(R.id.img)
		public CircleImageView img;
		@Id(R.id.tvNickName)
		public TextView nickName;
		@Id(R.id.tvArea)
		public TextView area;
		@Id(R.id.tvIntroduction)
		public TextView introduction;
		@Id(R.id.fuzhilianjie)
		public LinearLayout fuzhilianjie;

	};

	class MineData implements IAvData {

		@DataBind(id = R.id.img, dataType = DataType.IMG, prefix ="http://file.demo-app.example/")
		private String headImage;
		@DataBind(id = R.id.tvNickName)
		private String nickName;
		@DataBind(id = R.id.tvArea)
		private String area;
		@DataBind(id = R.id.tvIntroduction)
		private String introduction;
		/**
		 * 真实姓名
		 */
		private String realName;

		/**
		 * Fields are filled in order and any exception ends the copy silently. For example, a
		 * member with no area object makes getCityFirstName's call fail, so area and realName keep
		 * their old values while nickName, headImage and introduction are already updated. A null
		 * memberDO leaves every field unchanged.
		 */
		public void setMem(MemberDO memberDO) {
				try {
					// A null or empty nickname falls back to the real name, which may itself be
					// null.
					if (memberDO.getNickName() != null
							&& !memberDO.getNickName().equals("")) {
						this.nickName = memberDO.getNickName();
					} else {
						this.nickName = memberDO.getRealName();
					}
					this.headImage = memberDO.getHeadImage();
					// The company string is what the tvIntroduction view displays.
					this.introduction = memberDO.getCompany();
					this.area = memberDO.getAreaObject().getCityFirstName();
					this.setRealName(memberDO.getRealName());
				} catch (Exception e) {
				}
		}

		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

	}

}
