/*
 * Places tag markers over a ratio-sized layout for the points of a MYGroupData. showLayer hides
 * every pooled TagView, then showTag reuses pooled views by index and creates new ones only when
 * the pool is too small. Clicks open a brand or product page depending on the tag type. After each
 * showLayer, the next measure pass adjusts TagView child positions once.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mia.miababy.model.MYGroupData;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.MYTag;
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;

public class MYSubjectTagsLayer extends RatioRelativeLayout implements
		View.OnClickListener {

	/**
	 * The pool never shrinks; views beyond the current point count stay hidden by hideLayer.
	 */
	private ArrayList<TagView> mTagViews;
	private MYGroupData mSubject;
	private boolean isCreate = false;

	/**
	 * When true, newly created TagViews get no click listener from this layer. The listener is
	 * attached only at creation, so set this before the first showLayer.
	 */
	private boolean mTagClickable;
	public MYSubjectTagsLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTagViews = new ArrayList<TagView>();
		mTagClickable = false;
	}

	public MYSubjectTagsLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTagViews = new ArrayList<TagView>();
		mTagClickable = false;
	}

	public MYSubjectTagsLayer(Context context) {
		super(context);
		mTagViews = new ArrayList<TagView>();
		mTagClickable = false;
	}

	// 打标签
	private <T extends MYGroupData> void showTag(T activity,
			boolean animationEnable) {
		// m counts the tags shown so far and indexes the pool. For points [A, unnamed, B], A uses
		// slot 0 and B uses slot 1.
		int m = 0;
		for (MYPoint p : activity.getPoints()) {
			// skip points without a tag name
			if (!TextUtils.isEmpty(p.getTagName())) {
				TagView view;
				// New views pass false and reused views pass true as the third argument of show.
				if (mTagViews.size() < m + 1) {
					view = new TagView(getContext());
					mTagViews.add(view);
					view.show(TagView.TAG_VIEW_MODE.FEED, this, false, p,
							animationEnable);
					if (!mTagClickable) {
						view.setOnClickListener(this);
					}
				} else {
					view = mTagViews.get(m);
					view.show(TagView.TAG_VIEW_MODE.FEED, this, true, p,
							animationEnable);
				}
				// The point is stored as the view's tag so that onClick can read it back.
				view.setTag(p);
				view.setVisibility(View.VISIBLE);
				m++;
			}
		}
	}

	public MYGroupData getSubject() {
		return mSubject;
	}

	public void hideLayer() {
		if (!mTagViews.isEmpty()) {
			for (TagView view : mTagViews) {
				view.hide();
				view.clearAnima();
			}
		}
	}

	@Override
	public void onClick(View v) {
		 MYPoint point = (MYPoint) v.getTag();
	        if (null != point && point.tag != null) {
	            if (point.tag.type == MYTag.TagType.BRAND_TAG) {
	                ActivityNavigator.startBrandActivity(getContext(), point.tag.title, point.tag.resource_id);
	            }
	            if (point.tag.type == MYTag.TagType.SKU_TAG) {
	                Context context = getContext();
	                String itemId = point.tag.item_id;
	                point.getProductType();
	                ActivityNavigator.startProductDetailActivity(context, itemId);
	            }
	        }
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measure();
	}

	/**
	 * Runs once per showLayer because of isCreate. It loops over as many children as there are
	 * points, including unnamed ones, and adjusts only those that are TagViews.
	 */
	private void measure() {
		if (!isCreate) {
			isCreate = true;
			int m = 0;
			if ((mSubject != null) && (mSubject.getPoints() != null)) {
				m = mSubject.getPoints().size();
			}
			for (int i = 0; i < m; i++) {
				View childView = getChildAt(i);
				if (childView instanceof TagView) {
					((TagView) childView).adjustLocation();
				}
			}
		}
	}

	public void setTagClickEnable(boolean enable) {
		mTagClickable = enable;
	}

	public <T extends MYGroupData> void showLayer(T subject, Context context,
			boolean animationEnable) {
		// With null points the whole call is ignored and the previous tags stay.
		if (subject.getPoints() != null) {
			isCreate = false;
			mSubject = subject;
			hideLayer();
			showTag(mSubject, animationEnable);
		}
	}
}
