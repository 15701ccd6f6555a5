/*
 * Lets the user filter a picture, tag it and optionally keep an activity's paster image, then
 * sends the results on to the publish page. The picture path and activity come in through the
 * "PicturePath" and "attendActive" intent extras. The preview, paster container and tag layer are
 * sized to the same square, the screen width. The static helpers take the activity as a parameter,
 * so the listener objects built in onCreate with a reference to it can call them.
 * saveFilteredImage picks the output file before saving, and startPublish then forwards that saved
 * path together with the tag points and a snapshot of the composed view.
 */
package com.mia.miababy.module.sns.publish.other;

import com.mia.analytics.annotation.PageTrack;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bitmaputil.io.BitmapSaver;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.old.PublishPictureActivity;
import com.mia.miababy.module.sns.old.filter.ImageFilterBase;
import com.mia.miababy.module.sns.old.filter.ImageFilterProcessor;
import com.mia.miababy.module.sns.old.paster.PasterManager;
import com.mia.miababy.module.sns.old.paster.XGPasterView;
import com.mia.miababy.module.sns.publish.tag.TagChangeListener;
import com.mia.miababy.module.sns.publish.tag.TagLayer;
import com.mia.miababy.storage.file.AppFiles;
import com.mia.miababy.utils.ToastUtils;
import com.mia.miababy.utils.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照美化页面
 *
 */
@PageTrack
public class CameraFilterActivity extends BaseActivity implements TagChangeListener{
	/**
	 * Absolute path of the file made by saveFilteredImage; it is assigned before the filter
	 * processor starts saving.
	 */
	String imagePath;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_filter);

        // Screen width in pixels, used as both width and height so every layer covers the same
        // square.
        screenSize = UiUtils.getScreenWidth();
		picturePath = getIntent().getStringExtra("PicturePath");
		activeInfo = (MYActive) getIntent().getSerializableExtra("attendActive");
		tagLayer = (TagLayer) findViewById(R.id.tag_layer);
		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		previewImage = (ImageView) findViewById(R.id.preview_image);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_select);
		pasterContainer = (RelativeLayout)findViewById(R.id.paster_container);

		// This cast works only while the preview's parent is a FrameLayout; the height becomes the
		// width to make the preview square.
		FrameLayout.LayoutParams fdl = (android.widget.FrameLayout.LayoutParams) previewImage.getLayoutParams();
		fdl.height = screenSize;
		previewImage.setLayoutParams(fdl);
		pasterContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenSize, screenSize));

		findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));

		FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(screenSize, screenSize);
		tagLayer.setLayoutParams(rlp);
		tagLayer.setTagChangeListener(this);
		pasterManager = new PasterManager();
		pasterManager.setPasterListener(new PasterChangeListener(this));

		filterProcessor = new ImageFilterProcessor(picturePath, previewImage, this);
		filterProcessor.setActivity(this);
		filterProcessor.filterContainer = bottomBar;
		// The "original" filter is selected before load() runs.
		filterProcessor.selectFilter("original");
		filterProcessor.load();
		
		// A paster is added only when an activity was passed in and ImageLoader returns its mark
		// bitmap. If that bitmap is null, the container stays but holds nothing.
		if(activeInfo != null){
			Bitmap bitmap = ImageLoader.getBitmap(activeInfo.mark_url);
			if(bitmap != null){
				XGPasterView pasterView = new XGPasterView(this);
				pasterView.setBitmap(bitmap,screenSize,screenSize);
				pasterView.setOnRemoveListener(new PasterRemoveListener(this, pasterView));
				pasterView.setTagChangeListener(this);
				pasterView.setOnClickListener(new PasterClickListener(this, pasterView));
				pasterView.setOnTipListener(new PasterTipListener(this));
				pasterContainer.addView(pasterView);
				// The manager keeps just this one paster: the list is cleared before adding, and
				// removePaster clears it again.
				pasterManager.pasters.clear();
				pasterManager.pasters.add(pasterView);
			}
		}else{
			// With no activity there is no paster, so its container is taken off the tag layer.
			tagLayer.removeView(pasterContainer);
		}
		
		touchHelper = new TouchHelper(this, this, findViewById(R.id.bottom_bar_container));
		touchHelper.init();
		findViewById(R.id.canvas).setOnTouchListener(new CanvasTouchListener(this));
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Confirm is enabled again each time the page resumes, so it can be pressed after coming
		// back from another page.
		confirmButton.setEnabled(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The tag layer checks the request code itself and adds a tag at the last tapped spot when
		// a brand comes back.
		tagLayer.handleBrandResult(requestCode, resultCode, data);
	}

	static void showTip() {
		ToastUtils.show(2131100085);
	}

	static void removePaster(CameraFilterActivity activity, XGPasterView pasterView) {
		activity.pasterContainer.removeView(pasterView);
		// This clears the whole list rather than one entry, which matches the single paster added
		// in onCreate.
		activity.pasterManager.pasters.clear();
	}

	static void startPublish(CameraFilterActivity activity, String imagePath) {
		ArrayList<MYPoint> points = activity.tagLayer.getTagPointList();
		// This reuses the incoming intent, so its existing extras travel on to the publish page;
		// "points" is null when there are no tags.
		Intent intent = activity.getIntent();
		intent.setClass(activity, PublishPictureActivity.class);
		intent.putExtra("PicturePath", imagePath);
		intent.putExtra("ShowAge", false);
		intent.putExtra("attendActive", activity.activeInfo);
		intent.putExtra("points", points);
		// 截取叠加后的画面，一并传给发布页
		View mergeView = activity.findViewById(2131427456);
		mergeView.setDrawingCacheEnabled(true);
		mergeView.buildDrawingCache();
		String mergePath = BitmapSaver.save(mergeView.getDrawingCache());
		mergeView.setDrawingCacheEnabled(false);
		intent.putExtra("mergePath", mergePath);
		activity.startActivity(intent);
	}

	static void saveFilteredImage(CameraFilterActivity activity) {
		File file = AppFiles.createImageFile();
		// When no image file can be created, nothing is saved and the flow stops here.
		if (file != null) {
			activity.imagePath = file.getAbsolutePath();
			activity.filterProcessor.saveImage(new ImageSaveCallback(activity));
		}
	}

    TouchHelper touchHelper;
    
	MYActive activeInfo;
	private int screenSize;
	private String picturePath;
	private ImageView previewImage;
    Button confirmButton;
	TagLayer tagLayer;
	@Override
	protected boolean allowMultiTouch() {
		return true;
	}
	@Override
	public final void onTagStateChanged(boolean hasTag) {
	}
	@Override
	public final void onTagsEmptyChanged(boolean isTagEmpty) {
	}

	@Override
	public final boolean onTagLayerTouched(boolean isTagEmpty) {
		// Any touch on the tag layer hides the touch helper.
		touchHelper.hide();
		return false;
	}

	PasterManager pasterManager;
	ImageFilterBase filterProcessor;
    private LinearLayout bottomBar;
	RelativeLayout pasterContainer;
}
