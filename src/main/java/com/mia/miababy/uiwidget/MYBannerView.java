/*
 * Displays a list of MYBannerData as an auto-playing, looping BannerView carousel inside a
 * FrameLayout. resetBannerData stores the list, and realRefreshBanner then passes its image URLs
 * and the aspect ratio to the carousel, shows or hides it, and notifies the optional listener. For
 * each page the carousel asks the item adapter for a view, and initiateBannerView builds an image
 * view tagged with its banner. A click from either the carousel or a page view reaches
 * handleClick, which records tracking events according to mBannerType and then opens the banner's
 * target URL.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.AdTracker;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * banner 图
 *
 */
@Deprecated
public class MYBannerView extends FrameLayout implements View.OnClickListener, BannerView.OnItemClickListener {

    /**
     * Carousel positions index straight into this list, so it must stay in step with the URLs last
     * passed to setData.
     */
    public List<MYBannerData> mBanners;

    public BannerView mSlideImageView;
	
	/**
	 * Default ratio 750:350, used by adjustImageViewHeight unless setBannerRatio changes it.
	 */
	private int mWidth = 750;
	private int mHeight = 350;

    protected BannerView.ItemAdapter mItemAdapter;

	/**
	 * Replaced on every refresh call; refresh() with no argument sets it to null.
	 */
	private OnBannerRefreshListener mListener;
	
	/**
	 * Null until setBannerType is called, and then no tracking branch in handleClick matches, so a
	 * click only opens the URL.
	 */
	private MYBannerData.BannerType mBannerType;
	
	public MYBannerView(Context context) {
		this(context, null);
	}

	public MYBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        // Hidden at first; realRefreshBanner shows it only once a non-empty list is present.
        mSlideImageView = new BannerView(context);
        mSlideImageView.setVisibility(View.GONE);

        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(mSlideImageView, layoutParams);

        mSlideImageView.setAutoPlay(true);
        mSlideImageView.setLoopSlide(true);
        mSlideImageView.setItemAdapter(new BannerView.ItemAdapter() {
            @Override
            public View getItem(Context context, String url, int position) {
                // Position indexes mBanners, so the list must be non-null and hold at least as
                // many items as the URLs given to the carousel.
                return initiateBannerView(context, mBanners.get(position));
            }
        });
        mSlideImageView.setOnItemClickListener(this);
	}

	public void startPlay() {
		// Autoplay starts only when there is data; onResume, in contrast, starts the carousel
		// without this check.
		if(mSlideImageView != null && mBanners != null && !mBanners.isEmpty()){
            mSlideImageView.start();
		}
	}

    public View initiateBannerView(Context context, Object data) {
        // Data must be a MYBannerData, or the cast throws ClassCastException.
        MYBannerData mybannerdata = (MYBannerData)data;

        SimpleDraweeView bannerView = new SimpleDraweeView(context);
        Drawable placeHolder = getResources().getDrawable(R.drawable.place_holder);
        bannerView.getHierarchy().setPlaceholderImage(placeHolder, ScalingUtils.ScaleType.CENTER_CROP);
        bannerView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        ImageHelper.display(mybannerdata.image_url, bannerView);

        // onClick reads the banner back from this tag.
        bannerView.setTag(mybannerdata);
        bannerView.setOnClickListener(this);

        return bannerView;
    }

    public void onResume() {
        mSlideImageView.start();
	}

    public void setPagePadding(int left, int top, int right, int bottom){
        mSlideImageView.setContentPagePadding(left, top, right, bottom);
    }

    public void setPageSpace(int pageSpace){
        mSlideImageView.setContentPageSpace(pageSpace);
    }

	public void onPause() {
        mSlideImageView.stop();
	}

	public void refresh() {
		this.refresh(null);
	}

	public void refresh(OnBannerRefreshListener listener) {
		mListener = listener;
		// The current list is re-rendered only if non-empty, and then requestBannerData is called.
		if(mBanners != null && mBanners.size() > 0) realRefreshBanner();
		requestBannerData();
	}

	public void setBannerRatio(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public interface OnBannerRefreshListener {
		void onRefresh(boolean hasBanner);
	}

	public void realRefreshBanner() {
		// For an empty or null list, getImageUrl returns null to setData, the carousel is hidden
		// and the listener receives false.
		boolean hasBanner = hasBanner();
		
		adjustImageViewHeight();

        mSlideImageView.setData(getImageUrl());
        mSlideImageView.setVisibility(hasBanner ? VISIBLE : GONE);
		
		if(mListener != null){
		    mListener.onRefresh(hasBanner);
		}
	}

	private void adjustImageViewHeight() {
        // The 1.0f forces float division; with the defaults 750/350 gives about 2.14, where
        // integer division would give 2.
        mSlideImageView.setContentAspectRatio(1.0f * mWidth/mHeight);
	}

	private boolean hasBanner() {
		return mBanners != null && !mBanners.isEmpty();
	}
	


    public void requestBannerData(){

    }
	

	
	public ArrayList<String> getImageUrl(){
		// Returns null rather than an empty list when there are no banners.
		if(mBanners == null || mBanners.isEmpty()) return null;
		ArrayList<String> urlImages = new ArrayList<String>();
		for(MYBannerData banner : mBanners){
			urlImages.add(banner.image_url);
		}
		return urlImages;
	}
	
    @Override
    public void onItemClick(int position) {
        handleClick(mBanners.get(position));
    }
	
	@Override
	public void onClick(View v) {
        MYBannerData banner = (MYBannerData) v.getTag();
		this.handleClick(banner);
	}
	
	/**
	 * For an ad banner, the click URL is tracked first, and an ad-stat event is also sent for the
	 * outlets and group types. Each listed type then sends a banner-click event with its own
	 * numeric id. For example, an outlets ad gives trackAdUrl, then "home_banner", then id 2002,
	 * and the target URL is then opened for every type.
	 */
	private  void handleClick(MYBannerData banner){
        if(banner == null) return;

		if(banner.isAd()){
			AdTracker.trackAdUrl(banner.ad_code_click);
			
			if(MYBannerData.BannerType.outlets == mBannerType){
				EventTracker.onEventAdStatClick("home_banner", banner.ad_code_display);
			}else if(MYBannerData.BannerType.group == mBannerType){
				EventTracker.onEventAdStatClick("group_banner", banner.ad_code_display);
			}
		}
		
		if(MYBannerData.BannerType.outlets == mBannerType){
            EventTracker.onEventBannerClick(2002, banner.target_url);
        }else if(MYBannerData.BannerType.cart == mBannerType){
            EventTracker.onEventBannerClick(2031, banner.target_url);
        }else if(MYBannerData.BannerType.HomeChannel == mBannerType){
            EventTracker.onEventBannerClick(2058, banner.target_url);
        }else if(MYBannerData.BannerType.group == mBannerType){
			EventTracker.onEventBannerClick(2116, banner.target_url);
		}else if(MYBannerData.BannerType.groupon == mBannerType){
			EventTracker.onEventBannerClick(2133, banner.target_url);
		}

        ActivityLauncher.openUrl(this.getContext(), banner.target_url);
	}
	
	public void setBannerType(MYBannerData.BannerType type){
		mBannerType = type;
	}
	
	public MYBannerData.BannerType getBannerType(){
		return mBannerType;
	}

    public void resetBannerData(List<MYBannerData> banners) {
        // The caller's list is stored as given without a copy, so later changes the caller makes
        // to it also change what clicks and positions resolve to.
        this.mBanners = banners;
        realRefreshBanner();
    }
	
}
