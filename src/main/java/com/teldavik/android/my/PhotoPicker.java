/*
 * Lets the user pick a picture from the gallery or take one with the camera, then crops it square,
 * saves it and hands it to a Callback. showActionSheet starts the gallery (request 0) or the
 * camera (request 1). The host activity must pass its onActivityResult on. From there the picker
 * opens the crop screen (request 2) and saves the returned bitmap to a file. The camera output and
 * the saved crop use the same file in the app's external files directory, so each pick overwrites
 * the last.
 */
package com.teldavik.android.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.teldavik.android.R;
import com.altevan.util.CommonUtils;
import com.altevan.widget.ActionSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选图：相册或拍照，裁剪为 320×320，存到SD卡后交给 Callback 上传
 * 编辑资料（头像）和投资人认证（身份证、名片）共用
 */
class PhotoPicker {
	private static final String IMAGE_FILE_NAME = "faceImage.jpg";
	/**
	 * These three request codes belong to the picker; a host must not reuse them for its own
	 * screens.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int RESULT_REQUEST_CODE = 2;

	interface Callback {
		/**
		 * 裁剪后的图片，已存为 file
		 */
		void onPhoto(Bitmap photo, File file);

		void onSaveFailed();
	}

	private final Activity activity;
	private final Callback callback;

	PhotoPicker(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	void showActionSheet() {
		activity.setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet menuView = new ActionSheet(activity);
		menuView.setCancelButtonTitle("取消");
		menuView.addItems("相册", "拍照上传");
		menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {

			@Override
			public void onItemClick(int itemPosition) {
				// Position 0 is the gallery item, position 1 the camera.
				switch (itemPosition) {
				case 0:
					Intent intentFromGallery = new Intent();
					intentFromGallery.setType("image/*"); // 设置文件类型
					intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
					activity.startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
					break;
				case 1:
					if (CommonUtils.hasSdcard()) {
						Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes to the shared file, so the camera case below crops
						// from that file rather than from the returned intent.
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
						activity.startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
					} else {
						Toast.makeText(activity.getBaseContext(), "请插入sd卡", Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		});
		menuView.setCancelableOnTouchMenuOutside(true);
		menuView.showMenu();
	}

	/**
	 * 处理选图、拍照、裁剪的返回；不是这三种请求时返回 false
	 */
	boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns true for the three picker codes even when the user cancelled, so hosts can stop
		// there.
		switch (requestCode) {
		case IMAGE_REQUEST_CODE:
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			return true;
		case CAMERA_REQUEST_CODE:
			// The camera case checks RESULT_OK because its picture is read from the file; the
			// gallery and crop cases only check that an intent came back.
			if (resultCode == Activity.RESULT_OK) {
				startPhotoZoom(getImageUri());
			}
			return true;
		case RESULT_REQUEST_CODE:
			if (data != null) {
				getImageToView(data);
			}
			return true;
		}
		return false;
	}

	private Uri getImageUri() {
		return Uri.fromFile(new File(activity.getExternalFilesDir(null), IMAGE_FILE_NAME));
	}

	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 输出图片的比例
		intent.putExtra("aspectY", 1);
		// A 1:1 aspect at 320 by 320 gives a square picture; return-data asks for the bitmap in
		// the reply's "data" extra, read in getImageToView.
		intent.putExtra("outputX", 320);// 输出图片的尺寸
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	private void getImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo != null) {
				setPicToView(photo);
			}
		}
	}

	private void setPicToView(Bitmap mBitmap) {
		// Without mounted external storage nothing is saved and neither callback method runs.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(activity.getExternalFilesDir(null), IMAGE_FILE_NAME);
			try {
				FileOutputStream out = new FileOutputStream(file.getPath());
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				// Returning here keeps onPhoto from being called for a file that was not written.
				callback.onSaveFailed();
				return;
			}
			callback.onPhoto(mBitmap, file);
		}
	}
}
