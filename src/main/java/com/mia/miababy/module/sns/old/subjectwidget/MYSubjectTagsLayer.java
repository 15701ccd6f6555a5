/*
 * Overlay that places a TagView for each named point of a group item and opens a brand or product
 * page when a tag is tapped. showSubjectTags reuses TagViews from a growing pool: it binds the
 * i-th named point to the i-th pooled view, while clearTags has already hidden the rest. It also
 * resets tagsMeasured, so the next onMeasure asks each TagView child once to update its layout.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.MYTag.TagType;
import com.mia.miababy.module.sns.publish.tag.TagView;
import com.mia.miababy.module.sns.publish.tag.TagView.TAG_VIEW_MODE;
import com.mia.miababy.uiwidget.RatioRelativeLayout;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class MYSubjectTagsLayer extends RatioRelativeLayout implements View.OnClickListener {

	private MYGroupData subject;
	
	/**
	 * The pool only grows; views beyond the current count of named points are hidden and released,
	 * not removed.
	 */
	private ArrayList<TagView> tagViews = new ArrayList<TagView>();
	private boolean tagsMeasured = false;
	/**
	 * This flag is read only when a TagView is first created: while it is true, new tags get no
	 * click listener, and tags created earlier keep theirs.
	 */
	private boolean tagClickEnabled = false;
	
	public MYSubjectTagsLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MYSubjectTagsLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MYSubjectTagsLayer(Context context) {
		super(context);
	}
	
	public final void clearTags() {
		// Each view is hidden and released but kept in the pool for reuse.
		if(!tagViews.isEmpty()){	
			for (TagView view : tagViews) {
				view.setVisibility(View.GONE);
				view.release();
			}
		}
	}
	
	public final <T extends MYGroupData> void showSubjectTags(T data, boolean isInVisiable) {

		if(data.getPoints() != null){
			tagsMeasured = false;
			subject = data;
			clearTags();
			List<MYPoint> points = subject.getPoints();
			int i = 0;
			for (MYPoint point: points) {
				// A point with an empty tag name gets no view and does not advance i, so slots
				// count only named points; for points [A, '', B], A uses slot 0 and B uses slot 1.
				if(!TextUtils.isEmpty(point.getTagName())) {
					TagView tagView;
					// With no pooled view at slot i, a new one is created, added to the pool and
					// bound with false as the third argument; a reused view is bound with true
					// instead.
					if(tagViews.size() < i + 1) {
						tagView = new TagView(this.getContext());
						tagViews.add(tagView);
						tagView.bind(TAG_VIEW_MODE.FEED, this, false, point, isInVisiable);
						if(!tagClickEnabled) {	
							tagView.setOnClickListener(this);
						}
					} else {
						tagView = tagViews.get(i);
						tagView.bind(TAG_VIEW_MODE.FEED, this, true, point, isInVisiable);
					}
					// The point is stored as the view's tag so that onClick can read it back.
					tagView.setTag(point);
					tagView.setVisibility(View.VISIBLE);				
					i += 1;
				}
			}
		}
	}
    
	public MYGroupData getSubject() {
		return subject;
	}

	@Override
	public void onClick(View v) {
		MYPoint point = (MYPoint) v.getTag();
		if(point != null && point.tag != null){
			// Brand tags open the brand detail page by resource id and title, SKU tags open the
			// product detail page by item id, and other tag types do nothing.
			if(point.tag.type == TagType.BRAND_TAG){
				ActivityLauncher.openBrandDetail(getContext(), point.tag.resource_id, point.tag.title);
			}
			if(point.tag.type == TagType.SKU_TAG){
				ActivityLauncher.openProductDetail(getContext(), point.tag.item_id);
			}
		}
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(!tagsMeasured) {
			tagsMeasured = true;
			// The loop runs over the full point count, unnamed points included, and checks the
			// child at each index, skipping any child that is not a TagView.
			int count = subject != null && subject.getPoints() != null ? subject.getPoints().size() : 0;
			for(int i = 0; i < count; i++) {
				View view = getChildAt(i);
				if(view instanceof TagView) {
					((TagView)view).updateLayout();	
				}
			}
		}
	}
	
	public void setTagClickEnable(boolean enable) {
		this.tagClickEnabled = enable;
	}
}
