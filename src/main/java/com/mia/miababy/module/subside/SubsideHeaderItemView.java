/*
 * A header block that combines an auto-playing banner carousel with a rotating buyer-notice
 * switcher. initView inflates the layout and binds both child views through ButterKnife before
 * configuring the banner, so the fields are null until that call. setData passes the notice list
 * to the switcher and the banner image URLs to the carousel, hiding the carousel when there are no
 * banners. onClick opens the redirect URL of the MYImage stored in the clicked view's tag.
 */
package com.mia.miababy.module.subside;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mia.miababy.uiwidget.BannerView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.SubsideHeaderInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class SubsideHeaderItemView extends FrameLayout implements View.OnClickListener {

    BannerView mTopBannerView;
    SubsideNoticeSwitcherView mSwitcherView;
    List<String> bannerUrls = new ArrayList<String>();

    ArrayList<MYImage> banners;

    android.graphics.drawable.Drawable placeholderDrawable = new ColorDrawable(0xfff0f0f0);

    public SubsideHeaderItemView(Context context) {
        super(context);
        initView();
    }

    public SubsideHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SubsideHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(this.getContext(), R.layout.subside_header_item, this);
        ButterKnife.bind(this);
        this.mTopBannerView.setAutoPlay(true);
        Drawable indicator = this.getResources().getDrawable(R.drawable.subside_banner_indicator_icon);

        this.mTopBannerView.setIndicatorDrawable(indicator);
        this.mTopBannerView.setItemAdapter(new SubsideHeaderBannerAdapter(this));
    }

    @Override
    public void onClick(View v) {
        MYImage banner = (MYImage) v.getTag();
        // Views without an MYImage tag are ignored.
        if (banner == null) {
            return;
        }
        ActivityLauncher.openUrl(this.getContext(), banner.redirect_url);
    }

    public void setData(SubsideHeaderInfo info) {
        // This runs before the banner check, so the notices update even when there are no banners;
        // info itself must not be null.
        this.mSwitcherView.setData(info.buy_user_list);
        this.banners = info.banner_info;
        if (banners == null || this.banners.isEmpty()) {
            this.mTopBannerView.setVisibility(View.GONE);
            return;
        }
        // The URL list is reused across calls and cleared so that old banners don't remain.
        bannerUrls.clear();
        mTopBannerView.setVisibility(View.VISIBLE);
        for (MYImage item : this.banners) {
            bannerUrls.add(item.url);
        }
        // The first banner's aspect ratio sizes the whole carousel.
        this.mTopBannerView.setContentAspectRatio(this.banners.get(0).getAspectRatio());
        this.mTopBannerView.setData(this.bannerUrls);
    }
}
