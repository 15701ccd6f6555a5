/*
 * Shows one ID photo as a square the width of the screen and returns the user's keep-or-retake
 * choice to the calling screen as the activity result. The photo path and the selection-mode flag
 * come from the intent extras "photo.path" and "action.use.photo". ConfirmClickListener and
 * DiscardClickListener read the usePhoto and photoPath fields and set the result.
 */
package com.mia.miababy.module.personal.certify;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

/**
 * 认证大图显示界面
 *
 */
public class CertificatePhotoActivity extends BaseActivity{

	private Button discardButton;
	private Button saveButton;
	boolean usePhoto;
	String photoPath;
	private SimpleDraweeView certificateImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certificatephoto);
		discardButton = (Button) findViewById(R.id.discard);
		saveButton = (Button) findViewById(R.id.save);
		certificateImage = (SimpleDraweeView) findViewById(R.id.certificate_image);
		// The cast requires the image's parent to be a RelativeLayout. Setting both sides to the
		// screen width makes the preview square.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) certificateImage.getLayoutParams();
		layoutParams.width = UiUtils.getScreenWidth();
		layoutParams.height = UiUtils.getScreenWidth();

		discardButton.setOnClickListener(new DiscardClickListener(this));
		saveButton.setOnClickListener(new ConfirmClickListener(this));
		usePhoto = getIntent().getBooleanExtra("action.use.photo",false);
		photoPath = getIntent().getStringExtra("photo.path");
		// In view-only mode the save button is relabelled as confirm, and ConfirmClickListener
		// then finishes without returning a path.
		if (!usePhoto) {
			saveButton.setText(R.string.confirm);
		}
		ImageHelper.display(photoPath.startsWith("http") ? photoPath : "file://"+photoPath, certificateImage);
	}

	/**
	 * Back does nothing, so the screen can only be closed through the discard or save button.
	 */
	@Override
	public void onBackPressed() {
		// 禁用返回键
	}

}
