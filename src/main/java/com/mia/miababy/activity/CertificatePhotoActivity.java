/*
 * Shows one certificate photo as a square as wide as the screen, loaded from a URL or a local
 * path, with two buttons handled by separate listener classes. Intent extras give the path, which
 * side it is and whether it was just taken.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.util.ActivityNavigator;

/**
 * 查看认证照片界面
 *
 */
public class CertificatePhotoActivity extends BaseActivity {

	boolean frontSide;

	private Button leftButton;
	private Button rightButton;
	private SimpleDraweeView pictureView;
    boolean isTakePicture;

	// passes the photo back to the certify screen
	void confirmPhoto() {
		String picPath = getIntent().getStringExtra("PicturePath");
		if (TextUtils.isEmpty(picPath)) {
			finish();
		} else {
			ActivityNavigator.returnCertificatePhoto(this, picPath, frontSide);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.certificate_photo_activity);
		
		leftButton = (Button) findViewById(R.id.btn_cancel);
		rightButton = (Button) findViewById(R.id.btn_apply);
		pictureView = (SimpleDraweeView) findViewById(R.id.image_view);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
		int widthPixels = UiUtils.getScreenWidth();
		params.width = widthPixels;
		params.height = widthPixels;
		
		leftButton.setOnClickListener(new FrontPhotoClickListener(this));
		rightButton.setOnClickListener(new RetakePhotoListener(this));
		
		Intent intent = getIntent();
		String picPath = intent.getStringExtra("PicturePath");
		if (!picPath.startsWith("http")) {
			picPath = "file://" + picPath;
		}
		ImageLoader.loadImage(picPath, pictureView);
		// The side defaults to front when the extra is absent.
		frontSide = intent.getBooleanExtra("frontSide", true);
		isTakePicture = intent.getBooleanExtra("isTakePicture", false);
		if(!isTakePicture) {
		    this.rightButton.setText(R.string.cancel);
        }
	}
}
