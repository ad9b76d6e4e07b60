/*
 * Turns ct, et and, on the Mine page, as into badge and button states on two screens; mineRole
 * takes them from the member's class type, enterpriser type and apply status. myInfoRole only
 * shows labels on the info page. mineRole also whitens, greys out and disables the certification
 * buttons on the Mine page. The helpers only show views, set text or disable buttons and never
 * hide or re-enable, so views they skip keep their prior state.
 */
package com.teldavik.android.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.teldavik.android.entity.member.MemberDO;
import com.teldavik.android.main.fragment.hd.MineHD;
import com.teldavik.android.my.hd.MyInfoHD;

public class RoleUtils {

	/**
	 * 个人信息页面的角色判断
	 */
	public static void myInfoRole(Integer ct, Integer et, MyInfoHD.MyInfoHolder mh) {
		System.out.println("-----------------=========et" + et);
		// The et == 3 check only adds the founder badge; the ct checks below match the other
		// branch exactly. For example, et 3 with ct 4 shows all three labels.
		if (et == 3) {
			chuangye(mh);
			if (ct == 2) {
				investor(mh);
			} else if (ct == 4 || ct == 5) {
				leader(mh);
				investor(mh);
			}
		} else {
			if (ct == 2) {
				investor(mh);
			} else if (ct == 4 || ct == 5) {
				leader(mh);
				investor(mh);
			}
		}
	}

	/**
	 * 我的页面的角色判断
	 */
	public static void mineRole(MemberDO md, MineHD.MineHolder mh) {
		System.out.println("------------------------角色");
		// Worked case: ct 1, et 1, as 2 skips both ct branches and calls investor(mh, 2). That
		// marks the investor request as pending and also greys out the leader button.
		int ct = md.getClassType();
		int et = md.getEnterpriserType();
		int as = md.getApplyStatus();
		if (et == 3) {
			chuangye(mh);
			if (ct == 2) {
				investor(mh, 0);
			} else if (ct == 4 || ct == 5) {
				investor(mh, 0);
				leader(mh, 0);
			} else {
				if (as == 2) {
					investor(mh, 2);
				} else if (as == 3) {
					leader(mh, 3);
				}
			}
		} else {
			if (ct == 2) {
				investor(mh, 0);
			} else if (ct == 4 || ct == 5) {
				investor(mh, 0);
				leader(mh, 0);
			} else {
				if (as == 2) {
					investor(mh, 2);
				} else if (as == 3) {
					leader(mh, 3);
				}
			}
		}
	}

	private static void chuangye(MyInfoHD.MyInfoHolder mh) {
		mh.tvChuangye.setVisibility(View.VISIBLE);
		mh.tvChuangye.setText("合格创业者");

	}

	private static void investor(MyInfoHD.MyInfoHolder mh) {
		mh.tvInvestor.setVisibility(View.VISIBLE);
		mh.tvInvestor.setText("合格投资人");
	}

	private static void leader(MyInfoHD.MyInfoHolder mh) {
		mh.tvLeader.setVisibility(View.VISIBLE);
		mh.tvLeader.setText("合格领投人");
	}

	/**
	 * Besides the label, marks btnChuangye as certified: white background, grey 153,153,153 text,
	 * and no longer clickable.
	 */
	private static void chuangye(MineHD.MineHolder mh) {
		mh.tvChuangye.setVisibility(View.VISIBLE);
		mh.tvChuangye.setText("合格创业者");

		mh.btnChuangye.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mh.btnChuangye.setText("已认证\n创业者");
		mh.btnChuangye.setTextColor(Color.rgb(153, 153, 153));
		mh.btnChuangye.setClickable(false);
	}

	/**
	 * With as 2 the investor application is pending, so the leader button is also greyed and
	 * disabled; any other value shows the certified investor label. leader mirrors this for as 3.
	 */
	private static void investor(MineHD.MineHolder mh, int as) {
		mh.btnInvestor.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		if (as == 2) {
			mh.btnInvestor.setText("申请合格\n投资人中");
			mh.btnLeader.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			mh.btnLeader.setTextColor(Color.rgb(153, 153, 153));
			mh.btnLeader.setClickable(false);
		} else {
			mh.tvInvestor.setVisibility(View.VISIBLE);
			mh.tvInvestor.setText("合格投资人");
			mh.btnInvestor.setText("已认证\n合格投资人");
		}
		mh.btnInvestor.setTextColor(Color.rgb(153, 153, 153));
		mh.btnInvestor.setClickable(false);
	}

	private static void leader(MineHD.MineHolder mh, int as) {
		mh.btnLeader.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		if (as == 3) {
			mh.btnLeader.setText("申请\n领投人中");
			mh.btnInvestor.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
			mh.btnInvestor.setTextColor(Color.rgb(153, 153, 153));
			mh.btnInvestor.setClickable(false);
		} else {
			mh.tvLeader.setVisibility(View.VISIBLE);
			mh.tvLeader.setText("合格领投人");
			mh.btnLeader.setText("已认证\n领投人");
		}
		mh.btnLeader.setTextColor(Color.rgb(153, 153, 153));
		mh.btnLeader.setClickable(false);
	}
}
