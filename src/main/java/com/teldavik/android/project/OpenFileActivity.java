/*
 * Shows one project file and opens it in another app, downloading it first if no local copy
 * exists. init takes StaticData.projectFileData, which the file list sets before opening this
 * screen. It builds the download URL and a local path under external storage, keeps that path in
 * target, and either shows the open button or starts a download with a progress bar. openFile then
 * reads target, so it depends on init having run in onCreate.
 */
package com.teldavik.android.project;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.teldavik.android.R;
import com.teldavik.android.project.hd.OpenFileHD.OpenFileData;
import com.teldavik.android.project.hd.OpenFileHD.OpenFileHolder;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.util.CommonUtils;

import java.io.File;

/**
 * 
 * Discription:查看项目中的文件详细
 */
@Layout(R.layout.activity_openfile)
public class OpenFileActivity extends BaseActivity<OpenFileHolder, OpenFileData> {

	@Override
	public OpenFileData newData() {

		return new OpenFileData();
	}

	@Override
	public OpenFileHolder newHolder() {

		return new OpenFileHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		holder.titleBar.setOnClickListener(this);
		init();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnOpenFile:
			openFile();
			break;
		default:
			break;
		}
	}

	/**
	 * Absolute local path of the file, set in init and read by the download callbacks and
	 * openFile.
	 */
	String target = null;

	private void init() {

		final String url = "http://file.app.example/" + StaticData.projectFileData.getFilePath();
		// The display name takes the extension from the last dot of the server path, e.g. filePath
		// "docs/a.pdf" with fileName "Contract" gives "Contract.pdf".
		String fileName = StaticData.projectFileData.getFileName() + url.substring(url.lastIndexOf("."));
		HttpUtils httpUtils = new HttpUtils();

		File dir = new File(Environment.getExternalStorageDirectory() + "/mayi/files/");
		if (!dir.exists()) {
			dir.mkdirs();
		}

		target = dir.getAbsolutePath() + "/" + fileName;
		holder.tvFileName.setText(fileName);
		File file = new File(target);
		// An existing file with the same name counts as already downloaded, and its contents are
		// not checked.
		if (file.exists()) {

			holder.btnOpenFile.setVisibility(View.VISIBLE);
			holder.downLoadProgressBar.setVisibility(View.GONE);

		} else {
			holder.btnOpenFile.setVisibility(View.GONE);
			holder.downLoadProgressBar.setVisibility(View.VISIBLE);
			// Progress and result callbacks switch the button and progress bar between states;
			// after a failure the progress bar stays visible and no open button appears.
			httpUtils.download(url, target, new RequestCallBack<File>() {

				@Override
				public void onSuccess(ResponseInfo<File> resInfo) {

					CommonUtils.showToast(OpenFileActivity.this, "文件保存至：" + target);
					holder.btnOpenFile.setVisibility(View.VISIBLE);
					holder.downLoadProgressBar.setVisibility(View.GONE);

				}

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
					super.onLoading(total, current, isUploading);
					// Byte counts are cast from long to int for the ProgressBar.
					holder.downLoadProgressBar.setMax((int) total);
					holder.downLoadProgressBar.setProgress((int) current);

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// 删除下载了一半的文件，下次重新下载
					new File(target).delete();
					CommonUtils.showToast(OpenFileActivity.this, "下载文件失败");

				}
			});
		}
	}

	private void openFile() {

		String suffix = target.substring(target.lastIndexOf(".") + 1);
		if (target != null) {

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// NEW_TASK lets the viewer app start in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri uri = Uri.fromFile(new File(target));
			if (suffix.equals("doc")) {
				intent.setDataAndType(uri, "application/msword");
			} else if (suffix.equals("pdf")) {

				intent.setDataAndType(uri, "application/pdf");
			} else {
				intent.setDataAndType(uri, "*/*");
			}

			startActivity(intent);
		}
	}
}
