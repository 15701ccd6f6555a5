/*
 * Shows a clickable banner image inside list rows. bindBanner keeps the banner info as the image
 * view's tag and loads its picture with an aspect-ratio listener. A click reads that tag back,
 * reports a product-click event if a click parameter was set, then opens the banner's URL. The tag
 * is the only link between binding and clicking, so bindBanner must run before clicks do anything.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class CategoryBannerForListView extends FrameLayout implements View.OnClickListener {
	
	SimpleDraweeView banner;
	boolean displayModel;
	private ProductClickParam clickParam;

	public CategoryBannerForListView(Context context) {
		this(context, null);
	}

	public CategoryBannerForListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CategoryBannerForListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The inflated layout must contain the banner id, or the cast and listener setup below
		// fail.
		inflate(getContext(), R.layout.category_banner_for_listview, this);
		banner = (SimpleDraweeView) this.findViewById(R.id.banner);
		banner.setOnClickListener(this);
	}

	public void setClickParam(ProductClickParam param) {
		this.clickParam = param;
	}

	public final void bindBanner(MYBannerInfo bannerInfo) {
		// A null banner returns without clearing the tag or image, so a reused view keeps its
		// earlier banner and click target.
		if (bannerInfo == null) {
			return;
		}
		banner.setTag(bannerInfo);
		ImageHelper.displayWithListener(bannerInfo.pic.getUrl(), banner, new BannerAspectRatioListener(this));
	}

	public void setDisplayModel(boolean displayModel) {
		this.displayModel = displayModel;
	}

	@Override
	public void onClick(View v) {
		// Before any bindBanner call the tag is null and the click is ignored.
		MYBannerInfo bannerInfo = (MYBannerInfo) banner.getTag();
		if (bannerInfo != null) {
			// Tracking is optional; the URL still opens when no click parameter was set.
			if (this.clickParam != null) {
				EventTracker.onEventProductClick(clickParam);
			}
			ActivityLauncher.openUrl(getContext(), bannerInfo.url);
		}
	}
}
