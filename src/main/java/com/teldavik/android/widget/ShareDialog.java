/*
 * Bottom-anchored share dialog with five buttons that are all wired to this dialog as their click
 * listener. onClick either builds content and posts it through the shared mController to WeChat
 * friends, WeChat moments or Sina Weibo, or copies a promotional text to the clipboard, or just
 * closes. Post results come back through SnsPostListener callbacks, which toast progress, dismiss
 * the dialog on code 200 and leave it open on any other code so the user can try again. show
 * stretches the window to the display width each time it opens.
 */
package com.teldavik.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.teldavik.android.R;
import com.altevan.util.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * 友盟社会化组件
	 */
	UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	/**
	 * Gravity, window animation and content view are set before the lookups, because findViewById
	 * needs the item_dialog layout in place and each of the five ids must exist in it.
	 */
	public ShareDialog(Context context) {
		super(context, R.style.NoTitleDialog);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.Dialog_Animation);
		setContentView(R.layout.item_dialog);
		super.findViewById(R.id.weixinhaoyou).setOnClickListener(this);
		super.findViewById(R.id.weixinpengyouquan).setOnClickListener(this);
		super.findViewById(R.id.sinaweibo).setOnClickListener(this);
		super.findViewById(R.id.fuzhilianjie).setOnClickListener(this);
		super.findViewById(R.id.btnCancelShare).setOnClickListener(this);
	}

	@Override
	public void show() {
		// fullScreen runs after super.show, so the width change is written to the attributes of
		// the window that is now showing.
		super.show();
		fullScreen();
	}

	@Override
	public void dismiss() {
		// The success callbacks, the copy branch and the cancel branch all close through here, so
		// each close is logged.
		super.dismiss();
		LogUtils.d("==dialog dismiss.");
	}

	@SuppressWarnings("deprecation")
	private void fullScreen() {

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Only the width is changed. On a display 1080 pixels wide the dialog spans 1080 pixels,
		// and BOTTOM gravity pins it to the lower edge.
		lp.width = display.getWidth();
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixinhaoyou:
			// 设置微信好友分享内容
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			// 设置分享文字
			weixinContent.setShareContent("国内首家专注于种子轮的创投平台");
			// 设置title
			weixinContent.setTitle("示例创投，最靠谱的股权众筹平台");
			// 设置分享内容跳转URL
			weixinContent.setTargetUrl("http://www.seedfund.example/app/download/auto.htm");
			// 设置分享图片
			weixinContent.setShareImage(new UMImage(getContext(), R.drawable.share));
			// Content is attached to the controller first, and postShare then sends it to the
			// WEIXIN platform.
			mController.setShareMedia(weixinContent);
			mController.postShare(getContext(), SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {

				@Override
				public void onStart() {
					Toast.makeText(getContext(), "开始分享.", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
					// Only 200 closes the dialog. Code -101 adds a no-authorization note to the
					// toast, and any other code shows only its number, e.g. 500 gives "分享失败[500] "
					// with an empty suffix.
					if (eCode == 200) {
						Toast.makeText(getContext(), "分享成功.", Toast.LENGTH_SHORT).show();
						ShareDialog.this.dismiss();
					} else {
						String eMsg = "";
						if (eCode == -101) {
							eMsg = "没有授权";
						}
						Toast.makeText(getContext(), "分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;

		case R.id.weixinpengyouquan:
			// 设置微信朋友圈分享内容
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent("国内首家专注于种子轮的创投平台");
			// 设置朋友圈title
			circleMedia.setTitle("示例创投，最靠谱的股权众筹平台");
			circleMedia.setShareImage(new UMImage(getContext(), R.drawable.share));
			circleMedia.setTargetUrl("http://www.seedfund.example/app/download/auto.htm");
			mController.setShareMedia(circleMedia);
			// Same flow as the friends branch, but with CircleShareContent sent to WEIXIN_CIRCLE.
			mController.postShare(getContext(), SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {

				@Override
				public void onStart() {
					Toast.makeText(getContext(), "开始分享.", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
					if (eCode == 200) {
						Toast.makeText(getContext(), "分享成功.", Toast.LENGTH_SHORT).show();
						ShareDialog.this.dismiss();
					} else {
						String eMsg = "";
						if (eCode == -101) {
							eMsg = "没有授权";
						}
						Toast.makeText(getContext(), "分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;

		case R.id.sinaweibo:
			// This branch sets text and image directly on the controller and sets no target URL,
			// so the download link travels inside the text itself.
			mController
					.setShareContent("示例创投，专注于种子轮的创投平台，赶紧来下载吧，链接：http://www.seedfund.example/app/download/auto.htm");
			// 设置分享图片
			mController.setShareImage(new UMImage(getContext(), R.drawable.share));
			mController.postShare(getContext(), SHARE_MEDIA.SINA, new SocializeListeners.SnsPostListener() {

				@Override
				public void onStart() {
					Toast.makeText(getContext(), "开始分享.", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
					if (eCode == 200) {
						Toast.makeText(getContext(), "分享成功.", Toast.LENGTH_SHORT).show();
						ShareDialog.this.dismiss();
					} else {
						String eMsg = "";
						if (eCode == -101) {
							eMsg = "没有授权";
						}
						Toast.makeText(getContext(), "分享失败[" + eCode + "] " + eMsg, Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;

		case R.id.fuzhilianjie:
			// 使用旧版的android.text.ClipboardManager
			ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

			// Copying is synchronous with no callback, so the toast and dismiss follow straight
			// away.
			cmb.setText("示例创投，专注于种子轮的创投平台，赶紧来下载吧，链接：http://www.seedfund.example/app/download/auto.htm ");
			CommonUtils.showToast(this.getContext(), "复制成功");
			ShareDialog.this.dismiss();
			break;

		case R.id.btnCancelShare:
			System.out.println("---------------------------dismiss");
			// Cancel only closes the dialog and shares nothing.
			ShareDialog.this.dismiss();
			break;
		}

	}
}
