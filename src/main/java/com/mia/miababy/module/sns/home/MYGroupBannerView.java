/*
 * Banner carousel for group pages that picks its data source from the banner type and builds one
 * Fresco image per banner. requestBannerData sends the group and doozer types to GroupApi with a
 * fixed key, and every other type to HomeApi.getBanners; both callbacks receive this view.
 * initiateBannerView runs for each banner data object, tags the image with that data and routes
 * its clicks to this view. The request-success listener and the special entry view are only stored
 * here; the listener interface declares no methods.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.uiwidget.MYBannerView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;

public class MYGroupBannerView extends MYBannerView {
	
	int bannerHeight = UiUtils.dipToPx(40);
	boolean loading;
	public MYGroupBannerView(Context context) {
		this(context, null);
	}

	public MYGroupBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0); 
	}

	public MYGroupBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void requestBannerData() {
		// Group and doozer map to the keys group_find and group_doozer; any other type, including
		// null, goes to HomeApi.
		if(this.getBannerType() == MYBannerData.BannerType.group){
			loadBannersByType("group_find");
		}else if(this.getBannerType() == MYBannerData.BannerType.doozer){
			loadBannersByType("group_doozer");
		}else{
			HomeApi.getBanners(getBannerType(), new GroupBannerApiRequestListener(this));
		}
	}
	
	private void loadBannersByType(String type){
		GroupApi.getGroupBanner(type,null,new GroupBannerContentApiRequestListener(this));
	}
	
	@Override
	public View initiateBannerView(Context context, Object data) {
		MYBannerData bannerData = (MYBannerData)data;
		SimpleDraweeView bannerView = new SimpleDraweeView(context);
		
		// Corners are rounded only when there are more than two banners; with one or two, images
		// keep square corners. Any existing RoundingParams is reused, so its other settings
		// survive.
		if(mBanners!=null && mBanners.size()>2){
			RoundingParams params = bannerView.getHierarchy().getRoundingParams();
			if(params==null){
				params=RoundingParams.fromCornersRadius(UiUtils.dpToPx(5));
			}else{
				params.setCornersRadius(UiUtils.dpToPx(5));
			}
			bannerView.getHierarchy().setRoundingParams(params);
		}
		
		// The placeholder and the loaded image both use CENTER_CROP, so the view fills its bounds
		// while loading and afterwards.
		Drawable holdDrawable = this.getResources().getDrawable(R.drawable.place_holder);
		bannerView.getHierarchy().setPlaceholderImage(holdDrawable, ScalingUtils.ScaleType.CENTER_CROP);
		bannerView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		// The load listener receives both this banner view and the image view it loads into.
		ImageHelper.displayWithListener(bannerData.image_url, bannerView,new BannerImageLoadListener(this, bannerView));
		// The tag holds the banner data for the click handler set on the next line.
		bannerView.setTag(bannerData);
		bannerView.setOnClickListener(this);
		return bannerView;
	}
	
	/**
	 * BannerRequestSuccessListener
	 */
	public interface OnBannerRequestSuccessListener {
	}

	OnBannerRequestSuccessListener onRequestSuccessListener;

	public void setOnBannerRequestSuccessListener(OnBannerRequestSuccessListener onRequestSuccessListener) {
		this.onRequestSuccessListener = onRequestSuccessListener;
	}

	/**
	 * The two-image entry shown under the banner on the group recommend page.
	 */
	MYGroupTwoImageHeaderView specialEnterView;

	public void setSpecialEnterView(MYGroupTwoImageHeaderView specialEnterView) {
		this.specialEnterView = specialEnterView;
	}
	
}
