/*
 * Lets a PLUS member set a WeChat ID and a QR code image. onCreate prefills both for existing PLUS
 * members. Tapping the image opens the camera, and onActivityResult keeps the first returned file
 * as qrCodePath and previews it. Submit uploads that local image first through PicUploadApi with a
 * WeChatUploadListener; otherwise it calls submitWechatCode, which sends the trimmed ID and
 * qrCodeUrl through PlusApi.
 */
package com.mia.miababy.module.plus.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.plus.PlusBaseActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.DomainConfig;

import java.util.List;

public class WeChatQRCodeUpLoadActivity extends PlusBaseActivity implements View.OnClickListener {

	private EditText wechatCodeInput;
	private SimpleDraweeView qrCodeImage;
	private View submitButton;
	private CameraActivity.CameraOptions cameraOptions;
	/**
	 * Passed to openCamera and compared in onActivityResult, so only this camera result is
	 * handled.
	 */
	private int requestCode = 10028;
	String wechatCode;
	/**
	 * Built once, when the class loads, from DomainConfig.apiDomain; the title bar's right button
	 * opens it.
	 */
	private static String helpUrl = "https://" + DomainConfig.apiDomain + "/help/wx_intro";
	private String qrCodePath;
	MYProgressDialog progressDialog;
	String qrCodeUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_wechat_qrcode_upload);
		wechatCodeInput = (EditText) findViewById(R.id.wechat_code);
		qrCodeImage = (SimpleDraweeView) findViewById(R.id.qrCode_image);
		submitButton = findViewById(R.id.submit_button);
		if(UserSession.isPlusMember()){
			MYUserPlusInfo plusInfo = UserSession.getCurrentUser().user_plus_info;
			wechatCodeInput.append(plusInfo.wechat_code);
			ImageHelper.displayThumbnail(plusInfo.wechat_qr_code, qrCodeImage);
		}
		this.initTitleBar();
		qrCodeImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// The right button shares this listener, and onClick tells it apart by its id.
		mHeader.getRightButton().setOnClickListener(this);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.switchToWhiteStyle();
		mHeader.setBackgroundColorAlpha(R.color.color22, 255);
		mHeader.getTitleTextView().setText(R.string.mymia_plus_wechat);
		mHeader.getTitleTextView().setTextColor(Color.WHITE);
		mHeader.getRightButton().setText(R.string.mymia_help);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit_button:
				// Created once and reused; submitWechatCode calls show on it, so it must exist
				// before that call.
				if (this.progressDialog == null) {
					this.progressDialog = new MYProgressDialog(this);
				}
				if (!TextUtils.isEmpty(qrCodePath)) {//优先上传预览图
					this.progressDialog.show();
					PicUploadApi.uploadPic(qrCodePath, new WeChatUploadListener(this), UploadPicType.user_verify);
				}else {
					submitWechatCode();
				}
				break;
			case R.id.qrCode_image:
				if (cameraOptions == null) {
					cameraOptions = new CameraActivity.CameraOptions();
				}
				// The same options object is reused across taps, and flagF is set before every
				// launch.
				cameraOptions.flagF = true;
				ActivityLauncher.openCamera(this, requestCode, cameraOptions);
				break;
			case R.id.header_right_btn:
				ActivityLauncher.openUrl(this, helpUrl);
				break;
		}
	}

	final void submitWechatCode() {
		wechatCode = wechatCodeInput.getText().toString().trim();
		// Returns with no request and no dialog when both the ID and qrCodeUrl are empty; either
		// one alone is enough to submit.
		if (TextUtils.isEmpty(wechatCode) && TextUtils.isEmpty(qrCodeUrl)) {
			return;
		}
		progressDialog.show();
		PlusApi.submitPlusInfo(wechatCode,"",qrCodeUrl,new WeChatUploadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores cancelled results and other request codes; only the first file in the "output"
		// list is used.
		if (resultCode == RESULT_OK && requestCode == this.requestCode) {
			List<LocalMediaFile> mediaFileList = (List<LocalMediaFile>) data.getSerializableExtra("output");
			if (mediaFileList == null || mediaFileList.isEmpty()) return;
			LocalMediaFile file = mediaFileList.get(0);
			this.qrCodePath = file.path;
			ImageHelper.displayThumbnail("file://" + qrCodePath, qrCodeImage);
		}
	}
}
