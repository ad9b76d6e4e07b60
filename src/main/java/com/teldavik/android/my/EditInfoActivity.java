/*
 * Lets the user edit one profile field passed in by the caller or, when the field label is the
 * ID-card label, upload a front and a back ID-card photo instead, and hands the result back to the
 * caller. A tap on a photo slot records the side in uploadNum and offers gallery or camera, and
 * the picked image goes through a system crop step. The cropped bitmap is written to a fixed file
 * on external storage and posted to the image upload API. httpSuccess stores the returned relative
 * path in the front or back field according to uploadNum, and saveInfo will not finish until both
 * paths are set.
 */
package com.teldavik.android.my;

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
import com.teldavik.android.my.hd.EditInfoHD;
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

@Layout(R.layout.activity_editinfo)
public class EditInfoActivity extends BaseActivity<EditInfoHD.EditInfoHolder, EditInfoHD.EditInfoData> implements HttpCallback {
    /**
     * Single file on external storage used both as the camera's capture output and as the cropped
     * image written before upload, so each new photo overwrites the previous one.
     */
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    /**
     * Field label from the launching intent; it decides both the visible layout and which extras
     * saveInfo returns.
     */
    String tvInfo = null;
    /**
     * Set to true each time a cropped photo reaches setPicToView.
     */
    boolean isChange = false;
    /**
     * The three request codes are routed in onActivityResult: a gallery pick or a camera shot goes
     * to cropping, and a crop result goes to saving and upload.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        holder.titleBar.setOnClickListener(this);
        // Registers this activity for HTTP results before any upload can be started from a photo
        // pick.
        getHttpReq().setHttpCallback(this);
        holder.llIdcardBack.setOnClickListener(this);
        holder.llIdcardFront.setOnClickListener(this);

        loadData();

    }

    /**
     * Both extras are optional; a missing or empty value leaves the view's default text. With the
     * ID-card label, the common text area is hidden and the two photo slots are shown in its
     * place.
     */
    private void loadData() {
        Intent intent = getIntent();
        tvInfo = intent.getStringExtra("tvInfo");
        String editInfo = intent.getStringExtra("editInfo");
        if (tvInfo != null && !"".equals(tvInfo)) {
            this.holder.tvEditInfo.setText(tvInfo);
        }
        if (editInfo != null && !"".equals(editInfo)) {
            this.holder.edtContent.setText(editInfo);
        }
        if ("身份证".equals(tvInfo)) {
            holder.rlCommonInfo.setVisibility(View.GONE);
            this.holder.llIdcardBack.setVisibility(View.VISIBLE);
            this.holder.llIdcardFront.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public EditInfoHD.EditInfoData newData() {
        return new EditInfoHD.EditInfoData();
    }

    @Override
    public EditInfoHD.EditInfoHolder newHolder() {
        return new EditInfoHD.EditInfoHolder();
    }

    /**
     * Item 0 opens any image picker and item 1 opens the camera writing to getImageUri; both
     * results return through onActivityResult under the matching request code. Without an SD card,
     * the camera choice only shows a toast and starts nothing.
     */
    private void showActionSheet() {
        setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(this);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems("相册", "拍照上传");
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {

            @Override
            public void onItemClick(int itemPosition) {
                switch (itemPosition) {
                    case 0:
                        Intent intentFromGallery = new Intent();
                        intentFromGallery.setType("image/*"); // 设置文件类型
                        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                        break;
                    case 1:
                        if (CommonUtils.hasSdcard()) {
                            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 判断存储卡是否可以用，可用进行存储
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
                            intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                            startActivityForResult(intentFromCapture,
                                    CAMERA_REQUEST_CODE);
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

    private Uri getImageUri() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME));
    }

    /**
     * Asks the crop activity for a square 1:1 image of 320 by 320 pixels, returned inline as a
     * bitmap in the "data" extra because return-data is true. getImageToView reads that extra
     * under RESULT_REQUEST_CODE.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 输出图片的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);// 输出图片的尺寸
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Missing extras or a missing bitmap, as when the crop is cancelled, end here without any
     * upload.
     */
    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo != null) {
                setPicToView(photo);// 保存在SD卡中
            }
        }
    }//保存照片到本地

    /**
     * Runs only when external storage is mounted: it writes the bitmap as JPEG at quality 100 to
     * the fixed file, then posts the file as the fileUpload part under IMAGE_MEMBER. It also shows
     * a progress dialog that httpSuccess or httpFailure closes. If storage is not mounted, nothing
     * is written or sent and no message appears.
     */
    private void setPicToView(Bitmap mBitmap) {
        isChange = true;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream out = null;
            File file = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
            try {
                out = new FileOutputStream(file.getPath());
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Map<String, Object> params = new HashMap<>();
                params.put("fileUpload", file);
                getHttpReq().POST("http://api.service.example:80/image/member/fileupload", APIs.API_CODE.IMAGE_MEMBER, params);
                showDialog("正在保存图片");
            }
        }


    }

    /**
     * The ID-card slots set uploadNum to 1 for the front or 2 for the back before the picker
     * opens, so the later upload response knows which path it fills.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.llIdcardFront:
                uploadNum = 1;
                showActionSheet();
                break;
            case R.id.llIdcardBack:
                uploadNum = 2;
                showActionSheet();
                break;

            case R.id.btnRight:
                saveInfo();
                break;
        }
    }

    /**
     * 保存修改的信息
     */
    public void saveInfo() {
        // In ID-card mode, a toast and an early return keep the screen open until both uploaded
        // paths exist; otherwise the edited text is returned. The caller receives the literal
        // result code 1, which is not RESULT_OK (-1).
        Intent intent = new Intent();
        if (tvInfo != null && "身份证".equals(tvInfo)) {
            if (idcardFrontString == null) {
                CommonUtils.showToast(this, "请上传身份证正面");
                return;
            }
            if (idcardBackString == null) {
                CommonUtils.showToast(this, "请上传身份证反面");
                return;
            }
            intent.putExtra("idCardFront", idcardFrontString);
            intent.putExtra("idCardBack", idcardBackString);
        } else {
            intent.putExtra("editInfo", holder.edtContent.getText().toString());
        }
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            // A camera told to write to EXTRA_OUTPUT may return no data intent, so this branch
            // checks that the capture file exists instead of checking data.
            case CAMERA_REQUEST_CODE:
                if (CommonUtils.hasSdcard()) {
                    File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                    if (tempFile.exists()) {
                        startPhotoZoom(getImageUri());

                    }
                } else {// 没插sd卡，不让操作
                    CommonUtils.showToast(this, "未找到存储卡，无法存储照片！");
                }
                break;
            case RESULT_REQUEST_CODE:
                if (data != null) {
                    getImageToView(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Side the next upload fills: 1 means the front, and any other value means the back. The two
     * paths stay null until an upload succeeds, and saveInfo checks them.
     */
    private int uploadNum = 0;
    private String idcardFrontString = null;
    private String idcardBackString = null;

    /**
     * The progress dialog is closed for every failed request, but only the image upload shows a
     * toast.
     */
    @Override
    public void httpFailure(int api_code, HttpException error, String msg) {
        closeDialog();
        switch (api_code) {
            case APIs.API_CODE.IMAGE_MEMBER:
                CommonUtils.showToast(this, "保存图片失败");
                break;
        }
    }

    @Override
    public void httpLoading(int api_code, long total, long current, boolean isUploading) {

    }

    /**
     * Only err 0 is handled; other error codes close the dialog without a message. For an image
     * upload, the ImageDO's relative path goes to the front when uploadNum is 1 and to the back
     * otherwise. For example, tapping the back slot sets uploadNum to 2, so the next successful
     * upload fills idcardBackString.
     */
    @Override
    public void httpSuccess(int api_code, ResponseInfo<String> resInfo) {
        closeDialog();
        ResultBean rBean = JSON.parseObject(resInfo.result, ResultBean.class);
        if (rBean.getErr() == 0) {
            ImageDO image = null;
            switch (api_code) {

                case APIs.API_CODE.IMAGE_MEMBER:
                    image = JSON.parseObject(rBean.getData(), ImageDO.class);
                    String imgpath = image.getImageRelativePath();
                    if (uploadNum == 1) {
                        idcardFrontString = imgpath;
                    } else {
                        idcardBackString = imgpath;
                    }
                    CommonUtils.showToast(this, "保存图片成功");
                    break;
            }
        }
    }
}
