/*
 * Fetches banner entries for this view's banner type and turns them into banner items for the
 * inherited carousel. The type name is sent as the request parameter. The success callback maps
 * each returned entry to an image URL and a target URL, sizes the banner from the first image, and
 * triggers the parent's refresh. Group-type banners get an extra pass through BannerHelper after
 * either outcome.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mia.miababy.helper.BannerHelper;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.Banner;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

public class OutletBannerView extends MYBannerView {

	public OutletBannerView(Context context) {
		this(context, null);
	}

	public OutletBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public OutletBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View initiateBannerView(Context context, Object item) {
		return super.initiateBannerView(context, item);
	}
	
	@Override
	public void requestBannerData() {
		final BannerType bannerType = this.getBannerType();
		// The type is read once, before the request, and sent by its enum name, so
		// BannerType.outlets goes out as type=outlets.
		ApiRequest.request("http://api.store.example/banner/listsExt/", Banner.class, new ApiCallback<Banner>() {
			
			@Override
			protected boolean needShowError() {
				return false;
			}
			
			@Override
			public void onRequestError(BaseDTO baseDTO) {
				// A failure DTO is passed on to the callback's onRequestSuccess instead of being
				// handled here.
				onRequestSuccess(baseDTO);
			}

			@Override
			public void onRequestSuccess2(Banner dto) {
				ArrayList<MYBannerInfo> list = dto.getBanners(getBannerType());
				if(list == null || list.isEmpty()){
					resetBannerData(null);
				} else {
					mBanners = new ArrayList<MYBannerData>();
					for(MYBannerInfo item : list) {
						MYBannerData banner = new MYBannerData();
						banner.image_url = item.pic.getUrl();
						banner.target_url = item.url;
						mBanners.add(banner);
					}
					
					// Only the first banner's image decides the ratio, so a 750x300 first image
					// gives setBannerRatio(750, 300).
					setBannerRatio(list.get(0).pic.getWidth(), list.get(0).pic.getHeight());
					
					realRefreshBanner();
				}
				
				if (getBannerType() == BannerType.group) {
					BannerHelper.processBanners(mBanners, getBannerType());
				}
			}
		}, new RequestParam("type", bannerType.name()));
	}
}
