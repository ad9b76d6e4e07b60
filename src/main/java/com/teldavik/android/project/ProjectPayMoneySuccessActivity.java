/*
 * Shows the payment-success screen from payment data held in StaticData, then asks the server for
 * the member's investor info to decide whether ID card photos still need uploading. Tapping a card
 * side sets isCard and opens a gallery-or-camera sheet. The chosen image goes through a 1:1,
 * 320x320 crop, and the cropped bitmap is written to one fixed external file and uploaded. On
 * success, the returned relative path is stored on inData for that side, and the upload button
 * later posts both paths. Every HTTP reply returns through httpSuccess or httpFailure, keyed by
 * API code.
 */
package com.teldavik.android.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.teldavik.android.R;
import com.teldavik.android.data.ResultBean;
import com.teldavik.android.http.APIs;
import com.teldavik.android.entity.site.ImageDO;
import com.teldavik.android.invest.adapter.hd.InvestorHD;
import com.teldavik.android.project.hd.ProjectPayMoneyHD;
import com.teldavik.android.util.AppUtils;
import com.altevan.avlib.annotation.Layout;
import com.altevan.base.BaseActivity;
import com.altevan.http.HttpCallback;
import com.altevan.util.CommonUtils;
import com.altevan.widget.ActionSheet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.activity_projectpaymoneysuccess)
public class ProjectPayMoneySuccessActivity extends
		BaseActivity<ProjectPayMoneyHD.ProjectPayMoneyHolder, ProjectPayMoneyHD.ProjectPayMoneyData>
		implements HttpCallback {
	
    /**
     * Replaced wholesale by the INVESTOR_INFO reply, then updated per side by image uploads. Until
     * that reply arrives, both card paths are null, so doHandShangChuan only shows the "select
     * photo" toast.
     */
    InvestorHD.InvestorData inData = new InvestorHD.InvestorData(); 
    private static final String IMAGE_FILE_NAME = "idcard.jpg";
    /**
     * These request codes tell onActivityResult whether a result came from the gallery, the camera
     * or the crop step.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * 1 means front and 2 means back. It is read only when the IMAGE_MEMBER reply arrives, and any
	 * value other than 1 (including the initial 0) stores the path as the back image.
	 */
	private int isCard;
	boolean isChange= false;
	
	
	@Override
	public ProjectPayMoneyHD.ProjectPayMoneyData newData() {
		return new ProjectPayMoneyHD.ProjectPayMoneyData();
	}

	@Override
	public ProjectPayMoneyHD.ProjectPayMoneyHolder newHolder() {
		return new ProjectPayMoneyHD.ProjectPayMoneyHolder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The callback is registered before loadInvestData issues its first request, so that
		// request's reply reaches this activity.
		getHttpReq().setHttpCallback(this);
		holder.titleBar.setOnClickListener(this);
		loadInvestData();
	}
	
	public void loadInvestData(){
		// When no payment data was stored, nothing is bound and no investor info is requested, so
		// the card upload UI stays in its layout default.
		if (StaticData.projectPayMoneyData != null) {
			data = StaticData.projectPayMoneyData;
			
			// Type 1 hides the carry and share-ratio rows before binding.
			if (StaticData.projectInvestData.getType() == 1L) {
				holder.rlSuccessCarry.setVisibility(View.GONE);
				holder.rlSuccessGuFenBiLi.setVisibility(View.GONE);
			}
			
			dataBindAll();
			doHandOperate();
			holder.tvSendEmailInfo.setText("付款确认邮件已发送至"+AppUtils.getEmail(this));
		}
	}
	
	public void doHandOperate(){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("memberId", AppUtils.getMemberId(this));
		// The reply is handled in httpSuccess under INVESTOR_INFO, which chooses between the
		// finish button and the card upload controls.
		getHttpReq().postJson("http://api.service.example:80/member/investor/info", APIs.API_CODE.INVESTOR_INFO, params);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		switch (view.getId()) {
		  case R.id.btnFinishPayMoney:
			  CommonUtils.openActivity(this, ProjectDetailActivity.class);
			  break;
		  case R.id.rlCardFront:
			  // The side is recorded before the sheet opens and stays set through gallery or
			  // camera, crop and upload, until the next card tap.
			  isCard = 1;
			  showActionSheet();
			  break;
		  case R.id.rlCardBack:
			 isCard = 2;
		     showActionSheet();
		     break;
		  case R.id.btnShangChuan:
			  doHandShangChuan();
		     break;
		  default:
		}
	}
	
	public void doHandShangChuan(){
		// The front is checked first, so with both paths missing only the front prompt shows.
		// Paths come either from the investor info reply or from a successful image upload.
		if (inData.getIdcardFront() == null) {
			CommonUtils.showToast(this, "请选择身份证正面照片");
		} else if (inData.getIdcardBack() == null) {
			CommonUtils.showToast(this, "请选择身份证反面照片");
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("memberId", AppUtils.getMemberId(this));
			params.put("idcardFront", inData.getIdcardFront());
			params.put("idcardBack", inData.getIdcardBack());
			getHttpReq().postJson("http://api.service.example:80/member/investor/info/update",
					APIs.API_CODE.INVESTOR_INFO_UPDATE, params);
			// The dialog is closed by whichever of httpSuccess or httpFailure receives the reply.
			showDialog("正在上传身份证图片");
		}
	}

	@Override
	public void httpFailure(int api_code, HttpException error, String msg) {
		closeDialog();
		switch (api_code) {
		case APIs.API_CODE.IMAGE_MEMBER:
			// Removes the temporary JPEG written by setPicToView; the success path deletes it too.
			new File(getExternalFilesDir(null), IMAGE_FILE_NAME).delete();
			CommonUtils.showToast(this, "保存图片失败");
			break;
		case APIs.API_CODE.INVESTOR_INFO_UPDATE:
			CommonUtils.showToast(this, "上传身份证失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void httpLoading(int api_code, long total, long current,
			boolean isUploading) {

	}

	@Override
	public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
		closeDialog();
		// An err of 0 means success. Any other err value only closes the dialog, with no toast or
		// UI change.
		ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
		if (rBean.getErr() == 0) {
			switch (api_code) {
			case APIs.API_CODE.IMAGE_MEMBER:
				new File(getExternalFilesDir(null), IMAGE_FILE_NAME).delete();
				ImageDO imageDO = JSON.parseObject(rBean.getData(),
						ImageDO.class);
				String path = imageDO.getImageRelativePath();
				// Example: tapping rlCardBack sets isCard to 2, so the path is stored as
				// idcardBack.
				if (isCard == 1) {
				  inData.setIdcardFront(path);
				} else {
				  inData.setIdcardBack(path);
				}
				CommonUtils.showToast(this, "保存图片成功");
				break;
			case APIs.API_CODE.INVESTOR_INFO:
				inData = JSON.parseObject(rBean.getData(),
						InvestorHD.InvestorData.class);
				
				// If either side is missing, the finish button is hidden so the user must upload;
				// otherwise the hint, both card rows and the upload button are hidden.
				if (inData.getIdcardFront() == null || inData.getIdcardBack() == null) {
					holder.btnFinishPayMoney.setVisibility(View.GONE);
				} else {
					holder.tvIdCardInfo.setVisibility(View.GONE);
					holder.rlCardBack.setVisibility(View.GONE);
					holder.rlCardFront.setVisibility(View.GONE);
					holder.btnShangChuan.setVisibility(View.GONE);
				}
				break;
			case APIs.API_CODE.INVESTOR_INFO_UPDATE:
				CommonUtils.openActivity(this, MemberUploadCardActivity.class);
				break;
			default:
				break;
			}
		}
	}
	
	private void showActionSheet() {
		// The theme is set before the sheet is constructed, so the sheet is built under the
		// iOS7-style theme.
		setTheme(R.style.ActionSheetStyleIOS7);
		ActionSheet menuView = new ActionSheet(ProjectPayMoneySuccessActivity.this);
		menuView.setCancelButtonTitle("取消");
		menuView.addItems("相册", "拍照上传");
		menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {

			@Override
			public void onItemClick(int itemPosition) {
				switch (itemPosition) {
				case 0:
					Intent intentFromGallery = new Intent();
					// 设置文件类型
					intentFromGallery.setType("image/*");
					intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
					
					startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
					break;
				case 1:
					// 如果有SD卡
					if (CommonUtils.hasSdcard()) {
						Intent intentFromCapture = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// 判断存储卡是否可以用，可用进行存储
						intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
						intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
						startActivityForResult(intentFromCapture,CAMERA_REQUEST_CODE);
					} else {
						Toast.makeText(getBaseContext(), "请插入sd卡", Toast.LENGTH_LONG).show();
					}
					break;
				}
			}
		});
		menuView.setCancelableOnTouchMenuOutside(true);
		menuView.showMenu();
	}
	

	
	/**
	 * One path is shared by camera output, the cropped image save and deletion after upload, so
	 * only one pending image exists at a time.
	 */
	private Uri getImageUri(){
		return Uri.fromFile(new File(getExternalFilesDir(null), IMAGE_FILE_NAME));
	}
	

   public void startPhotoZoom(Uri uri) {
        // With return-data set to true, the cropped bitmap comes back in the "data" extra, which
        // getImageToView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY",320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }
   //将进行剪裁后的图片显示到UI界面上
    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // If there are no extras or no bitmap, nothing is saved or uploaded.
            Bitmap photo = extras.getParcelable("data");
            if(photo!=null){
                setPicToView(photo);
            }
        }
    }
/**
 * 保存裁剪之后的图片数据
 * @param mBitmap
 */
    private void setPicToView(Bitmap mBitmap) {
    	isChange = true;
        // If storage is not mounted, no file is written, no upload is sent and no dialog is shown.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            FileOutputStream b = null;
            File file = new File(getExternalFilesDir(null), IMAGE_FILE_NAME);
            try {
                b = new FileOutputStream(file.getPath());
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally{
                try {
                    if (b != null) {
                        b.flush();
                        b.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The upload sits in the finally block, so it is sent after the stream is flushed
                // and closed.
                Map<String,Object> params = new HashMap<String,Object>();
                params.put("fileUpload", file);
                // The reply is handled under IMAGE_MEMBER, which stores the path for the side in
                // isCard.
                getHttpReq().POST("http://api.service.example:80/image/member/fileupload", APIs.API_CODE.IMAGE_MEMBER, params);
                showDialog("正在保存图片");
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch (requestCode) {
		case IMAGE_REQUEST_CODE://从相册选择
			// The gallery result's URI goes straight to cropping. resultCode is not checked, and a
			// null intent, as on cancel, is skipped.
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		case CAMERA_REQUEST_CODE://从相机拍照
			if (CommonUtils.hasSdcard()) {
				// The camera returns its image only in the output file, so success is judged by
				// RESULT_OK plus the file's existence rather than by data.
				if (resultCode == RESULT_OK && new File(getExternalFilesDir(null), IMAGE_FILE_NAME).exists()) {
					startPhotoZoom(getImageUri());
				}
			} else {
				CommonUtils.showToast(this, "未找到存储卡，无法存储照片！");
			}
			break;
		case RESULT_REQUEST_CODE://将进行剪裁后的图片显示到UI界面上
			if (data != null) {
			   getImageToView(data);
			}
			break;
    	}
    	// The base class is called after the switch, for every request code.
    	super.onActivityResult(requestCode, resultCode, data);
    }
	
}
