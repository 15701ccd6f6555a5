/*
 * Crops an image given by the intent's data URI and writes the result to the file path in the
 * "output" extra. onCreate decodes the image downsampled to about 1024 pixels on its longest side,
 * turns it upright from its EXIF orientation and hands it to ClipImageLayout, or closes with
 * RESULT_CANCELED when it cannot be decoded. Save, discard and rotate clicks go to listener
 * classes; saving calls saveAndFinish, which captures the clipped area through saveCroppedImage
 * and returns the output path with RESULT_OK. onDestroy recycles the decoded bitmap.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.sns.publish.other.ClipImageLayout;
import com.mia.miababy.utils.AppUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪页面
 */
@SwipeBackActivity.NoSwipeBack
public class MYCropActivity extends BaseActivity {

	private final String TAG = "MYCropActivity";

	ClipImageLayout clipLayout;
	Button saveButton;
	String outputPath;
	
	private View discardButton;
	private View rotateButton;
	private Uri sourceUri;
	private Bitmap bitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cropimage_new);

        rotateButton = findViewById(R.id.rotate90);
		saveButton = (Button) findViewById(R.id.save);
		discardButton = findViewById(R.id.discard);
		
		discardButton.setOnClickListener(new CropCancelListener(this));
		
		saveButton.setOnClickListener(new CropConfirmListener(this));
        
        findViewById(R.id.rotate90).setOnClickListener(new CropRotateListener(this));
		
		clipLayout = ((ClipImageLayout)findViewById(R.id.clipImageLayout));
		clipLayout.setHorizontalPadding(0);
		// Half the height left after the 75 dp bar and a square as wide as the screen; e.g. height
		// 1920, a 225 px bar and width 1080 give 307, so the rotate button gets an 87 px bottom
		// margin and a 131 px square size.
		int padding = (UiUtils.getRealDisplayHeight() - UiUtils.dpToPx(75.0F) - UiUtils.getScreenWidth())/2;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rotateButton.getLayoutParams();
		layoutParams.bottomMargin = padding * 2 / 7;
		layoutParams.width = layoutParams.height = padding * 3 / 7;
        rotateButton.setLayoutParams(layoutParams);

		Intent intent = getIntent();
		sourceUri = intent.getData();
		outputPath = intent.getStringExtra("output");

		try {

			InputStream inputStream = getContentResolver().openInputStream(sourceUri);
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds = true;
			// This first pass reads only the dimensions; the stream is consumed, so a second one
			// is opened for the real decode.
			BitmapFactory.decodeStream(inputStream, null, option);
			inputStream.close();

			int sample_rate=1;
			// Images above 1024 on either side are scaled by their longer side; e.g. 3000 by 4000
			// gives round(4000 / 1024) = 4, about 750 by 1000 after decoding.
			if( option.outHeight> 1024||
					option.outWidth > 1024 ) {
				if (option.outWidth < option.outHeight) {
					sample_rate = Math.round((float)option.outHeight / 1024);
				} else {
					sample_rate = Math.round((float)option.outWidth / 1024);
				}
			}

			BitmapFactory.Options option_in = new BitmapFactory.Options();
			option_in.inSampleSize = sample_rate;
			inputStream = getContentResolver().openInputStream(sourceUri);
			bitmap = BitmapFactory.decodeStream(inputStream, null, option_in);
			inputStream.close();

		} catch (FileNotFoundException e) {
			Log.e(TAG, "file " + sourceUri + " not found");
		} catch (IOException e) {
			Log.e(TAG, "file " + sourceUri + " not found");
		}

		if (bitmap != null) {
			//旋转
			try {
				String realPath = sourceUri.getPath();
				if (!sourceUri.toString().startsWith("file:///")){
					//从图库图片获得真实路径
					Cursor cursor = getContentResolver().query(sourceUri, null, null, null, null);
					if (cursor != null && cursor.getCount() > 0){
						cursor.moveToNext();
						int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						realPath = cursor.getString(columnIndex); //图片路径
					}
				}

				if (realPath != null) {
					ExifInterface exifInterface = new ExifInterface(realPath);
					int oritation =  exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					// Only 90, 180 and 270 degree tags are corrected; other orientation values
					// leave the image as decoded.
					switch (oritation) {
						case ExifInterface.ORIENTATION_ROTATE_90:
							bitmap = BitmapUtils.rotateBitmap(bitmap, 90.0F);
							break;
						case ExifInterface.ORIENTATION_ROTATE_180:
							bitmap = BitmapUtils.rotateBitmap(bitmap, 180.0F);
							break;
						case ExifInterface.ORIENTATION_ROTATE_270:
							bitmap = BitmapUtils.rotateBitmap(bitmap, 270.0F);
							break;
					}
				}

			}catch (Exception e){
				// Any failure while reading the orientation is only printed, and the unrotated
				// image is still shown.
				e.printStackTrace();
			}

			clipLayout.setImageBitmap(bitmap);
		} else {
			AppUtils.showToast(R.string.crop_fail);
			this.setResult(RESULT_CANCELED, getIntent());
			finish();
        }  
	}

	/**
	 * Captures the zoom view's drawing cache, so the result reflects what is on screen, cuts the
	 * clip rectangle from it, compresses it with BitmapUtils.compressBelow300k and writes it to
	 * outputPath; any exception yields null.
	 */
	final String saveCroppedImage() {
		try {
			clipLayout.getZoomImageView().setDrawingCacheEnabled(true);
			clipLayout.getZoomImageView().buildDrawingCache();
			Bitmap cropedImage = clipLayout.getZoomImageView().getDrawingCache();

			Rect rect = clipLayout.getZoomImageView().getClipRect();
			Bitmap finalImage = Bitmap.createBitmap(cropedImage, rect.left, rect.top, rect.right, rect.bottom);
			clipLayout.getZoomImageView().setDrawingCacheEnabled(false);
			if (cropedImage != null) {
				cropedImage.recycle();
			}
			byte[] data = BitmapUtils.compressBelow300k(finalImage);
			FileOutputStream outStream = new FileOutputStream(outputPath);
			outStream.write(data);
			outStream.close();
			if (finalImage != null) {
				finalImage.recycle();
			}
			return outputPath;
		} catch (Exception e) {
			return null;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the decoded source bitmap; the isRecycled check avoids recycling it twice.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * 保存裁剪结果，成功则返回输出路径并关闭页面
	 */
	static void saveAndFinish(MYCropActivity activity) {
		// On failure the page stays open after the toast so the user can try again;
		// RESULT_CANCELED only reaches the caller if the page is closed later.
		if (activity.saveCroppedImage() != null) {
			Intent intent = new Intent();
			intent.putExtra("output", activity.outputPath);
			activity.setResult(RESULT_OK, intent);
			activity.finish();
			return;
		}
		AppUtils.showToast(R.string.crop_fail);
		activity.setResult(RESULT_CANCELED, activity.getIntent());
	}
	
	@Override
	protected boolean allowMultiTouch() {
		return true;
	}
}
