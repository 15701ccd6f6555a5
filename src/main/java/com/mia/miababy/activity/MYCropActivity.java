/*
 * Lets the user crop a chosen or captured image, then routes the result by camera source type.
 * onCreate sizes the square crop frame from the screen height. It then decodes the image from the
 * intent's URI at a reduced sample size, rotates it upright from its EXIF orientation and hands it
 * to the clip layout. On confirm, recordChannel cuts the clip rectangle from the zoom view's
 * drawing cache, compresses it and writes it to the save path from the intent. handleCropResult
 * then returns that path to the caller or opens the next screen. The decoded source bitmap is kept
 * until onDestroy recycles it.
 */
package com.mia.miababy.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.image.BitmapUtil;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.uiwidget.ClipImageLayout;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.ImageConfig.CameraSourceType;
import com.mia.miababy.utils.ToastUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@ActivityMarker
public class MYCropActivity extends BaseActivity {

    /**
     * The decoded, possibly rotated image shown in the clip layout; this activity recycles it in
     * onDestroy.
     */
    private Bitmap sourceBitmap;
    private Uri imageSource;
    private View cropFrameView;
    Button confirmButton;
    private View backButton;
    ClipImageLayout clipImageLayout;
    /**
     * Comes from the save_path extra. It is both the file recordChannel writes and the path passed
     * on to the next screen.
     */
    String savePath;
    private final String logTag = "MYCropActivity";

    private boolean frontSide = false;

	MYActive attendedActive;
	/**
	 * Decides where handleCropResult sends the cropped file; it defaults to MiYaGroup when the
	 * extra is missing.
	 */
	CameraSourceType cameraSourceType;
    
    @Override
    protected final boolean shouldSkipTapGuard() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_camera_crop);

        this.cropFrameView = this.findViewById(R.id.crop_frame_id);
        this.confirmButton = (Button) this.findViewById(R.id.commit_button);
        this.backButton = this.findViewById(R.id.back_button);
        
        this.backButton.setOnClickListener(new CropBackClickListener(this));
        this.confirmButton.setOnClickListener(new CropConfirmClickListener(this));
        this.findViewById(R.id.crop_frame_id).setOnClickListener(new CropFrameClickListener(this));

        this.clipImageLayout = (ClipImageLayout) findViewById(R.id.clip_image_layout);
        this.clipImageLayout.setHorizontalPadding(0);

        // The usable height is the display height minus 75dp and the status bar, halved. Example:
        // a 1920 px display with 225 px for 75dp and a 75 px status bar gives 1620 / 2 = 810. The
        // frame is then 810*3/7 = 347 px square, with a bottom margin of 810*2/7 = 231 px.
        int layoutHeight = UiUtils.getDisplayHeight()-UiUtils.dpToPx(75.0F)-UiUtils.getStatusBarHeight();
        layoutHeight = layoutHeight / 2;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.cropFrameView.getLayoutParams();
        params.bottomMargin = layoutHeight*2/7;
        params.width = layoutHeight*3/7;
        params.height = layoutHeight*3/7;
        this.cropFrameView.setLayoutParams(params);

        this.imageSource = (Uri) this.getIntent().getParcelableExtra("image_source");
        this.savePath = this.getIntent().getStringExtra("save_path");
        this.frontSide = this.getIntent().getBooleanExtra("frontSide", true);
        // attendActive is not used here except to pass it unchanged to the filter screen.
        this.attendedActive = (MYActive) this.getIntent().getSerializableExtra("attendActive");
        this.cameraSourceType = (CameraSourceType) this.getIntent().getSerializableExtra("cameraType");
        if(cameraSourceType == null)cameraSourceType = CameraSourceType.MiYaGroup;

        try {
            // A first pass with inJustDecodeBounds reads only the dimensions. It consumes the
            // stream, so a second stream is opened for the real decode.
            InputStream input = this.getContentResolver().openInputStream(this.imageSource);
            BitmapFactory.Options optionsTest = new BitmapFactory.Options();
            optionsTest.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(input, null, optionsTest);
            input.close();

            // scale large images down to about 1024 px on the longer side
            int inSampleSize = 1;
            // Example: a 3000 x 4000 image gives round(4000 / 1024) = 4 and decodes to about 750 x
            // 1000. A 1300 px side gives round(1.27) = 1, so no reduction. BitmapFactory rounds
            // inSampleSize down to a power of two, so a computed 3 acts as 2.
            if(optionsTest.outHeight > 1024 || optionsTest.outWidth > 1024){
            	if(optionsTest.outWidth < optionsTest.outHeight){
            		inSampleSize = Math.round((float)optionsTest.outHeight / 1024.0F);
            	}else{
            		inSampleSize = Math.round((float)optionsTest.outWidth / 1024.0F);
            	}
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            input = this.getContentResolver().openInputStream(this.imageSource);
            this.sourceBitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
        } catch (FileNotFoundException e) {
            Log.e(this.logTag, "file " + this.imageSource + " not found");
        } catch (IOException e) {
            Log.e(this.logTag, "file " + this.imageSource + " not found");
        }

        if(this.sourceBitmap != null){
            try{
                String orgPath = this.imageSource.getPath();
                if(!this.imageSource.toString().startsWith("file:///")){
                	Cursor cursor = getContentResolver().query(this.imageSource, null, null, null, null);
                	if (cursor != null &&cursor.getCount() > 0) {
                		cursor.moveToNext();
                		orgPath = cursor.getString(cursor.getColumnIndexOrThrow(Images.ImageColumns.DATA));
                	}
                }
                if(orgPath != null){
                	ExifInterface exif = new ExifInterface(orgPath);
                	int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                	// Only the 90, 180 and 270 degree orientations are corrected; mirrored and
                	// other values leave the bitmap as decoded.
                	switch(orientation){
                		case ExifInterface.ORIENTATION_ROTATE_90:
                			this.sourceBitmap = BitmapUtil.rotate(this.sourceBitmap, 90.0F);
                			break;
                		case ExifInterface.ORIENTATION_ROTATE_180:
                			this.sourceBitmap = BitmapUtil.rotate(this.sourceBitmap, 180.0F);
                			break;
                		case ExifInterface.ORIENTATION_ROTATE_270:
                			this.sourceBitmap = BitmapUtil.rotate(this.sourceBitmap, 270.0F);
                			break;
                	}
                }
            }catch (Exception e) {
            	e.printStackTrace();
            }
            this.clipImageLayout.setImageBitmap(this.sourceBitmap);
        }else{
            // If decoding failed, the caller gets RESULT_CANCELED with its own intent, and the
            // screen closes before the crop UI is used.
            ToastUtil.show(R.string.camera_get_systemcapture_error_tip);
            this.setResult(Activity.RESULT_CANCELED, this.getIntent());
            this.finish();
            return;
        }
    }

    final String recordChannel() {
        String result = null;
        try{
            // The drawing cache renders the zoom view as currently panned and scaled, so the cut
            // matches what the user sees in the clip rectangle.
            this.clipImageLayout.getZoomImageView().setDrawingCacheEnabled(true);
            this.clipImageLayout.getZoomImageView().buildDrawingCache();

            Bitmap drawingCache = this.clipImageLayout.getZoomImageView().getDrawingCache();
            Rect rect = this.clipImageLayout.getZoomImageView().getClipRect();

            Bitmap bitmap = Bitmap.createBitmap(drawingCache, rect.left, rect.top, rect.right, rect.bottom);

            this.clipImageLayout.getZoomImageView().setDrawingCacheEnabled(false);

            if(drawingCache != null){
                drawingCache.recycle();
            }

            // The crop is passed to BitmapUtil.compress with 307200 as its size argument. The
            // resulting bytes overwrite whatever file is at savePath.
            byte[] bytes = BitmapUtil.compress(bitmap, 307200);

            FileOutputStream fos = new FileOutputStream(this.savePath);
            fos.write(bytes);
            fos.close();
            if(bitmap != null){
                bitmap.recycle();
            }

            // The path is returned only after the file is written; any exception above is
            // swallowed and yields null.
            result = this.savePath;
        }catch (Exception e) {
		}
		return result;
    }

    static void handleCropResult(MYCropActivity activity) {
        // recordChannel runs once here, and every branch below reuses the file it wrote.
        if (activity.recordChannel() != null) {
            // Certificate and head-image crops return to the caller with PicturePath and
            // RESULT_OK. ActCute opens its own screen. Every other type, including the MiYaGroup
            // default, goes to CameraFilterActivity with the path, the attended activity, the
            // camera type and ShowAge false. In those last two cases this activity stays open.
            if (activity.cameraSourceType == CameraSourceType.certificate) {
                Intent intent = activity.getIntent();
                intent.putExtra("PicturePath", activity.savePath);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (activity.cameraSourceType == CameraSourceType.headImage) {
                Intent intent = activity.getIntent();
                intent.putExtra("PicturePath", activity.savePath);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (activity.cameraSourceType == CameraSourceType.ActCute) {
                ActivityNavigator.startActCuteActivity(activity, activity.savePath);
            } else {
                Intent intent = new Intent(activity, CameraFilterActivity.class);
                intent.putExtra("PicturePath", activity.savePath);
                intent.putExtra("ShowAge", false);
                intent.putExtra("attendActive", activity.attendedActive);
                intent.putExtra("cameraType", activity.cameraSourceType);
                activity.startActivity(intent);
            }
        } else {
            // On failure a toast is shown and the result is set to cancelled; the activity is not
            // finished here.
            ToastUtil.show(R.string.camera_get_systemcapture_error_tip);
            activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The isRecycled check prevents a second recycle, and nulling the field drops the
    	// reference.
    	if(this.sourceBitmap != null && !this.sourceBitmap.isRecycled()){
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
    }
}
