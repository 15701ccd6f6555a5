/*
 * Auto-playing image carousel for a list of groupon banners, fed from either a top or a bottom
 * banner model. The constructor converts the indicator sizes from dp to pixels, styles the
 * BannerView's dots in the bottom-right corner and installs a Groupon99BannerAdapter that receives
 * this view. Each setter stores the MYBannerInfo list in bannerInfos, copies the picture urls into
 * imageUrls and hands them to the carousel, or hides the carousel when the list is null or empty.
 * onClick expects the clicked view to carry a MYBannerInfo tag and opens that banner's url.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;
import com.mia.miababy.model.Groupon99BottomBannerInfo;
import com.mia.miababy.model.Groupon99TopBannerInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class Groupon99BannerView extends FrameLayout implements View.OnClickListener {
    private BannerView bannerView;
    Drawable placeholderDrawable;
    /**
     * Always the list from the most recent setter call, even when that list is null or empty.
     */
    ArrayList<MYBannerInfo> bannerInfos;
    /**
     * Reused between calls and cleared only when a non-empty list arrives, so an empty update
     * hides the carousel but keeps the earlier urls.
     */
    List<String> imageUrls;

    private int indicatorDotSize;
    private int indicatorInnerSpace;
    private int indicatorMarginRight;
    private int indicatorMarginBottom;

    public Groupon99BannerView(Context context) {
        this(context, null);
    }

    public Groupon99BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Groupon99BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.placeholderDrawable = new ColorDrawable(0xfff0f0f0);
        this.imageUrls = new ArrayList<String>();
        // Pixel sizes are computed once here for the current screen density, for example 7dp for
        // each dot and 5dp between dots.
        this.indicatorDotSize = UiUtils.dpToPx(7f);
        this.indicatorInnerSpace = UiUtils.dpToPx(5f);
        this.indicatorMarginRight = UiUtils.dpToPx(20f);
        this.indicatorMarginBottom = UiUtils.dpToPx(15f);

        inflate(getContext(), R.layout.groupon_99_top_banner_view, this);
        this.bannerView = (BannerView) findViewById(R.id.top_banner);

        this.bannerView.setAutoPlay(true);
        this.bannerView.setIndicatorDotSize(this.indicatorDotSize);
        this.bannerView.setIndicatorDotColor(Color.WHITE, 0xffff507d);
        this.bannerView.setIndicatorInnerSpace(this.indicatorInnerSpace);
        this.bannerView.setIndicatorGravity(Gravity.RIGHT | Gravity.BOTTOM);
        // Only the right and bottom margins are set, matching the right and bottom gravity above,
        // so the dots sit 20dp from the right edge and 15dp from the bottom.
        this.bannerView.setIndicatorMargin(0, 0, this.indicatorMarginRight, this.indicatorMarginBottom);
        this.bannerView.setItemAdapter(new Groupon99BannerAdapter(this));
    }

    public final void setTopBannerInfo(Groupon99TopBannerInfo bannerInfo) {
        // Assigned before the emptiness check, so a null or empty list still replaces the earlier
        // banners.
        this.bannerInfos = bannerInfo.topBannerInfo;
        if (bannerInfo.topBannerInfo != null && !bannerInfo.topBannerInfo.isEmpty()) {
            this.imageUrls.clear();
            this.bannerView.setVisibility(View.VISIBLE);
            for(MYBannerInfo info: bannerInfo.topBannerInfo) {
                // Each entry needs a non-null pic, or this loop throws a NullPointerException.
                this.imageUrls.add(info.pic.getUrl());
            }
            // The first picture's aspect ratio is used for the whole carousel, so slides with
            // other shapes are fitted to it.
            this.bannerView.setContentAspectRatio(bannerInfo.topBannerInfo.get(0).pic.getAspectRatio());
            this.bannerView.setData(this.imageUrls);
        } else {
            this.bannerView.setVisibility(GONE);
        }
    }

    public final void setBottomBannerInfo(Groupon99BottomBannerInfo bannerInfo) {
        // Mirrors setTopBannerInfo; because both setters share bannerInfos and imageUrls,
        // whichever is called last decides what the view shows.
        this.bannerInfos = bannerInfo.bottomBannerInfo;
        if (bannerInfo.bottomBannerInfo != null && !bannerInfo.bottomBannerInfo.isEmpty()) {
            this.imageUrls.clear();
            this.bannerView.setVisibility(View.VISIBLE);
            for(MYBannerInfo info: bannerInfo.bottomBannerInfo) {
                this.imageUrls.add(info.pic.getUrl());
            }
            this.bannerView.setContentAspectRatio(bannerInfo.bottomBannerInfo.get(0).pic.getAspectRatio());
            this.bannerView.setData(this.imageUrls);
        } else {
            this.bannerView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // A tag of any type other than MYBannerInfo would throw a ClassCastException here; a
        // missing tag makes the click a no-op.
        MYBannerInfo info = (MYBannerInfo)view.getTag();
        if (info == null) {
            return;
        }
        ActivityLauncher.openUrl(this.getContext(), info.url);
    }
}
