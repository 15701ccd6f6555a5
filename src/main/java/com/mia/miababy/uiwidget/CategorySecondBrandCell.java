/*
 * Shows one brand banner on the second-level category page and opens that brand's category when
 * tapped. setdata stores the model and redraws the image. A tap records an analytics event with
 * the brand name, then navigates using the model's name, extraId, type and is_bonded. Null data
 * clears the image and makes taps do nothing.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.util.AnalyticsHelper;
import com.mia.miababy.util.ActivityNavigator;

import java.util.HashMap;

/**
 * 二级分类页 品牌及品牌广告单元
 */
public class CategorySecondBrandCell extends FrameLayout implements OnClickListener {
	private RatioImageView mBrandImageView;
	private MYCategory mCategoryInfo;
	
	public CategorySecondBrandCell(Context context) {
		super(context);
		initView(context);
	}
	
	private void displayImage() {
		// Clearing with resource 0 keeps a recycled cell from still showing the previous brand's
		// banner.
		if (mCategoryInfo == null) 
			this.mBrandImageView.setImageResource(0);
		else
			ImageLoader.displayImage(mCategoryInfo.banner_image, mBrandImageView);
	}
	
	private void findViews() {
		mBrandImageView = (RatioImageView) findViewById(R.id.brand_imageview);
		// The banner keeps a 120:70 width-to-height ratio.
		this.mBrandImageView.setRatio(120.0, 70.0);
		this.mBrandImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
	
	private void initView(Context context) {
		inflate(context, R.layout.category_second_brand_cell, this);
		findViews();
		
		this.setOnClickListener(this);
	}
	
	private void refreshView() {
		displayImage();
	}

	/**
	 * Runs only from a tap; a cell holding null ignores the tap.
	 */
	@Override
	public void onClick(View v) {
		if (mCategoryInfo == null)
			return;
        HashMap<String,String> data = new HashMap<String,String>();
        data.put("品牌名称", mCategoryInfo.name);
        AnalyticsHelper.onEvent(AnalyticsHelper.EVENT_SECOND_CATEGORY_CLICK, data);

		// Navigation comes after the analytics call, so the event is logged before the screen
		// changes.
		ActivityNavigator.openCategory(mCategoryInfo.name,mCategoryInfo.extraId, mCategoryInfo.type,mCategoryInfo.is_bonded, this.getContext());
	}

	public void setdata(MYCategory brand, int index) {
		this.mCategoryInfo = brand;
		refreshView();
	}
}
