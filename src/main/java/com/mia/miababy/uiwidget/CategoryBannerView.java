/*
 * Shows a single tappable banner image on a category page and hides it when there is no banner.
 * setData takes the first category from a CategoryContentInfo, or clears it, then calls
 * refreshView, which toggles the inflated child and loads banner_image. A tap opens either a
 * category listing or a web URL, depending on the category type, and logs an analytics event.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYCategory.Type;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsHelper;

import java.util.HashMap;

public class CategoryBannerView extends LinearLayout implements View.OnClickListener {

	private RatioImageView mImageView;
	/**
	 * Width-to-height ratio passed to RatioImageView, so the image keeps a 510:160 shape at
	 * whatever width it is given.
	 */
	private static final int BANNER_WIDTH = 510;
	private static final int BANNER_HEIGHT = 160;
	private MYCategory mCategory;
	
	public CategoryBannerView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setOnClickListener(this);
		LayoutInflater.from(context).inflate(R.layout.category_banner, this);
		this.findViews();
	}

	private void findViews(){
		mImageView = (RatioImageView) findViewById(R.id.category_banner_image);
		mImageView.setRatio(BANNER_WIDTH, BANNER_HEIGHT);
	}
	
	public boolean hasBanner(){
		return this.mCategory != null;
	}

	@Override
	public void onClick(View view) {
		// Nothing happens without a url, even for the Brand and Product types, which navigate by
		// name and extraId instead.
		if (mCategory != null && mCategory.url != null) {
            String label = null;
            if (mCategory.type == Type.Brand || mCategory.type == Type.Product) {
                label = mCategory.name;
                ActivityNavigator.openCategory(mCategory.name, mCategory.extraId, mCategory.type, mCategory.is_bonded, this.getContext());
            } else if (mCategory.type == Type.Defined) {
                label = mCategory.url;
                ActivityNavigator.openUrl(this.getContext(), mCategory.url);
            }
            // For types other than Brand, Product or Defined no page opens, but the event is still
            // logged with a null label.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("分类Banner", label);
            AnalyticsHelper.trackEvent(AnalyticsHelper.CATEGORY_BANNER_EVENT, map);
		}
	}

	public void refreshView(){
		// getChildAt(0) is the root of the inflated layout; hiding it collapses the banner while
		// this container stays in the hierarchy.
		getChildAt(0).setVisibility(this.mCategory == null ? View.GONE : View.VISIBLE);
		if (this.mCategory != null) {
		    ImageLoader.display(mCategory.banner_image, mImageView);
		}
	}
	
    public void setData(CategoryContentInfo categoryContent) {
		// A null content object, a null list and an empty list all clear the banner.
		if (categoryContent != null && categoryContent.categorys != null && !categoryContent.categorys.isEmpty()) {
			// Only the first category is used.
			this.mCategory = categoryContent.categorys.get(0);
		}else {
			this.mCategory = null;
		}
		this.refreshView();
	}

}
