/*
 * Wraps an auto-playing BannerView and keeps its own copy of the banner list, so that a tapped
 * slide opens the matching banner's url. setBanners rebuilds that copy together with the list of
 * image URLs.
 */
package com.mia.miababy.module.product.popular;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class MyBannerView extends LinearLayout implements BannerView.OnItemClickListener {

    private BannerView bannerView;
    /**
     * Own copy of the data; index i here matches slide i in imageUrls, which onItemClick relies
     * on.
     */
    ArrayList<MYBannerInfo> banners = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();

    public MyBannerView(Context context) {
        super(context);
        bannerView = new BannerView(getContext());
        bannerView.setAutoPlay(true);
        bannerView.setIndicatorMargin(0, 0, 0, UiUtils.dpToPx(20));
        bannerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bannerView);
        bannerView.setOnItemClickListener(this);
        setPadding(0, 0, 0, UiUtils.dpToPx(5));
    }

    /**
     * A null or empty list only hides the view and keeps the previous data. Otherwise both lists
     * are rebuilt, and the aspect ratio is taken from the first banner's picture for all slides.
     */
    public final void setBanners(ArrayList<MYBannerInfo> banners) {
        if (banners != null && !banners.isEmpty()) {
            this.setVisibility(View.VISIBLE);
            this.banners.clear();
            this.banners.addAll(banners);
            imageUrls.clear();
            for (MYBannerInfo info : this.banners) {
                imageUrls.add(info.pic.getUrl());
            }
            bannerView.setContentAspectRatio(this.banners.get(0).pic.getAspectRatio());
            bannerView.setData(imageUrls);
        }
        else {
            this.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Ignores positions past the copied list. A banner without a url does nothing when tapped.
        if (position >= banners.size()) return;
        MYBannerInfo info = banners.get(position);
        if (!TextUtils.isEmpty(info.url)) {
            ActivityLauncher.openUrl(getContext(), info.url);
        }
    }
}
