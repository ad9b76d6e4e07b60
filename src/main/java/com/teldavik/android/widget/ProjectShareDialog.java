/*
 * Bottom-anchored share sheet for the project held in StaticData.projectData. That value must be
 * set before any button is tapped, because every action reads it at click time. The constructor
 * routes all five buttons to onClick. Depending on the button, onClick posts to WeChat friends or
 * WeChat Moments through the Umeng social service, copies a text containing the project link to
 * the clipboard, opens MsgListActivity with the project id and name, or closes the dialog. show
 * widens the window to the screen width once the dialog is displayed.
 */
package com.teldavik.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.teldavik.android.R;
import com.teldavik.android.project.MsgListActivity;
import com.teldavik.android.project.StaticData;
import com.altevan.util.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ProjectShareDialog extends Dialog implements View.OnClickListener {

	public ProjectShareDialog(Context context) {
		super(context, R.style.NoTitleDialog);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.Dialog_Animation);
		setContentView(R.layout.item_projectdialog);
		// Each of these ids must exist in item_projectdialog; otherwise findViewById returns null
		// and the constructor throws.
		findViewById(R.id.weixinhaoyou).setOnClickListener(this);
		findViewById(R.id.weixinpengyouquan).setOnClickListener(this);
		findViewById(R.id.sendFriend).setOnClickListener(this);
		findViewById(R.id.fuzhilianjie).setOnClickListener(this);
		findViewById(R.id.btnCancelShare).setOnClickListener(this);
	}

	// Initiate Social share module
	UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	public void show() {
		super.show();
		// Runs after super.show so the width change applies to the window that is now displayed.
		fullScreen();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		LogUtils.d("==dialog dismiss.");
	}

	private void fullScreen() {
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Only the width is changed; the height and the bottom gravity set in the constructor are
		// left as they were.
		lp.width = display.getWidth();
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixinhaoyou:
			{
				WeiXinShareContent weixinContent = new WeiXinShareContent();
				weixinContent.setShareContent("云帆众投优质股权众筹项目："
						+ StaticData.projectData.getName() + "，"
						+ StaticData.projectData.getShortSentence());
				weixinContent
						.setTitle("众筹项目：" + StaticData.projectData.getName());
				weixinContent.setTargetUrl("http://www.ventureapp.example/app/project/"
						+ StaticData.projectData.getId() + ".htm");
				weixinContent.setShareImage(new UMImage(getContext(),
						R.drawable.share));
				// setShareMedia replaces the controller's current content, so it is set
				// immediately before postShare. The Moments branch does the same with its own
				// content object.
				mController.setShareMedia(weixinContent);
				mController
						.postShare(getContext(), SHARE_MEDIA.WEIXIN,
								new SocializeListeners.SnsPostListener() {
									@Override
									public void onStart() {
										Toast.makeText(getContext(), "开始分享.",
												Toast.LENGTH_SHORT).show();
									}

									@Override
									public void onComplete(SHARE_MEDIA platform,
											int eCode, SocializeEntity entity) {
										// The callback treats 200 as success. Any other code
										// appears in the failure toast, and the unauthorized text
										// is added only for -101; for example, -104 shows just the
										// bracketed code.
										if (eCode == 200) {
											Toast.makeText(getContext(), "分享成功.",
													Toast.LENGTH_SHORT).show();
										} else {
											String eMsg = "";
											if (eCode == -101) {
												eMsg = "没有授权";
											}
											Toast.makeText(
													getContext(),
													"分享失败[" + eCode + "] "
															+ eMsg,
													Toast.LENGTH_SHORT).show();
										}
									}
								});
			}
			break;
		// Builds the same text, title, link and image as the friend branch and posts to
		// SHARE_MEDIA.WEIXIN_CIRCLE. Neither share branch dismisses the dialog.
		case R.id.weixinpengyouquan:
			{
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setShareContent("云帆众投优质股权众筹项目："
					+ StaticData.projectData.getName() + "，"
					+ StaticData.projectData.getShortSentence());
			circleMedia.setTitle("众筹项目：" + StaticData.projectData.getName());
			circleMedia.setTargetUrl("http://www.ventureapp.example/app/project/"
					+ StaticData.projectData.getId() + ".htm");
			circleMedia.setShareImage(new UMImage(getContext(),
					R.drawable.share));
			mController.setShareMedia(circleMedia);
			mController.postShare(getContext(), SHARE_MEDIA.WEIXIN_CIRCLE,
					new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
							Toast.makeText(getContext(), "开始分享.",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onComplete(SHARE_MEDIA platform,
								int eCode, SocializeEntity entity) {
							if (eCode == 200) {
								Toast.makeText(getContext(), "分享成功.",
										Toast.LENGTH_SHORT).show();
							} else {
								String eMsg = "";
								if (eCode == -101) {
									eMsg = "没有授权";
								}
								Toast.makeText(getContext(),
										"分享失败[" + eCode + "] " + eMsg,
										Toast.LENGTH_SHORT).show();
							}
						}
					});
			}
			break;
		case R.id.fuzhilianjie: {// 复制
			// Uses the android.text ClipboardManager. The copied text embeds the project name and
			// the same project URL the share branches use, and the dialog stays open afterwards.
			ClipboardManager copy = (ClipboardManager) getContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			copy.setText("云帆众投上的（"
					+ StaticData.projectData.getName()
					+ "）项目不错，分享给你看看，链接："
					+ "http://www.ventureapp.example/app/project/"
					+ StaticData.projectData.getId() + ".htm");
			CommonUtils.showToast(getContext(), "复制成功");
			}
			break;
		case R.id.btnCancelShare:
			// Goes through the overridden dismiss, which also writes a debug log line.
			dismiss();
			break;
		case R.id.sendFriend:
			// Passes the project id and name as the "projectId" and "projectName" extras, then
			// dismisses the dialog after startActivity so it does not stay open over the new
			// screen.
			Intent intent = new Intent(getContext(), MsgListActivity.class);
			intent.putExtra("projectId", StaticData.projectData.getId());
			intent.putExtra("projectName", StaticData.projectData.getName());
			getContext().startActivity(intent);
			dismiss();
			break;

		default:
			break;
		}
	}

}
