/*
 * A banner tile that sizes its image by how many banners share the row, loads the picture, and on
 * click records a tracking event and opens the banner's link. bindBanner must run before any
 * click, because onClick reads the bannerInfo it stores.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.image.ImageLoader;

public class SecondKillBannerView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private MYBannerInfo bannerInfo;
    private Context context;

    public SecondKillBannerView(Context context) {
        this(context, null);
    }

    public SecondKillBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondKillBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate(context, R.layout.second_kill_banner_view, this);
        this.imageView = (SimpleDraweeView)this.findViewById(R.id.banner_image);
        // The whole view is the click target, not only the image.
        this.setOnClickListener(this);
    }

    public final void bindBanner(MYBannerInfo info, int bannerCount) {
        this.bannerInfo = info;
        // The cast expects the image's parent in the inflated layout to be a LinearLayout.
        LayoutParams params = (LayoutParams)this.imageView.getLayoutParams();
        int padding = UiUtils.dpToPx(5f);
        // Widths, with a 1080 px screen and 5 dp taken as 15 px: one banner is 1080; two are
        // (1080-15)/2 = 532 each; four or more are (1065/3.2) = 332, so about 3.2 tiles span the
        // width. A count of 0 or less also takes the last branch.
        if (bannerCount == 1) {
            params.width = UiUtils.getScreenWidth();
        } else if (bannerCount > 1 && bannerCount < 4) {
            params.width = (UiUtils.getScreenWidth() - padding) / bannerCount;
        } else {
            params.width = (int)((UiUtils.getScreenWidth() - padding) / 3.2);
        }
        params.height = LayoutParams.WRAP_CONTENT;
        // Only a multi-banner row gets the left gap between tiles; a single banner fills the
        // screen with no padding.
        padding = bannerCount > 1 ? padding : 0;
        this.imageView.setPadding(padding, 0, 0, 0);
        // The height is WRAP_CONTENT, so the aspect ratio turns the width chosen above into the
        // image's height.
        this.imageView.setAspectRatio(info.pic.getAspectRatio());
        ImageLoader.display(info.pic.getUrl(), this.imageView);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEventSecondKillBannerClick(this.bannerInfo.url);
        ActivityLauncher.openUrl(this.context, this.bannerInfo.url);
    }
}
