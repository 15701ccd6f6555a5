/*
 * Shows up to two stacked banner images for one SuperFactoryBannerInfo. The top picture is loaded
 * through a bitmap callback. The bottom picture opens the banner's URL when tapped. The
 * constructor inflates the layout and binds both image fields before any setData call, and onClick
 * reads the info kept by the latest setData.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.SuperFactoryBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class SuperFactoryBannerView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mTopBannerView;
    SimpleDraweeView mBottomBannerView;

    SuperFactoryBannerInfo bannerInfo;

    public SuperFactoryBannerView(Context context) {
        super(context);
        inflate(getContext(), R.layout.super_factory_banner_view, this);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(0xfff4f4f4);
        // Must follow inflate, because binding looks up top_banner and bottom_banner inside the
        // layout just added to this view.
        ButterKnife.bind(this);
        // Only the bottom image is clickable; the top one gets no listener.
        mBottomBannerView.setOnClickListener(this);
    }

    /**
     * data must not be null. Each image is hidden when its picture is missing, so a reused view
     * does not keep showing a picture the new data lacks.
     */
    public void setData(SuperFactoryBannerInfo data) {
        this.bannerInfo = data;
        if (data.characteristic_pic != null) {
            mTopBannerView.setVisibility(VISIBLE);
            ImageHelper.loadBitmapWithCallback(data.characteristic_pic, new SuperFactoryBannerImageCallback(this));
        } else {
            mTopBannerView.setVisibility(GONE);
        }

        if (data.banner == null || data.banner.pic == null) {
            mBottomBannerView.setVisibility(GONE);
        } else {
            mBottomBannerView.setVisibility(VISIBLE);
            // The aspect ratio is set before loading, so the view takes the picture's proportions
            // from its metadata instead of waiting for the image.
            mBottomBannerView.setAspectRatio(data.banner.pic.getAspectRatio());
            ImageHelper.display(data.banner.pic.url, mBottomBannerView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_banner:
                if (bannerInfo.banner != null) {
                    ActivityLauncher.openUrl(getContext(), bannerInfo.banner.url);
                }
                break;
        }
    }
}
