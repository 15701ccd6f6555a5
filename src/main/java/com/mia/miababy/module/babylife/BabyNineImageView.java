/*
 * An image grid made of three inflated copies of the nine-image row layout, whose image children
 * are collected in order into imageViews. bindThemeDetails fills the first slots with entry
 * covers, tags each slot with its entry, and hides or blanks the spare slots depending on the
 * entry count. A tap reads the entry from the tag, logs it with the scene id and opens its target
 * URL.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBabyCycleThemeDetail;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class BabyNineImageView extends LinearLayout implements View.OnClickListener {
	private ArrayList<SimpleDraweeView> imageViews = new ArrayList<>();
	private String sceneId;

	public BabyNineImageView(Context context) {
		this(context, null);
	}
	public BabyNineImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.activity_baby_life_nine_image, this);
		LayoutInflater.from(getContext()).inflate(R.layout.activity_baby_life_nine_image, this);
		LayoutInflater.from(getContext()).inflate(R.layout.activity_baby_life_nine_image, this);
		collectImageViews();
	}
	private void collectImageViews() {
		for (int i = 0; i < getChildCount(); i++) {
			// Each top-level child must be a ViewGroup whose children are all SimpleDraweeViews,
			// or the casts fail.
			ViewGroup vg = (ViewGroup) getChildAt(i);
			for (int j = 0; j < vg.getChildCount(); j++) {
				View view = vg.getChildAt(j);
				view.setOnClickListener(this);
				imageViews.add((SimpleDraweeView) view);
			}
		}
	}
	public final void bindThemeDetails(ArrayList<MYBabyCycleThemeDetail> details) {
		if (details.isEmpty()) {
			this.setVisibility(View.GONE);
			return;
		}
		this.setVisibility(View.VISIBLE);
		int j = imageViews.size();
		// Spare slots start at details.size(). With fewer than 4 entries they are GONE. With 4 to
		// 6, slots up to index 5 stay INVISIBLE and later ones are GONE. With 7 or more, they stay
		// INVISIBLE. For example, 5 entries leave slot 5 invisible and slot 6 onward gone.
		for (int i = details.size(); i < j; i++) {
			if (details.size() < 4) {
				imageViews.get(i).setVisibility(View.GONE);
			}
			if (details.size() < 7 && details.size() >= 4) {
				if (i < 6) {
					imageViews.get(i).setVisibility(View.INVISIBLE);
				} else {
					imageViews.get(i).setVisibility(View.GONE);
				}
			}
			if (details.size() >= 7) {
				imageViews.get(i).setVisibility(View.INVISIBLE);
			}
		}

		// Capped at the slot count, so entries beyond it are not shown.
		for (int i = 0; i < Math.min(details.size(), j); i++) {
			SimpleDraweeView view = imageViews.get(i);
			view.setVisibility(View.VISIBLE);
			MYBabyCycleThemeDetail detail = details.get(i);
			view.setTag(detail);
			// Without cover_pic, the slot shows whatever image and ratio it had before.
			if (detail.cover_pic != null) {
				view.setAspectRatio(detail.cover_pic.getAspectRatio());
				ImageHelper.display(detail.cover_pic.getUrl(), view);
			}
		}
	}

	@Override
	public void onClick(View v) {
        MYBabyCycleThemeDetail detail = (MYBabyCycleThemeDetail)v.getTag();
		EventTracker.onEventListEntranceItemClick(detail.target_url,sceneId,detail.id);
		ActivityLauncher.openUrl(getContext(), detail.target_url);
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}
}
