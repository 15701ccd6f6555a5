/*
 * Hosts a camera preview and handles each capture result. onCreate creates one controller: the
 * Camera2 one on API 21 and above when OnePlusDetector.isOnePlus() is false, the older one
 * otherwise. onResume, onPause and onPhotoTaken repeat that same test so they reach the controller
 * that exists. A result carrying the face-count text restarts the preview and shows a toast. Any
 * other non-empty result is treated as an image path and previewed in a full-screen dialog whose
 * delete and confirm buttons get listeners built with this activity, the confirm one also with the
 * path.
 */
package com.mia.miababy.module.sns.skindiary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.other.Camera2ViewControler;
import com.mia.miababy.module.sns.publish.other.CameraViewControler;
import com.mia.miababy.uiwidget.AutoFitTextureView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.StatusBarUtils;
import com.mia.miababy.utils.qrcode.OnePlusDetector;

import java.util.regex.Pattern;

public class SkinCarmeraActivity extends BaseActivity implements CameraViewControler.OnPhotoTakenListener{

	private SurfaceView surfaceView;
	private AutoFitTextureView textureView;
	private FrameLayout previewFrame;
	private TextView captureButton;
	CameraViewControler cameraViewControler;
	String imagePath;
	/**
	 * Keeps controller creation to once per instance; it becomes true only when a controller was
	 * created.
	 */
	private boolean initialized;
	Camera2ViewControler camera2ViewControler;
	FullScreenDialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin_carmera_activity);
		initTitleBar();
		surfaceView = (SurfaceView) this.findViewById(R.id.camera_surface);
		textureView = (AutoFitTextureView) this.findViewById(R.id.camera_surfaceView2);
		previewFrame = (FrameLayout) this.findViewById(R.id.previewFrameLayout);
		captureButton = (TextView) this.findViewById(R.id.tack_camera);
		if(!this.initialized) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OnePlusDetector.isOnePlus()) {
				previewFrame.setVisibility(View.VISIBLE);
				camera2ViewControler = new Camera2ViewControler(textureView, this,captureButton);
				camera2ViewControler.photoTakenListener = this;
			} else {
				cameraViewControler = new CameraViewControler(surfaceView, this,captureButton);
				cameraViewControler.setOnPhotoTakenListener(this);
			}
			this.initialized = camera2ViewControler != null || cameraViewControler != null;
		}

	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// The header is made transparent, borderless and pushed below the status bar so it sits
		// over the preview.
		mHeader.setBackgroundColor(Color.TRANSPARENT);
		mHeader.setBottomLineVisible(false);
		mHeader.setPadding(UiUtils.dpToPx(10.0f),0,0,0);
		mHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);
		StatusBarUtils.adjustViewForStatusBar(this,mHeader);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Must use the same test as onCreate, since only the matching controller exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OnePlusDetector.isOnePlus()) {
			camera2ViewControler.startPreview();
		} else {
			cameraViewControler.startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Returns early when neither controller was created.
		if(camera2ViewControler==null && cameraViewControler==null){
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&& !OnePlusDetector.isOnePlus()) {
			camera2ViewControler.stopPreview();
		} else {
			cameraViewControler.stopPreview();
		}
	}

	@Override
	public final void onPhotoTaken(String path) {
		// Stored even when the result is a face-count message rather than a file path.
		imagePath = path;
		if(!TextUtils.isEmpty(path)){
			// Results with this face-count text are messages, not image paths.
			if(path.contains("检测到人脸数量 :")){
				// The preview restarts so another photo can be taken.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OnePlusDetector.isOnePlus()) {
					camera2ViewControler.restartPreview();
				} else {
					cameraViewControler.restartPreview();
				}
				// Every non-digit is stripped and the rest parsed, so a message ending in 2 gives
				// 2; 0 is reported as no face and any other count as several faces.
				Pattern p = Pattern.compile("[^0-9]");
				int num = Integer.parseInt(p.matcher(path).replaceAll("").trim());
				if(num==0){
					AppUtils.showToast("没有检测到人脸");
					return;
				}
				AppUtils.showToast("检测到多张人脸,请保持距离");
				return;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Reads only the image's dimensions, without decoding its pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int height= options.outHeight;
			int width = options.outWidth;
			dialog = new FullScreenDialog(this);
			View faceView = View.inflate(this,R.layout.skin_carmera_activity_dialog,null);
			CommonHeader commonHeader = (CommonHeader)faceView.findViewById(R.id.commonHeader);
			commonHeader.getTitleTextView().setText("AI测肤");
			commonHeader.getTitleTextView().setTextColor(Color.WHITE);
			commonHeader.setPadding(UiUtils.dpToPx(10.0f),0,0,0);
			commonHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);
			commonHeader.setBottomLineVisible(false);
			commonHeader.setBackgroundColor(Color.TRANSPARENT);
			commonHeader.getLeftButton().setOnClickListener(new CameraDialogClickListener(this));
			SimpleDraweeView draweeView = (SimpleDraweeView)faceView.findViewById(R.id.pic);
			// Width over height is raised to at least 0.75: a 1080×1920 photo (0.5625) shows at
			// 0.75, while 4000×3000 (1.33) keeps its own ratio.
			float aspectRatio = width*1.0f/height;
			if(!(aspectRatio>0.75f)){
				aspectRatio = 0.75f;
			}
			draweeView.setAspectRatio(aspectRatio);
			ImageHelper.display("file://"+path,draweeView);
			faceView.findViewById(R.id.delete).setOnClickListener(new CameraDismissClickListener(this));
			faceView.findViewById(R.id.sure).setOnClickListener(new RetryUploadClickListener(this,path));
			faceView.invalidate();
			// Window features must be requested before setContentView, as Android refuses feature
			// requests once content has been added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(faceView);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnDismissListener(new CameraDismissListener(this));
			dialog.show();
		}
	}

	// 显示加载提示并上传拍摄的照片
	static void uploadImage(SkinCarmeraActivity activity, String path) {
		// The loading indicator appears before the upload starts; SkinPicUploadCallback receives
		// the result.
		activity.showProgressLoading("上传中");
		PicUploadApi.uploadPic(path, new SkinPicUploadCallback(activity), UploadPicType.app_group);
	}

	@Override
	public int preferredStatusBarStyle() {
		return 3;
	}

	public final class FullScreenDialog extends Dialog {

		public FullScreenDialog(Context context) {
			super(context, R.style.ShareDialog);
		}

		@Override
		protected final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Window dialogWindow = this.getWindow();
			// Stretches the dialog window to fill the screen once the dialog is created.
			dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	public int preferredStatusBarBackgroundColor(){
		return Color.TRANSPARENT;
	}
}
