/*
 * A list row for one theme: title, icon, an optional subtitle, a grid of image entries and a
 * column of link rows. bind splits the detail entries by source: source 9 goes to links and any
 * other value goes to the grid. It passes the images and theme id to BabyNineImageView, then
 * rebuilds the links as gray TextViews, each with its own DetailClickListener.
 * setSeparateLineVisible shows or hides a 5dp top divider and adjusts the top padding.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBabyCycleTheme;
import com.mia.miababy.model.MYBabyCycleThemeDetail;

import java.util.ArrayList;

public class BabyLifeDetailItemView extends LinearLayout {
	private View contentLayout;
	private TextView titleView;
	private SimpleDraweeView iconView;
	private TextView subtitleView;
	private BabyNineImageView imageGrid;
	private LinearLayout urlLayout;
	/**
	 * Pixel sizes converted from dp once per view. tagMarginTop is both the divider height and the
	 * gap above each link row.
	 */
	private int horizontalPadding = UiUtils.dpToPx(10);
	private int verticalPadding = UiUtils.dpToPx(15);
	private int tagPaddingLeft = UiUtils.dpToPx(8);
	private int tagPaddingVertical = UiUtils.dpToPx(9);
	private int tagMarginTop = UiUtils.dpToPx(5);
	private View topDivider;
    /**
     * Theme id from the last bind; it is also handed to the image grid as its scene id.
     */
    String themeId;
	public BabyLifeDetailItemView(Context context) {
		this(context, null);
	}
	public BabyLifeDetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutParams(new RecyclerView.LayoutParams(
				RecyclerView.LayoutParams.MATCH_PARENT,
				RecyclerView.LayoutParams.WRAP_CONTENT));
		setBackgroundResource(R.color.white);
		setOrientation(VERTICAL);
		// Added before the inflated layout, so the divider sits at the top of this vertical row.
		topDivider = new View(getContext());
		topDivider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, tagMarginTop));
		topDivider.setBackgroundResource(R.color.colorF6);
		addView(topDivider);
		LayoutInflater.from(getContext()).inflate(R.layout.activity_baby_life_detail_item, this);
		contentLayout = findViewById(R.id.babyLifeDetailLayout);
		titleView = (TextView) findViewById(R.id.detailTitle);
		iconView = (SimpleDraweeView) findViewById(R.id.themeIcon);
		subtitleView = (TextView) findViewById(R.id.detailContent);
		imageGrid = (BabyNineImageView) findViewById(R.id.themeImage);
		urlLayout = (LinearLayout) findViewById(R.id.textURLLayout);
	}
    public void setSeparateLineVisible(int visibility) {
        // With the divider shown, the padding is 10dp left and right and 15dp top and bottom. With
        // it hidden, only the top shrinks to 10dp.
        if(visibility == View.VISIBLE) {
			contentLayout.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
		} else {
        	contentLayout.setPadding(horizontalPadding,horizontalPadding,horizontalPadding,verticalPadding);
		}
    	topDivider.setVisibility(visibility);
	}

	public final void bind(MYBabyCycleTheme theme) {
		themeId = theme.id;
		titleView.setText(theme.title);
		ImageHelper.display(theme.icon, iconView);
		if (!TextUtils.isEmpty(theme.subtitle)) {
			subtitleView.setText(theme.subtitle);
			subtitleView.setVisibility(View.VISIBLE);
		} else {
			subtitleView.setVisibility(View.GONE);
		}
		// With no entries, the grid and link column are hidden; the early return leaves earlier
		// link views in place, but hidden.
		if (theme.detail_info == null || theme.detail_info.isEmpty()) {
			imageGrid.setVisibility(View.GONE);
			urlLayout.setVisibility(View.GONE);
			return;
		}
		ArrayList<MYBabyCycleThemeDetail> images = new ArrayList<>();
		ArrayList<MYBabyCycleThemeDetail> links = new ArrayList<>();
		for (MYBabyCycleThemeDetail detail_info : theme.detail_info) {
			// Splits by source; for example, entries with sources 1, 9 and 2 give two images and
			// one link.
			if (detail_info.source != 9) {
				images.add(detail_info);
			} else {
				links.add(detail_info);
			}
		}
		// An empty image list makes bindThemeDetails hide the grid.
		imageGrid.bindThemeDetails(images);
		imageGrid.setSceneId(themeId);
		// Cleared on each bind that has entries, so links from an earlier theme do not pile up.
		urlLayout.removeAllViews();
		if (links.isEmpty()) {
			urlLayout.setVisibility(View.GONE);
			return;
		}
		urlLayout.setVisibility(View.VISIBLE);
		for (MYBabyCycleThemeDetail link : links) {
			TextView linkView = new TextView(getContext());
			linkView.setPadding(tagPaddingLeft, tagPaddingVertical, 0, tagPaddingVertical);
			linkView.setBackgroundResource(R.color.colorF6);
			linkView.setText(link.content_title);
			linkView.setTextSize(12);
			linkView.setTextColor(android.graphics.Color.GRAY);
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			l.setMargins(0, tagMarginTop, 0, 0);
			linkView.setLayoutParams(l);
			linkView.setOnClickListener(new DetailClickListener(this, link));
			urlLayout.addView(linkView);
		}
	}
}
