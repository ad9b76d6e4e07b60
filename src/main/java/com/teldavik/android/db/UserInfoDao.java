/*
 * Keeps chat contacts' profiles in a local SQLite table, one row per user name. Every dao opens
 * the same file through DbHelper with the application context. On the first open,
 * DbHelper.onCreate creates the table. addUserInfo writes a whole row, and getUserInfo reads one
 * back into a fresh UserInfo.
 */
package com.teldavik.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.altevan.Application;
import com.teldavik.android.db.entity.UserInfo;

/**
 * 聊天对象信息的本地库（userinfo.db 的 userinfo 表），每个用户名一行
 */
public class UserInfoDao {

	private static final String DB_NAME = "userinfo.db";

	private static final int DB_VERSION = 1;

	private static final String TABLE = "userinfo";

	/**
	 * SQLiteOpenHelper opens the file on the first getWritableDatabase or getReadableDatabase
	 * call, so creating the dao does no disk work.
	 */
	private DbHelper dbHelper;

	/**
	 * The callers build the dao as a field, before any context is at hand, so the database is
	 * opened with the application's context.
	 */
	public UserInfoDao() {
		dbHelper = new DbHelper(Application.getInstance());
	}

	/**
	 * 保存用户信息；同一用户名已有的一行被替换
	 */
	public void addUserInfo(UserInfo userInfo) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// userName is the primary key, so saving a name again replaces the whole row; a null field
		// in the new UserInfo overwrites the value stored before.
		db.execSQL("INSERT OR REPLACE INTO " + TABLE + " (userName, nickName, realName, headImg) VALUES (?, ?, ?, ?)",
				new Object[] { userInfo.getUserName(), userInfo.getNickName(), userInfo.getRealName(), userInfo.getHeadImg() });
	}

	/**
	 * 读取用户信息；没有保存过的用户名，昵称、真实姓名和头像为空
	 */
	public UserInfo getUserInfo(String userName) {
		UserInfo userInfo = new UserInfo();
		userInfo.setUserName(userName);
		// The user name is bound as an argument, not joined into the SQL.
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT nickName, realName, headImg FROM " + TABLE + " WHERE userName = ?",
				new String[] { userName });
		// With no matching row, moveToFirst is false and the result carries only the user name;
		// this method never returns null.
		if (cursor.moveToFirst()) {
			userInfo.setNickName(cursor.getString(0));
			userInfo.setRealName(cursor.getString(1));
			userInfo.setHeadImg(cursor.getString(2));
		}
		cursor.close();
		return userInfo;
	}

	static class DbHelper extends SQLiteOpenHelper {

		DbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the file is first created; there are no other indexes or tables.
			db.execSQL("CREATE TABLE " + TABLE + " (userName TEXT PRIMARY KEY, nickName TEXT, realName TEXT, headImg TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
