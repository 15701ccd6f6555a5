/*
 * Wraps an inflated banner layout for the order list and fills its banner widget from one
 * OrderBannerInfo. The adapter creates one holder per banner row, stores it as the row view's tag,
 * and on each bind calls bindBanner then setBottomPadding.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.OrderBannerInfo;
import com.mia.miababy.uiwidget.MYBannerView;

import java.util.ArrayList;

public final class OrderBannerHolder{
	private Context context;
	private View view;
	private OrderBannerInfo bannerInfo;
	private RelativeLayout bannerLayout;

	public OrderBannerHolder(Context context){
		this.context = context;
		this.view = LayoutInflater.from(context).inflate(R.layout.orderlist_banner, null);
	}

	public View getView(){
		return this.view;
	}

	/**
	 * Builds a one-entry banner list from the info's picture URL and target link. When info is
	 * null, nothing is touched, so the banner keeps whatever visibility and data it had from an
	 * earlier bind.
	 */
	public void  bindBanner(OrderBannerInfo info){
		this.bannerInfo = info;

		MYBannerView bannerView = (MYBannerView)this.view.findViewById(R.id.banner);

		if(this.bannerInfo != null){
			MYBannerData data = new MYBannerData();
			data.image_url = this.bannerInfo.pic.getUrl();
			data.target_url = this.bannerInfo.url;

			bannerView.setVisibility(View.VISIBLE);
			// The aspect ratio comes from the picture's own width and height, so the banner's
			// height follows the image shape.
			bannerView.setBannerRatio(bannerInfo.pic.getWidth(), bannerInfo.pic.getHeight());
			
			ArrayList<MYBannerData> banners = new ArrayList<MYBannerData>();
			banners.add(data);
			
			bannerView.resetBannerData(banners);
		}
	}
	
	public final void setBottomPadding(){
		// setPadding replaces all four sides, so any left, top or right padding from the layout is
		// reset to 0 and only a 10dp bottom gap remains.
		bannerLayout = (RelativeLayout)view.findViewById(R.id.banner_layout);
		bannerLayout.setPadding(0, 0, 0, UiUtils.dpToPx(10.0F));
	}

}
