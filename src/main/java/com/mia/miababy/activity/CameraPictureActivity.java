/*
 * Camera screen that takes a photo and sends it on according to the source type from the intent.
 * It builds a Camera2ViewControler on API 21 and above and a CameraViewControler below that.
 * onResume and onPause start and stop that controller's preview. When the controller reports a
 * saved file through onPhotoSaved, the file is sent to the media scanner. Then it is returned to
 * the caller (certificate, headImage), passed to ActivityNavigator.startActCute (ActCute), or
 * opened in CameraFilterActivity for every other type.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.ImageConfig$CameraSourceType;
import com.mia.miababy.viewholder.Camera2ViewControler;
import com.mia.miababy.viewholder.CameraViewControler;
import com.mia.miababy.viewholder.OnCameraEventListener;

import java.io.File;

@ActivityMarker
public class CameraPictureActivity extends BaseActivity implements OnCameraEventListener {
	
	private View previewContainer;
	private CameraViewControler cameraViewControl;
	/**
	 * Only one of the two controllers is created, chosen by SDK level; the other stays null.
	 */
	private Camera2ViewControler camera2Control;
	private ImageConfig$CameraSourceType cameraSourceType;
	private MYActive attendActive;
	private boolean frontSide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_picture_layout);
		
		//清除Fresco的内存缓存
		Fresco.getImagePipeline().clearMemoryCaches();
		
		frontSide = this.getIntent().getBooleanExtra("frontSide", true);
		attendActive = (MYActive) this.getIntent().getSerializableExtra("attendActive");
		
		cameraSourceType = (ImageConfig$CameraSourceType) this.getIntent().getSerializableExtra("cameraType");
		if(cameraSourceType == null) {
		    cameraSourceType = ImageConfig$CameraSourceType.MiYaGroup;
		}
		previewContainer = findViewById(R.id.cameraPreviewContainer);
		// Certificate mode and frontSide are passed to whichever controller is built.
		if (Build.VERSION.SDK_INT >= 21) {
			camera2Control = new Camera2ViewControler(previewContainer, this,cameraSourceType == ImageConfig$CameraSourceType.certificate, frontSide);
			camera2Control.cameraListener = this;
		}else {
			cameraViewControl = new CameraViewControler(previewContainer,this, this.cameraSourceType == ImageConfig$CameraSourceType.certificate, this.frontSide);
			cameraViewControl.setCameraListener(this);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();	
		// Must use the same SDK check as onCreate, since only that controller exists.
		if (Build.VERSION.SDK_INT >= 21) {
			camera2Control.stopPreview();
		}else {
			cameraViewControl.stopPreview();
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (Build.VERSION.SDK_INT >= 21) {
			camera2Control.startPreview();
		}else {
			cameraViewControl.startPreview();
		}
	}

	@Override
	public final void onPhotoSaved(String picturePath) {
		// A null path does nothing and the camera stays on screen.
		if(picturePath != null) {
			File file = new File(picturePath);
			// The scan broadcast makes the new file visible to media queries from other apps.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			// Only certificate and headImage finish with a result; the ActCute and default
			// branches leave this screen in the back stack under the next one.
			if(cameraSourceType == ImageConfig$CameraSourceType.certificate) {
				Intent intent = this.getIntent();
				intent.putExtra("PicturePath", picturePath);
				intent.putExtra("frontSide", frontSide);
				setResult(RESULT_OK, intent);
				this.finish();
			} else if (cameraSourceType == ImageConfig$CameraSourceType.headImage) {
				Intent intent = this.getIntent();
				intent.putExtra("PicturePath", picturePath);
				setResult(RESULT_OK, intent);
				this.finish();
			}else if(cameraSourceType == ImageConfig$CameraSourceType.ActCute) {
				ActivityNavigator.startActCute(this, picturePath);
			} else{
				// The default branch covers MiYaGroup and any other type, going on to the filter
				// screen with ShowAge set to false.
				Intent intent = new Intent(CameraPictureActivity.this, CameraFilterActivity.class);
				intent.putExtra("PicturePath", picturePath);
				intent.putExtra("ShowAge", false);
				intent.putExtra("attendActive", attendActive);
				intent.putExtra("cameraType", cameraSourceType);
				this.startActivity(intent);
			}
		}
	}
}
