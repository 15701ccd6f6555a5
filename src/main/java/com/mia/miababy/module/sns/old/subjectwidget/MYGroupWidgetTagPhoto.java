/*
 * Photo block of a group item, inflated from one layout: a ratio image with a tag layer over it,
 * an overlay view and a praise button. A tap on the image is passed to animCallback when one is
 * set, and setOnPraiseComplete forwards its listener to the praise button. Callers must assign
 * data before they call refreshTags, which either draws the item's points as tags or clears them.
 * The tag layer stays hidden until showTags is called.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.uiwidget.RatioFrescoImageView;

public class MYGroupWidgetTagPhoto extends RelativeLayout implements View.OnClickListener {

	public MYGroupData data;
	
	public RatioFrescoImageView image;
	public MYSubjectTagsLayer tagLayer;
	
	public View overlayView;
	
	public MYGroupWidgetPraiseButton praiseButton;
	public ImageClickListener animCallback;
	
	@SuppressLint("NewApi")
	public MYGroupWidgetTagPhoto(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MYGroupWidgetTagPhoto(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MYGroupWidgetTagPhoto(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.mia_group_widget_tag_photo, this);
		image = (RatioFrescoImageView) findViewById(R.id.photo_image);
		tagLayer = (MYSubjectTagsLayer) findViewById(R.id.tag_layer);
		tagLayer.setVisibility(GONE);
		
		image.setOnClickListener(this);
		
		overlayView = findViewById(R.id.img_overlay);
		
		praiseButton = (MYGroupWidgetPraiseButton) findViewById(R.id.praise_button);
	}
	
	public final void showTags() {		
		tagLayer.setVisibility(View.VISIBLE);
	}
	
	public final void refreshTags(boolean loadImageComplete) {
		// A null or empty point list clears the reused tag views, so the previous item's tags do
		// not stay on screen.
		if(data.getPoints() != null && data.getPoints().size() > 0) {			
			tagLayer.showSubjectTags(data, loadImageComplete);			
		} else {
			tagLayer.clearTags();
		}
	}
	
	public MYSubjectTagsLayer getTagLayer() {
		return this.tagLayer;
	}
	
	@Override
	public void onClick(View v) {
		// Only the image is registered with this listener, so any other id falls through to
		// default.
		switch (v.getId()) {
		case R.id.photo_image:
			if(animCallback != null) { 
				animCallback.onImageClick();
			}
			break;
		default:
			break;
		}
	}
	
	public void setAnimComplete(ImageClickListener listener) {
		animCallback = listener;		
	}
	
	public void setOnPraiseComplete(PraiseCompleteListener listener){
		// Skips the call when the layout yields no praise_button view.
		if(praiseButton != null){
			praiseButton.setOnPraiseComplete(listener);
		}
	}
	
	
}
