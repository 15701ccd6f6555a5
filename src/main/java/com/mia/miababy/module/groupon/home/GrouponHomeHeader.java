/*
 * Shows the channel's banners in an auto-playing BannerView: setBanners keeps the banner list and
 * feeds the picture urls to the banner view, and onClick opens the url of the banner stored in the
 * clicked view's tag.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团首页的头部banner
 */

public class GrouponHomeHeader extends RelativeLayout implements View.OnClickListener {
    private BannerView bannerView;
    Drawable placeholder = new ColorDrawable(0xFFF0F0F0);
    ArrayList<MYBannerInfo> banners;
    List<String> urls = new ArrayList<>();
    private int itemSpacing = UiUtils.dpToPx(10);

    public GrouponHomeHeader(Context context) {
        super(context);
        inflate(getContext(), R.layout.groupon_home_banner_view, this);
        this.bannerView = (BannerView) findViewById(R.id.banner);
        this.bannerView.setAutoPlay(true);
        this.bannerView.setIndicatorMargin(0, 0, 0, UiUtils.dpToPx(20));
        this.bannerView.setItemAdapter(new GrouponHomeBannerAdapter(this));
    }

    public final void setBanners(ArrayList<MYBannerInfo> banners) {
        // The list is stored before the empty check, so a null or empty list replaces the old one
        // while the banner view keeps its previous pictures.
        this.banners = banners;
        if (banners == null || banners.isEmpty()) return;
        this.urls.clear();
        for (MYBannerInfo banner : banners) {
            this.urls.add(banner.pic.getUrl());
        }
        // The first banner's picture aspect ratio sizes every slide.
        this.bannerView.setContentAspectRatio(banners.get(0).pic.getAspectRatio());
        this.bannerView.setData(urls);
    }

    @Override
    public void onClick(View v) {
        MYBannerInfo banner = (MYBannerInfo) v.getTag();
        // Views without a banner tag are ignored; otherwise the click is tracked with event id
        // 2133 before the url is opened.
        if (banner == null) return;
        EventTracker.onEventBannerClick(2133, banner.url);
        ActivityLauncher.openUrl(getContext(), banner.url);
    }

}
