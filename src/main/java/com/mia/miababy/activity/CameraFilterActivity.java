/*
 * Editing screen for the picture named in the intent. It shows the picture in a square as wide as
 * the screen, applies filters through a PhotoFilterEditor and lets the user place tags. When an
 * activity is attached, that activity's mark is shown as a paster. The package-visible static
 * helpers take the activity as an argument and work on its fields. Saving sets outputPath and then
 * runs the editor with a FilterSaveCallback. startPublish passes the picture path, the tag points
 * and a snapshot of the photo area on to PublishPictureActivity.
 */
package com.mia.miababy.activity;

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
import com.mia.miababy.filter.ImageEditor;
import com.mia.miababy.filter.PhotoFilterEditor;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.uiwidget.TagLayer;
import com.mia.miababy.uiwidget.TagLayer$TagChangeListener;
import com.mia.miababy.uiwidget.XGPasterView;
import com.mia.miababy.util.AudioFilePaths;
import com.mia.miababy.util.PasterManager;
import com.mia.miababy.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

@ActivityMarker
public class CameraFilterActivity extends BaseActivity implements TagLayer$TagChangeListener {
	
	private ImageView photoView;
    private LinearLayout bottomBar;
	RelativeLayout pasterContainer;
	TagLayer tagLayer;
	
	/**
	 * Screen width in pixels, used as both sides of the photo, paster and tag areas.
	 */
	private int screenSize;

	/**
	 * Where saveImage has the editor write its result; set only when a file could be created.
	 */
	String outputPath;
	
	private String picturePath;
	MYActive attendActive;
	
	//图片加工
	ImageEditor imageEditor;

	PasterManager pasterManager;
	
	// 提示管理器
	FilterTipHelper tipHelper;
	
	Button submitButton;

	static void showTipToast() {
		ToastUtil.show(R.string.camera_filter_tip);
	}

	/**
	 * Clears the whole paster list, not just this view; onCreate never adds more than one paster.
	 */
	static void removePaster(CameraFilterActivity activity, XGPasterView view) {
		activity.pasterContainer.removeView(view);
		activity.pasterManager.pasters.clear();
	}

	// Opens the publish page with the tag points and a snapshot of the edited photo area
	static void startPublish(CameraFilterActivity activity, String path) {
		ArrayList<MYPoint> tagPointList = activity.tagLayer.getTagPointList();
		// Reusing the incoming intent keeps every extra this screen received and only changes the
		// target class.
		Intent intent = activity.getIntent();
		intent.setClass(activity, PublishPictureActivity.class);
		intent.putExtra("PicturePath", path);
		intent.putExtra("ShowAge", false);
		intent.putExtra("attendActive", activity.attendActive);
		intent.putExtra("points", tagPointList);
		View view = activity.findViewById(R.id.photoLayout);
		// The drawing cache renders photoLayout as it looks now, so the snapshot holds whatever is
		// drawn over the photo there; the cache is turned off again once the file is saved.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		String mergePath = BitmapSaver.save(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		intent.putExtra("mergePath", mergePath);
		activity.startActivity(intent);
	}

	/**
	 * Does nothing when no output file can be created; otherwise outputPath is set before
	 * processing starts with the save callback.
	 */
	static void saveImage(CameraFilterActivity activity) {
		File file = AudioFilePaths.createImageFile();
		if (file != null) {
			activity.outputPath = file.getAbsolutePath();
			activity.imageEditor.process(new FilterSaveCallback(activity));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_filter_layout);
		screenSize = UiUtils.getScreenWidth();
		picturePath = this.getIntent().getStringExtra("PicturePath");
		attendActive = (MYActive) this.getIntent().getSerializableExtra("attendActive");
		tagLayer = (TagLayer) findViewById(R.id.tagLayer);
		submitButton = (Button) findViewById(R.id.submit_tag);
		submitButton.setOnClickListener(new FilterSubmitClickListener(this));
		photoView = (ImageView) findViewById(R.id.photoView);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		pasterContainer = (RelativeLayout) findViewById(R.id.paster_container);
		// The photo view, the paster container and the tag layer are all squares of side
		// screenSize, for example 1080 x 1080 on a screen 1080 pixels wide.
		FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
		imageParams.height = screenSize;
		photoView.setLayoutParams(imageParams);
		pasterContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenSize, screenSize));

		findViewById(R.id.changePhotoBtn).setOnClickListener(new FilterChangePhotoClickListener(this));
		
		
		FrameLayout.LayoutParams tagLayerParams = new FrameLayout.LayoutParams(screenSize, screenSize);
		tagLayer.setLayoutParams(tagLayerParams);
		tagLayer.setTagChangeListener(this);
		
		pasterManager = new PasterManager();
		pasterManager.setOnPasterTouchListener(new FilterPasterTouchListener(this));
		
		imageEditor = new PhotoFilterEditor(picturePath, photoView, this);
		imageEditor.bind(this);
		imageEditor.bottomBar = bottomBar;
        // The editor starts on the "original" filter and renders once at creation.
        imageEditor.setFilter("original");
		imageEditor.render();
		
		
		// With an activity, its mark bitmap becomes the only paster; if ImageLoader returns no
		// bitmap, nothing is added.
		if(attendActive != null) {
			Bitmap markBitmap = ImageLoader.getBitmap(attendActive.mark_url);
			if(markBitmap != null) {
				XGPasterView pasterView = new XGPasterView(CameraFilterActivity.this);
				pasterView.setPaster(markBitmap, screenSize, screenSize, 7, 1, 0.5f);
				pasterView.setOnRemoveListener(new FilterPasterRemoveListener(this, pasterView));
				
				pasterView.setTagChangeListener(this);
				pasterView.setOnClickListener(new FilterPasterClickListener(this, pasterView));
				pasterView.setOnTipListener(new FilterPasterTipListener(this));
				pasterContainer.addView(pasterView);
				// Clearing first keeps the list to this single paster.
				pasterManager.pasters.clear();
				pasterManager.pasters.add(pasterView);
			}
		}else {
			// Without an activity there is no mark, so the paster container is taken out of the
			// tag layer.
			tagLayer.removeView(pasterContainer);
		}

		tipHelper = new FilterTipHelper(this, CameraFilterActivity.this, findViewById(R.id.sys_msg_layout));
		tipHelper.init();
		
		findViewById(R.id.tagBtn).setOnTouchListener(new FilterTagButtonTouchListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Enabled again on every resume, whatever state it had when the screen went to the
		// background.
		submitButton.setEnabled(true);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the tag layer unchanged.
		tagLayer.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onTagChange(boolean isChange) {
	}

	@Override
	public void onShowTip(boolean isShow) {
	}

	@Override
	public boolean onTagClick(boolean show) {
		// Any tap on a tag dismisses the filter tip.
		tipHelper.dismiss();
		return false;
	}

	@Override
	public void onTagCancel(boolean show) {
	}

    @Override
    protected final boolean shouldSkipTapGuard() {
        return true;
    }
}
