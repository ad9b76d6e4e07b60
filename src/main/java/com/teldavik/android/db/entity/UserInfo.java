/*
 * A plain holder for one row of the userinfo table. UserInfoDao writes it and reads it back by
 * userName. Every field other than userName stays null when nothing was saved for that name.
 */
package com.teldavik.android.db.entity;

/**
 * 本地保存的聊天对象信息：环信用户名对应的昵称、真实姓名和头像
 */
public class UserInfo {

	private String userName;// 环信用户名，teldavik_+会员ID

	private String nickName;// 昵称

	private String realName;// 真实姓名

	private String headImg;// 头像的完整地址

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
}
