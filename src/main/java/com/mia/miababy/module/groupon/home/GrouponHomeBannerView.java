/*
 * A full-width, auto-playing banner carousel: setBanners copies the given MYBannerInfo list,
 * collects each picture URL for the inner BannerView and sizes it by the first banner's aspect
 * ratio. onClick opens the URL tagged on a clicked view. The HomeBannerAdapter is constructed with
 * this view.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class GrouponHomeBannerView extends FrameLayout implements View.OnClickListener{
    private BannerView bannerView;
    private ArrayList<String> bannerUrls = new ArrayList<String>();
    ArrayList<MYBannerInfo> banners = new ArrayList<MYBannerInfo>();

    public GrouponHomeBannerView(Context context) {
        super(context);

        this.bannerView = new BannerView(getContext());
        this.bannerView.setAutoPlay(true);
        // The page indicator sits 20dp above the bottom edge.
        this.bannerView.setIndicatorMargin(0, 0, 0, UiUtils.dpToPx(20));
        this.bannerView.setItemAdapter(new HomeBannerAdapter(this));
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bannerView.setLayoutParams(layoutParams);
        this.addView(this.bannerView);
    }

    public final void setBanners(ArrayList<MYBannerInfo> banners){
        // A null or empty list is ignored and the current banners stay. Otherwise both lists are
        // cleared and refilled together, so banners and bannerUrls keep matching indexes.
        if (banners != null && !banners.isEmpty()){
            this.banners.clear();
            this.bannerUrls.clear();
            this.banners.addAll(banners);
            for (MYBannerInfo info: this.banners){
                this.bannerUrls.add(info.pic.getUrl());
            }
            // Every banner is shown at the first banner's aspect ratio.
            this.bannerView.setContentAspectRatio(this.banners.get(0).pic.getAspectRatio());
            this.bannerView.setData(this.bannerUrls);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be the target URL as a String; any other tag type throws
        // ClassCastException.
        String url = (String) v.getTag();
        ActivityLauncher.openUrl(getContext(), url);
    }
}
