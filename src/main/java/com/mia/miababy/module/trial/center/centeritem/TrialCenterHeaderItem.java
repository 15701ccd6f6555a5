/*
 * Header view holding a looping, auto-playing ad banner, set up by initView from every
 * constructor. setAdvertisements shows or hides the header and feeds the banner one image URL per
 * ad. It also keeps the ads in items so BannerItemClickListener can map a tapped position back to
 * its jump URL.
 */
package com.mia.miababy.module.trial.center.centeritem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 试用中心顶部广告轮播
 */

public class TrialCenterHeaderItem extends FrameLayout {
    private BannerView bannerView;

    /**
     * Kept in the same order as the banner images. Package-visible for BannerItemClickListener.
     */
    ArrayList<MyGroupAdvertismentInfo> items = new ArrayList<>();

    public TrialCenterHeaderItem(Context context) {
        super(context);
        this.initView();
    }

    public TrialCenterHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public TrialCenterHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        inflate(this.getContext(), R.layout.trial_center_header_item,this);
        this.bannerView = findViewById(R.id.trial_center_header_bannerview);
        this.bannerView.setLoopSlide(true);
        this.bannerView.setAutoPlay(true);
        this.bannerView.setOnItemClickListener(new BannerItemClickListener(this));
    }

    public final void setAdvertisements(ArrayList<MyGroupAdvertismentInfo> promotion) {
        // Null or empty input hides the header entirely instead of showing an empty banner.
        if (promotion != null && !promotion.isEmpty()) {
            this.setVisibility(VISIBLE);

            // Cleared first so that a second call replaces the old ads rather than appending to
            // them.
            items.clear();
            items.addAll(promotion);

            // The first ad's picture sets the aspect ratio for the whole banner.
            this.bannerView.setContentAspectRatio(promotion.get(0).ad_pic.getAspectRatio());
            List<String> images = new ArrayList<String>();
            for (MyGroupAdvertismentInfo item : promotion) {
                images.add(item.ad_pic.getUrl());
            }
            this.bannerView.setData(images);
        } else {
            this.setVisibility(GONE);
        }
    }
}
